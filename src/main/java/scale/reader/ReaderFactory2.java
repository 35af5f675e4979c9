/*
 * Builds scale readers for six reader kinds from a device configuration, with the int type given
 * at construction choosing the kind. createReader hands off to one static creator per kind. Each
 * creator first checks that the configuration's readerType equals the string getType reports for
 * that kind, and that the device is a BluetoothScaleDevice, and only then constructs the reader.
 * The Schippers BLE creator also wires two notification listeners into the reader's GATT callback
 * before returning it.
 */
package scale.reader;

import android.content.Context;

import app.farm.util.JsonHelpers;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import ble.drugapplicator.ApplicatorGattCallback;
import connection.ConnectionController;
import devices.scale.BluetoothScaleDevice;
import devices.scale.ScaleDevice;
import app.databinding.adapters.ViewUtils;

import java.util.UUID;

public final class ReaderFactory2 implements ScaleReaderFactory {

    /**
     * Values 0 to 4 each pick a kind. Any other value, including a negative one, behaves as the
     * last kind, SchippersBWReader.
     */
    public final int type;



    public static AllScalesBleReader createAllScalesBleReader(Context context, ScaleDevice scaleDevice) {

        // readerType must equal the string getType returns for type 0; otherwise the
        // IllegalArgumentException quotes the value that was found.
        if (!JsonHelpers.equalsNullSafe(scaleDevice.readerType, "AllScalesBLEReader")) {

            throw new IllegalArgumentException(ViewUtils.appendAndBuild(new StringBuilder("configuration readerType does not match ("), scaleDevice.readerType, ")"));

        }

        // Checked after the type string, so a wrong readerType is reported first even when the
        // device class is also wrong.
        if (!(scaleDevice instanceof BluetoothScaleDevice)) {

            throw new IllegalArgumentException("configuration must be a WifiScaleConfiguration");

        }

        return new AllScalesBleReader(context, (BluetoothScaleDevice) scaleDevice);

    }


    /**
     * Same two checks as above, using the type string for type 1.
     */
    public static AllScalesEuropeReader createAllScalesEuropeReader(Context context, ScaleDevice scaleDevice) {

        if (!JsonHelpers.equalsNullSafe(scaleDevice.readerType, "AllScalesEuropeReader")) {

            throw new IllegalArgumentException(ViewUtils.appendAndBuild(new StringBuilder("configuration readerType does not match ("), scaleDevice.readerType, ")"));

        }

        if (!(scaleDevice instanceof BluetoothScaleDevice)) {

            throw new IllegalArgumentException("configuration must be a WifiScaleConfiguration");

        }

        return new AllScalesEuropeReader(context, (BluetoothScaleDevice) scaleDevice);

    }


    public static EziScaleDriver createEziiEscapeReader(Context context, ScaleDevice scaleDevice) {

        if (!JsonHelpers.equalsNullSafe(scaleDevice.readerType, "EZIIEscapeReader")) {

            throw new IllegalArgumentException(ViewUtils.appendAndBuild(new StringBuilder("configuration readerType does not match ("), scaleDevice.readerType, ")"));

        }

        if (!(scaleDevice instanceof BluetoothScaleDevice)) {

            throw new IllegalArgumentException("configuration must be a WifiScaleConfiguration");

        }

        return new EziScaleDriver(context, (BluetoothScaleDevice) scaleDevice);

    }


    public static LeeoScaleReader createLeeOScaleReader(Context context, ScaleDevice scaleDevice) {

        if (!JsonHelpers.equalsNullSafe(scaleDevice.readerType, "LeeOScaleReader")) {

            throw new IllegalArgumentException(ViewUtils.appendAndBuild(new StringBuilder("configuration readerType does not match ("), scaleDevice.readerType, ")"));

        }

        if (!(scaleDevice instanceof BluetoothScaleDevice)) {

            throw new IllegalArgumentException("configuration must be a BluetoothScaleConfiguration");

        }

        return new LeeoScaleReader(context, (BluetoothScaleDevice) scaleDevice);

    }


