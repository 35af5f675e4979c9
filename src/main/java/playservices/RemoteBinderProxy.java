/*
 * Base for client-side Binder proxies that holds the remote IBinder and interface descriptor,
 * builds request Parcels stamped with that descriptor and sends them through transact. Callers get
 * a Parcel from obtainRequest, write their arguments, then pass it with a transaction code to one
 * of the transact helpers. Every helper recycles the request, so it must not be touched
 * afterwards. The helpers that return the reply leave recycling it to the caller.
 */
package playservices;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteBinderProxy implements IInterface {
    public final int kind;
    public final IBinder remote;
    public final String descriptor;

    public RemoteBinderProxy(IBinder remoteBinder, String descriptor, int kind) {
        this.kind = kind;
        this.remote = remoteBinder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public Parcel obtainRequest() {
        // Both kinds write the same interface token; any kind other than 1 takes the first branch.
        switch (kind) {
            case 0:
            default:
                Parcel data0 = Parcel.obtain();
                data0.writeInterfaceToken(descriptor);
                return data0;
            case 1:
                Parcel data1 = Parcel.obtain();
                data1.writeInterfaceToken(descriptor);
                return data1;
        }
    }

    public Parcel transactWithReply(Parcel data, int txCode) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(txCode, data, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply, before
            // the caller reads a result.
            reply.readException();
        } catch (RuntimeException e) {
            // On failure the reply is recycled here because the caller never receives it; on
            // success it is returned unrecycled.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    public void transactNoReply(Parcel data, int txCode) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(txCode, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (RemoteException e) {
            // RemoteException is rethrown unchecked so this method need not declare it;
            // sneakyThrow always throws, so the outer throw is never reached.
            throw sneakyThrow(e);
        }
    }

    public void transactVoid(Parcel data, int txCode) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(txCode, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels are recycled on every path because no reply data is handed back.
            data.recycle();
            reply.recycle();
        }
    }

    public Parcel transactForReply(Parcel data, int txCode) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(txCode, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
