/*
 * Parses one kind of applicator reply line, chosen by kind, and applies it to the device. Kind 0
 * handles "key#value" info lines and updates battery, serial, name or firmware. Kind 1 handles
 * "Session#id" and opens a fresh local session when the id is new. Kind 2 handles "StopSession#id"
 * and drops the session if the id matches. Changes reach listeners through IdalDevice broadcasts
 * and DeviceSessionManager.
 */
package ble.drugapplicator;

import parser.PatternParser;

import android.content.Context;

import device.session.DeviceSessionManager;

import java.util.Objects;
import kotlin.text.StringsKt;
import kotlin.text.Regex;
import kotlin.text.MatchResult;

public final class DeviceMessageHandler extends PatternParser {
    public final int kind;
    public final IdalDevice device;

    public DeviceMessageHandler(IdalDevice device, int kind) {
        // Kinds 1 and 2 capture the id as group 1. Any other kind splits the line at its single
        // '#' into key (group 1) and value (group 2).
        super(new Regex(kind == 1 ? "^Session#(\\d+)$" : kind == 2 ? "^StopSession#(\\d+)$" : "^([^#]+)#([^#]+)$"));
        this.kind = kind;
        this.device = device;
    }


    @Override
    public final void onMatch(MatchResult match) {
        switch (kind) {
            case 0:
                String modeType = match.getGroupValues().get(1);
                String value = match.getGroupValues().get(2);
                // Snapshot taken before the update, so each key replaces only its own field and
                // copies the other two.
                DeviceInfo deviceInfo = device.deviceInfo;
                switch (modeType) {
                    case "adc":
                        // A non-numeric reading is ignored. A number goes through
                        // voltageToPercent, and a non-null result is narrowed to a byte before
                        // notifyBattery.
                        Integer adcValue = StringsKt.toIntOrNull(value);
                        if (adcValue != null) {
                            Number percentage = new BatteryCounterParser(device).voltageToPercent(adcValue);
                            if (percentage != null) IdalDevice.notifyBattery(device, (byte) percentage.intValue());
                        }
                        break;
                    case "Serial":
                        var serial = value;
                        var configuration = device.configuration;
                        // The stored configuration is saved through its owner only when the serial
                        // really changed. deviceInfo is refreshed either way.
                        if (!Objects.equals(serial, configuration.serial)) {
                            configuration.serial = serial;
                            var changeListener = configuration.owner;
                            if (changeListener != null) changeListener.save(configuration);
                        }
                        device.setDeviceInfo(new DeviceInfo(serial, deviceInfo.deviceType, deviceInfo.firmware));
                        break;
                    case "DevName":
                        device.setDeviceInfo(new DeviceInfo(deviceInfo.serial, value, deviceInfo.firmware));
                        break;
                    case "Firmware":
                        // A non-numeric value gives firmware null. The remainder is not
                        // zero-padded, so 105 gives "1.5".
                        Integer firmwareInt = StringsKt.toIntOrNull(value);
                        // e.g. 123 becomes "1.23"
                        String firmwareString =
                                firmwareInt != null ?
                                        (int) (firmwareInt / 100) + "." + firmwareInt % 100 :
                                        null;
                        device.setDeviceInfo(new DeviceInfo(deviceInfo.serial, deviceInfo.deviceType, firmwareString));
                        break;
                }
                break;
            case 1:
                int sessionId1 = Integer.parseInt(match.getGroupValues().get(1));
                // A repeated id leaves the session as it is. A new or first id starts a session
                // dated today with zero counts, and clears lastShotCount so the next shot count is
                // not compared across sessions.
                if (device.session == null || device.session.sessionId != sessionId1) {
                    org.threeten.bp.LocalDate createdOn = org.threeten.bp.LocalDate.now();
                    device.session = new SessionInfo(sessionId1, createdOn, 0, 0);
                    device.lastShotCount = null;
                    Context context = device.appContext.get();
                    // The session manager is told only while the app context is still alive.
                    if (context != null) DeviceSessionManager.updateSession(context, device);
                }
                break;
            default:
                SessionInfo session = device.session;
                if (session != null) {
                    int sessionId2 = Integer.parseInt(match.getGroupValues().get(1));
                    // A stop for a different id is ignored, so a stale reply cannot end the
                    // current session.
                    if (session.sessionId == sessionId2) {
                        device.session = null;
                        device.lastShotCount = null;
                    }
                }
                break;
        }
    }
}