    public static SchippersBwbBleReader createSchippersBwBleReader(Context context, ScaleDevice scaleDevice) {

        if (!JsonHelpers.equalsNullSafe(scaleDevice.readerType, "SchippersBWBLEReader")) {

            throw new IllegalArgumentException(ViewUtils.appendAndBuild(new StringBuilder("configuration readerType does not match ("), scaleDevice.readerType, ")"));

        }

        if (!(scaleDevice instanceof BluetoothScaleDevice)) {

            throw new IllegalArgumentException("configuration must be a WifiScaleConfiguration");

        }

        // The BLE reader gets its own controller named after its type, and listeners are then
        // attached for two characteristics.
        SchippersBwbBleReader schippersBwBleReader = new SchippersBwbBleReader(context, (BluetoothScaleDevice) scaleDevice, new ConnectionController("SchippersBWBLEReader", LocalBroadcastManager.getInstance(context)));

        // Each characteristic gets its own listener instance; getInstance returns the app-wide
        // LocalBroadcastManager, so both listeners broadcast through the same manager.
        SchippersNotificationListener schippersNotificationListener = new SchippersNotificationListener(schippersBwBleReader, LocalBroadcastManager.getInstance(context));

        UUID uuid = SchippersBwbBleReader.characteristicUuid;

        ApplicatorGattCallback applicatorGattCallback = schippersBwBleReader.gattCallback;

        // Listeners are keyed by characteristic UUID in the GATT callback's map.
        applicatorGattCallback.characteristicCallbacks.put(uuid, schippersNotificationListener);

        SchippersNotificationListener schippersNotificationListener2 = new SchippersNotificationListener(schippersBwBleReader, LocalBroadcastManager.getInstance(context));

        UUID uuid2 = SchippersBwbBleReader.secondaryCharUuid;

        applicatorGattCallback.characteristicCallbacks.put(uuid2, schippersNotificationListener2);

        return schippersBwBleReader;

    }


    /**
     * This classic Bluetooth kind is served by the generic BluetoothScaleReader.
     */
    public static BluetoothScaleReader createSchippersBwReader(Context context, ScaleDevice scaleDevice) {

        if (!JsonHelpers.equalsNullSafe(scaleDevice.readerType, "SchippersBWReader")) {

            throw new IllegalArgumentException(ViewUtils.appendAndBuild(new StringBuilder("configuration readerType does not match ("), scaleDevice.readerType, ")"));

        }

        if (!(scaleDevice instanceof BluetoothScaleDevice)) {

            throw new IllegalArgumentException("configuration must be a WifiScaleConfiguration");

        }

        return new BluetoothScaleReader(context, (BluetoothScaleDevice) scaleDevice);

    }

    /**
     * The value is stored without a range check; out-of-range values fall to the default kind in
     * every switch.
     */
    public ReaderFactory2(int i) {
        this.type = i;
    }

    /**
     * Each creator may throw IllegalArgumentException when the configuration does not fit the
     * chosen kind.
     */
    @Override
    public final ScaleReader createReader(Context context, ScaleDevice scaleDevice) {

        switch (type) {

            case 0:

                return createAllScalesBleReader(context, scaleDevice);

            case 1:

                return createAllScalesEuropeReader(context, scaleDevice);

            case 2:

                return createEziiEscapeReader(context, scaleDevice);

            case 3:

                return createLeeOScaleReader(context, scaleDevice);

            case 4:

                return createSchippersBwBleReader(context, scaleDevice);

            default:

                return createSchippersBwReader(context, scaleDevice);

        }

    }



    /**
     * Every type, including the default, returns 0, so no kind ranks above another through this
     * factory.
     */
    @Override
    public final int getPriority() {

        switch (type) {

            case 0:

                return 0;

            case 1:

                return 0;

            case 2:

                return 0;

            case 3:

                return 0;

            case 4:

                return 0;

            default:

                return 0;

        }

    }



    /**
     * These strings are the readerType values the matching creators require; for example, type 2
     * returns EZIIEscapeReader, which createEziiEscapeReader checks for. Keep the two in step when
     * adding a kind.
     */
    @Override
    public final String getType() {

        switch (type) {

            case 0:

                return "AllScalesBLEReader";

            case 1:

                return "AllScalesEuropeReader";

            case 2:

                return "EZIIEscapeReader";

            case 3:

                return "LeeOScaleReader";

            case 4:

                return "SchippersBWBLEReader";

            default:

                return "SchippersBWReader";

        }

    }

}
