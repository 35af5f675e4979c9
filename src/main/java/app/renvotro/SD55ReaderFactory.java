/*
 * Creates SD55Reader instances for configurations whose readerType is exactly "SD55Reader", and
 * reports that type, order 1 and connection type 1 to callers of ReaderProvider.
 */
package app.renvotro;

import config.ReaderConfiguration;
import app.databinding.adapters.ViewUtils;
import app.farm.util.JsonHelpers;

import android.content.Context;

public final class SD55ReaderFactory implements ReaderProvider {
    @Override
    public final String getType() {
        return "SD55Reader";
    }

    @Override
    public final Reader createReader(
        final Context context,
        final ReaderConfiguration configuration
    ) {
        // A null or different readerType is rejected before any service binding starts, since the
        // SD55Reader constructor binds immediately.
        if (!JsonHelpers.equalsNullSafe(configuration.readerType, "SD55Reader")) {
            throw new IllegalArgumentException(
                ViewUtils.buildMessage(
                    new StringBuilder("configuration readerType does not match (expected: SD55Reader; got: "),
                    configuration.readerType,
                    ")"
                )
            );
        }

        return new SD55Reader(context, configuration);
    }

    @Override
    public final int getOrder() {
        return 1;
    }

    /**
     * The reader is built into the handheld, so its type alone configures it.
     */
    @Override
    public final int getConnectionType() {
        return 1;
    }
}
