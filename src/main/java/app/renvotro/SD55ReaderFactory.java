package app.renvotro;

import config.ReaderConfiguration;
import text.Messages;
import util.Equality;

import android.content.Context;

/**
 * Builds readers only for configurations whose readerType is "SD55Reader", the same string getType
 * returns.
 */
public final class SD55ReaderFactory implements ReaderFactory2 {
    @Override
    public final String getType() {
        return "SD55Reader";
    }

    @Override
    public final Reader createReader(
        final Context context,
        final ReaderConfiguration configuration
    ) {
        if (!Equality.nullSafe(configuration.readerType, "SD55Reader")) {
            // A mismatched type fails at once instead of producing a reader for another
            // configuration.
            throw new IllegalArgumentException(
                Messages.buildMessage(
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
}
