package adapter;

import android.os.IInterface;

/**
 * The callback interface the peripheral adapter service calls into
 * ("eu.renrinex.android.peripheral.adapter.IRFIDCallback"): code 1 a scanned tag id, code 2 a new
 * scanning state. TagCallbackStub implements it.
 */
public interface IRFIDCallback extends IInterface {
}
