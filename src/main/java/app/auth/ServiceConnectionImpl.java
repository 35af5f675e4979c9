/*
 * Bridges the platform's ServiceConnection callbacks to the owning ServiceConnector. Each callback
 * only logs and posts a task to the connector's handler. Binder setup in BinderConnectedTask and
 * teardown in ConnectionTask therefore run in the handler's order, not on the callback's thread.
 */
package app.auth;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionImpl implements ServiceConnection {

    public final ServiceConnector owner;

    public ServiceConnectionImpl(ServiceConnector serviceConnector) {
        this.owner = serviceConnector;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ServiceConnector serviceConnector = this.owner;
        serviceConnector.logger.logInfo("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
        BinderConnectedTask binderConnectedTask = new BinderConnectedTask(this, iBinder);
        serviceConnector.getHandler().post(binderConnectedTask);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        ServiceConnector serviceConnector = this.owner;
        serviceConnector.logger.logInfo("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
        // Kind 1 selects ConnectionTask's unlink branch, which expects this object as its target.
        ConnectionTask connectionTask = new ConnectionTask(1, this);
        serviceConnector.getHandler().post(connectionTask);
    }
}
