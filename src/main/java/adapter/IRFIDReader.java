package adapter;

import android.os.IInterface;

/**
 * The reader interface of the peripheral adapter service ("eu.renrinex.android.peripheral.adapter
 * .IRFIDReader"). Calls go through IRFIDReaderProxy, which writes this descriptor as the
 * interface token of every transaction.
 */
public interface IRFIDReader extends IInterface {
  String DESCRIPTOR = "eu.renrinex.android.peripheral.adapter.IRFIDReader";
}
