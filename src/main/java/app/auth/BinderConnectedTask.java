/*
 * Runs on the connector's handler once the service connects. It turns the raw binder into a
 * service interface and stores it on the owning ServiceConnector. It then links the connector's
 * death recipient and drains the tasks that were queued while binding.
 * ServiceConnectionImpl.onServiceConnected posts it, so this work runs on the handler's thread
 * rather than inside the connection callback.
 */
package app.auth;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Iterator;

public final class BinderConnectedTask extends CallbackTask {

    public final ServiceConnectionImpl connection;
    public final IBinder binder;

    public BinderConnectedTask(ServiceConnectionImpl serviceConnectionImpl, IBinder iBinder) {
        this.connection = serviceConnectionImpl;
        this.binder = iBinder;
    }

    @Override // app.auth.CallbackTask
    public final void execute() {
        ServiceConnectionImpl serviceConnectionImpl = this.connection;
        int i = AppUpdateServiceStub.value;
        IBinder iBinder = this.binder;
        AppUpdateService service;
        if (iBinder == null) {
            service = null;
        } else {
            // queryLocalInterface returns the object itself when the service lives in this
            // process, and that object is used directly; otherwise calls go through a proxy over
            // the binder.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
            service = queryLocalInterface instanceof AppUpdateService ? (AppUpdateService) queryLocalInterface : new AppUpdateServiceProxy(iBinder);
        }
        ServiceConnector serviceConnector = serviceConnectionImpl.owner;
        serviceConnector.service = service;
        serviceConnector.logger.logInfo("linkToDeath");
        try {
            // A failed link is only logged, and the queued tasks still run below.
            serviceConnector.service.asBinder().linkToDeath(serviceConnector.deathRecipient, 0);
        } catch (RemoteException e) {
            serviceConnector.logger.logError(e, "linkToDeath failed", new Object[0]);
        }
        // Binding is cleared before the queued tasks run, and the queue is emptied only after
        // every task has run in iteration order.
        serviceConnector.binding = false;
        Iterator it = serviceConnector.pendingTasks.iterator();
        while (it.hasNext()) {
            ((Runnable) it.next()).run();
        }
        serviceConnector.pendingTasks.clear();
    }
}
