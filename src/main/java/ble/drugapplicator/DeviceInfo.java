/*
 * Immutable record of what the applicator reported about itself: serial, device type and firmware.
 * Any of these may be null until reported, and updates replace the whole object.
 */
package ble.drugapplicator;

import java.util.Objects;

public final class DeviceInfo {
    public final String serial;
    public final String deviceType;
    public final String firmware;

    public DeviceInfo(String serial, String deviceType, String firmware) {
        this.serial = serial;
        this.deviceType = deviceType;
        this.firmware = firmware;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo other = (DeviceInfo) o;
        // Fields compare with Objects.equals, so two nulls count as equal.
        if (!Objects.equals(serial, other.serial)) {
            return false;
        }
        if (!Objects.equals(deviceType, other.deviceType)) {
            return false;
        }
        if (!Objects.equals(firmware, other.firmware)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the three fields with multiplier 31, counting null as 0, so equal objects hash
        // alike. All-null gives 0.
        int result = (serial == null ? 0 : serial.hashCode()) * 31;
        result = (result + (deviceType == null ? 0 : deviceType.hashCode())) * 31;
        return result + (firmware != null ? firmware.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "DeviceInfo(serial=" + serial + ", deviceType=" + deviceType + ", firmware=" + firmware + ")";
    }
}
