/*
 * Final RemoteBinderProxy subclass whose constructor passes the remote binder, interface name and
 * version straight to its superclass.
 */
package app.databinding.text;

import android.os.IBinder;

import playservices.RemoteBinderProxy;

/**
 * AIDL binder proxy.
 */
public final class BinderProxy extends RemoteBinderProxy {
	
	public BinderProxy(IBinder remote, String interfaceName, int version) {
		super(remote, interfaceName, version);
	}
}
