/*
 * Sends one of nine fixed applicator commands chosen by kind and, when the write starts, installs
 * the parser for its reply. Kind 0 "adc" pairs with BatteryCounterParser. Kinds 1, 2, 6 and 7
 * ("VaccSession", "Device", "StartSession", "StopSession") pair with VaccSessionHandler
 * (emitOnFirst false) and DeviceMessageHandler kinds 0, 1 and 2. Kinds 3, 4, 5 and 8 (timing,
 * date, clock and vibration settings) only expect an echo, which an IgnoreMatchHandler consumes.
 */
package ble.drugapplicator;

import android.bluetooth.BluetoothGattService;

import app.farm.util.JsonHelpers;

import java.text.SimpleDateFormat;
import java.util.Locale;
import kotlin.text.Regex;

public final class InfoCharacteristicCommand extends CharacteristicPayload {
    public final int kind;
    public final IdalDevice device;

    private static String commandName(BluetoothGattService service, int kind) {
        switch (kind) {
            case 1:
                return "VaccSession";
            case 2:
                return "Device";
            case 3:
                return "ConnectionTiming 0";
            case 4:
                // The current time comes from JsonHelpers.clock. Locale.US keeps the digits ASCII
                // whatever the phone's locale.
                return "Date " + new SimpleDateFormat("ddMMyy", Locale.US).format(JsonHelpers.clock.now());
            case 5:
                return "Clock " + new SimpleDateFormat("HHmm", Locale.US).format(JsonHelpers.clock.now());
            case 6:
                return "StartSession";
            case 7:
                return "StopSession";
            case 8:
                return "Vibration 100 2 50";
            default:
                // Kind 0, and any kind not listed, sends "adc".
                return "adc";
        }
    }

    public InfoCharacteristicCommand(IdalDevice device, BluetoothGattService service, int kind) {
        super(service, commandName(service, kind));
        this.kind = kind;
        this.device = device;
    }

    @Override
    public final void onStart() {
        // The handler is installed on start rather than at construction, so replies to a command
        // still running in the queue keep their own parser.
        switch (kind) {
            case 0:
                device.messageHandler = new BatteryCounterParser(device);
                break;
            case 1:
                device.messageHandler = new VaccSessionHandler(device, false);
                break;
            case 2:
                device.messageHandler = new DeviceMessageHandler(device, 0);
                break;
            case 3:
                device.messageHandler = new IgnoreMatchHandler(new Regex("^ConnectionTiming$"));
                break;
            case 4:
                device.messageHandler = new IgnoreMatchHandler(new Regex("^Date \\d+$"));
                break;
            case 5:
                device.messageHandler = new IgnoreMatchHandler(new Regex("^Clock \\d+$"));
                break;
            case 6:
                device.messageHandler = new DeviceMessageHandler(device, 1);
                break;
            case 7:
                device.messageHandler = new DeviceMessageHandler(device, 2);
                break;
            default:
                device.messageHandler = new IgnoreMatchHandler(new Regex("^Vibration$"));
                break;
        }
    }
}
