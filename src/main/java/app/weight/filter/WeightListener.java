/*
 * Callbacks for weighing readings, messages, and a scale needing Bluetooth or Wi-Fi enabled.
 */
package app.weight.filter;

public interface WeightListener {
    void onWeightRead(ReadWeightObserver observer, int weight, boolean finalWeight, boolean duplicate);

    void onMessage(String str);

    void onWifiDisabled();

    void onBluetoothDisabled();
}
