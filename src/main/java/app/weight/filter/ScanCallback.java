/*
 * Callbacks through which RfidReaderController reports reader problems to its host.
 */
package app.weight.filter;

public interface ScanCallback {
    void onBluetoothDisabled();
    void onReaderError(RfidReaderController hostView, String message);
}
