/*
 * Key that takes an AnalyticsLogger's schema and version, cast to Schema and Integer, and compares
 * and hashes by those two values only.
 */
package app.databinding.text;

import app.cache.holder.AnalyticsLogger;
import app.common.ConnectionCallback;

import java.util.Arrays;

public final class TypedPairKey {
    public final Schema schema;
    public final Integer version;

    public TypedPairKey(AnalyticsLogger analyticsLogger) {
        // The casts throw ClassCastException if the logger holds other types in these fields.
        this.schema = (Schema) analyticsLogger.schema;
        this.version = (Integer) analyticsLogger.version;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TypedPairKey)) {
            return false;
        }
        TypedPairKey typedPairKey = (TypedPairKey) other;
        return ConnectionCallback.equal(this.schema, typedPairKey.schema) && ConnectionCallback.equal(this.version, typedPairKey.version) && ConnectionCallback.equal(null, null) && ConnectionCallback.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // The hash covers the same two fields that equals checks, so equal keys hash alike.
        return Arrays.hashCode(new Object[]{this.schema, this.version, null, null});
    }
}
