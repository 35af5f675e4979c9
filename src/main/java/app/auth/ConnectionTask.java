/*
 * One task type with two behaviours chosen by kind. Kind 0 releases one call on a
 * ServiceConnector, and it unbinds and cleans up once no other calls remain. Any other kind is
 * posted by onServiceDisconnected with a ServiceConnectionImpl target, and it unlinks the death
 * recipient and forgets the service. The target's type must match the kind; otherwise the cast
 * fails inside run and the exception is dropped, because these tasks carry no callback.
 */
package app.auth;

public final class ConnectionTask extends CallbackTask {
    public final int kind;
    public final Object target;

    public ConnectionTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // app.auth.CallbackTask
    public final void execute() {
        switch (this.kind) {
            case 0:
                ServiceConnector serviceConnector = (ServiceConnector) this.target;
                synchronized (serviceConnector.lock) {
                    // The counter is decremented only while it is positive. For example, 2 ongoing
                    // calls become 1 and the connection stays open, while 1 becomes 0 and
                    // unbinding proceeds, as it does for a count already at 0.
                    if (serviceConnector.ongoingCalls.get() <= 0 || serviceConnector.ongoingCalls.decrementAndGet() <= 0) {
                        if (serviceConnector.service != null) {
                            serviceConnector.logger.logInfo("Unbind from service.");
                            serviceConnector.context.unbindService(serviceConnector.connection);
                            serviceConnector.binding = false;
                            serviceConnector.service = null;
                            serviceConnector.connection = null;
                        }
                        // cleanUp runs even when no service was connected.
                        serviceConnector.cleanUp();
                    } else {
                        serviceConnector.logger.logInfo("Leaving the connection open for other ongoing calls.");
                    }
                }
                return;
            default:
                ServiceConnector serviceConnector2 = ((ServiceConnectionImpl) this.target).owner;
                serviceConnector2.logger.logInfo("unlinkToDeath");
                // unbindService is not called here, so the connection object stays registered with
                // the context.
                serviceConnector2.service.asBinder().unlinkToDeath(serviceConnector2.deathRecipient, 0);
                serviceConnector2.service = null;
                serviceConnector2.binding = false;
                return;
        }
    }
}
