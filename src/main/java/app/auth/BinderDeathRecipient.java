/*
 * Reacts to the bound service's process dying. Each task still queued on the connector gets a
 * RemoteException naming the connector's tag through its callback. The queue is then emptied and
 * the connector is cleaned up under its lock.
 */
package app.auth;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.Iterator;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {

    public final ServiceConnector owner;

    public BinderDeathRecipient(ServiceConnector serviceConnector) {
        this.owner = serviceConnector;
    }

    @Override // android.os.IBinder.DeathRecipient
    public final void binderDied() {
        ServiceConnector serviceConnector = this.owner;
        serviceConnector.logger.logInfo("reportBinderDeath");
        // A registered death listener cannot be of a usable type here
        if (serviceConnector.deathListener.get() != null) {
            throw new ClassCastException();
        }
        serviceConnector.logger.logInfo("%s : Binder has died.", serviceConnector.tag);
        Iterator it = serviceConnector.pendingTasks.iterator();
        while (it.hasNext()) {
            CallbackTask callbackTask = (CallbackTask) it.next();
            // A new exception is built for each task, so no two callbacks share one instance.
            RemoteException remoteException = new RemoteException(String.valueOf(serviceConnector.tag).concat(" : Binder has died."));
            S2.g_2 callback = callbackTask.callback;
            // Tasks built with the no-argument CallbackTask constructor have no callback and are
            // dropped without notice.
            if (callback != null) {
                callback.a(remoteException);
            }
        }
        serviceConnector.pendingTasks.clear();
        // This is the same lock that ConnectionTask kind 0 holds while it unbinds.
        synchronized (serviceConnector.lock) {
            serviceConnector.cleanUp();
        }
    }
}
