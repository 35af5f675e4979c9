package app.databinding.text;

import android.os.IBinder;

import playservices.RemoteBinderProxy;

public final class BinderProxyWithCallbacks extends RemoteBinderProxy implements BinderCallbacks {
	
	/**
	 * Also typed as BinderCallbacks, unlike BinderProxy; the constructor only forwards its three
	 * arguments to RemoteBinderProxy.
	 */
	public BinderProxyWithCallbacks(IBinder remote, String interfaceName, int version) {
		super(remote, interfaceName, version);
	}
}
