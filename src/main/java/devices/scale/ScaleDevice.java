/*
 * Base class for scale devices that adds three optional flags to BaseDevice: whether the device
 * reports an RFID reader, whether RFID use is on, and whether it weighs groups. Each flag is a
 * Boolean where null means unset, and the accessors read null as false. Flags are written to JSON
 * only when set, and read back only when their key is present, so an unset flag round-trips as
 * absent.
 */
package devices.scale;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.farm.util.JsonHelpers;

import device.BaseDevice;

import org.json.JSONObject;

public abstract class ScaleDevice extends BaseDevice {

    /**
     * Stays null unless a JSON key sets it, since the field-based constructor never assigns it.
     */
    public Boolean hasRfidReader = null;
    public Boolean useRfidReader;
    public Boolean isGroupScale;

    public ScaleDevice(
            @NonNull final String type,
            @NonNull final String deviceId,
            @Nullable final String name,
            @Nullable final Boolean useRfidReader,
            @Nullable final Boolean isGroupScale) {
        super(type, deviceId, name);
        this.useRfidReader = useRfidReader;
        this.isGroupScale = isGroupScale;
    }

    public final boolean isGroupScale() {
        // A null flag counts as not a group scale.
        return isGroupScale != null && isGroupScale;
    }

    /** What the device reports: it has an RFID reader. */
    public final boolean supportsRfid() {
        return hasRfidReader != null && hasRfidReader;
    }

    public final boolean isRfidEnabled() {
        return useRfidReader != null && useRfidReader;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Compares only readerType and accepts any ScaleDevice, so subclasses add their own class
        // and field checks on top.
        if (!(o instanceof ScaleDevice)) {
            return false;
        }
        ScaleDevice that = (ScaleDevice) o;
        return JsonHelpers.equalsNullSafe(this.readerType, that.readerType);
    }

    @NonNull
    @Override
    public JSONObject toJson() {
        final JSONObject json = super.toJson();
        if (hasRfidReader != null) {
            JsonHelpers.putValue(json, "hasRFIDReader", hasRfidReader);
        }
        if (useRfidReader != null) {
            JsonHelpers.putValue(json, "useRFIDReader", useRfidReader);
        }
        if (isGroupScale != null) {
            JsonHelpers.putValue(json, "isGroupScale", isGroupScale);
        }
        return json;
    }

    public ScaleDevice(@NonNull final String type, @NonNull final JSONObject json) {
        super(type, json);
        if (json.has("hasRFIDReader")) {
            hasRfidReader = JsonHelpers.getBoolean("hasRFIDReader", json);
        }
        if (json.has("useRFIDReader")) {
            useRfidReader = JsonHelpers.getBoolean("useRFIDReader", json);
        }
        if (json.has("isGroupScale")) {
            isGroupScale = JsonHelpers.getBoolean("isGroupScale", json);
        }
    }

    /**
     * Abstract so that each subclass must supply a hash consistent with its own equals.
     */
    public abstract int hashCode();


    /** Whether the scale weighs groups (isGroupScale). */
    public final boolean isGroupWeighing() {
        return isGroupScale();
    }

    /** Whether the system holds a pairing with the scale; only a Bluetooth scale is paired. */
    public boolean isPaired() {
        return false;
    }
}
