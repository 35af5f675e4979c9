package adapter;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The client side of IRFIDReader in another process: remote is the service's binder. The reader
 * classes marshal most calls themselves (codes 1 open, 2 close, 4 start, 5 stop, 7 set and 8 get a
 * configuration value); registering the callback is done here.
 */
public final class IRFIDReaderProxy implements IRFIDReader {
  /**
   * The transaction code of setCallback. The code is not named anywhere else in the app; it
   * follows the eight codes the reader classes use.
   */
  public static final int TRANSACTION_SET_CALLBACK = 9;

  public IBinder remote;

  public IRFIDReaderProxy() {
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  /**
   * Registers the callback with the service; null removes it.
   */
  public void setCallback(IRFIDCallback callback) throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken(DESCRIPTOR);
      data.writeStrongBinder(callback == null ? null : callback.asBinder());
      remote.transact(TRANSACTION_SET_CALLBACK, data, reply, 0);
      reply.readException();
    } finally {
      reply.recycle();
      data.recycle();
    }
  }
}
