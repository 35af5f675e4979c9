package device;

import scale.reader.ScaleReader;

/**
 * The scale chosen for weighing, as the weighing scan screen checks it: whether its RFID reading is
 * enabled and its connection (the scale's reader).
 */
public final class ScaleDevice {
    public final ScaleReader reader;

    public ScaleDevice(ScaleReader reader) {
        this.reader = reader;
    }

    /** Whether the scale reads tags (its device has RFID reading enabled). */
    public boolean isEnabled() {
        return reader.getDevice().isRfidEnabled();
    }

    public ScaleReader getConnection() {
        return reader;
    }
}
