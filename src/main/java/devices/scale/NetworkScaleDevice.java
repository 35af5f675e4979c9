/*
 * Represents a scale reached over the network, adding a mutable hostname and an optional port to
 * the base scale fields. The constructors only delegate to ScaleDevice, so hostname and port are
 * set directly on the fields.
 */
package devices.scale;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.farm.util.JsonHelpers;

import java.util.Objects;

import org.json.JSONObject;

public final class NetworkScaleDevice extends ScaleDevice {

    public String hostname;
    public Integer port;

    public NetworkScaleDevice(
            @NonNull final String type,
            @NonNull final String deviceId,
            @Nullable final String name,
            @Nullable final Boolean useRfidReader,
            @Nullable final Boolean isGroupScale) {
        super(type, deviceId, name, useRfidReader, isGroupScale);
    }

    public NetworkScaleDevice(@NonNull final String type, @NonNull final JSONObject json) {
        super(type, json);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;
        final NetworkScaleDevice that = (NetworkScaleDevice) o;
        // Beyond the same class and reader type, hostname and port must match, with null equal to
        // null; hashCode mixes the same fields.
        return Objects.equals(hostname, that.hostname) && Objects.equals(port, that.port);
    }

    @Override
    public int hashCode() {
        return Objects.hash(readerType.hashCode(), hostname, port);
    }

    @NonNull
    @Override
    public JSONObject toJson() {
        final JSONObject json = super.toJson();
        JsonHelpers.putValue(json, "hostname", hostname);
        // A null port is left out of the JSON, while hostname is passed to putValue as it is.
        if (port != null) {
            JsonHelpers.putValue(json, "port", port);
        }
        return json;
    }
}
