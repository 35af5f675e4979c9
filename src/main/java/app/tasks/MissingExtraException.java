/*
 * Builds an IllegalStateException message naming Intent extras that are missing. buildMessage
 * joins the names into one sentence, using "and" when all must be set and "or" when any one may
 * be.
 */
package app.tasks;

public final class MissingExtraException extends IllegalStateException {
    public static final int NONE = 0;

    /**
     * @param extraName the name of one extra that was missing.
     */
    public MissingExtraException(String extraName) {
        // A single name always yields "<name> extra must be present in the Intent", so the true
        // passed here does not change the text.
        this(true, extraName);
    }

    
    /**
     * @param shouldAllExtrasBeSet whether all extras should be set
     * @param extraNames the names of the extras that may be missing
     */
    public MissingExtraException(boolean shouldAllExtrasBeSet, String... extraNames) {
        super(buildMessage(shouldAllExtrasBeSet, extraNames));
    }

    public MissingExtraException(String message, int flags) {
        super(message);
    }

    public MissingExtraException(String message, Throwable cause) {
        super(message, cause);
    }

    private static String buildMessage(boolean shouldAllExtrasBeSet, String... extraNames) {
        // With no names the message is generic.
        if (extraNames.length == 0) {
            return "An extra was missing from the Intent";
        }

        if (extraNames.length == 1) {
            final StringBuilder builder = new StringBuilder();
            builder.append(extraNames[0]);
            builder.append(" extra must be present in the Intent");
            return builder.toString();
        }

        final StringBuilder builder = new StringBuilder();
        for (int i = 0, max = extraNames.length; i < max; i++) {
            if (i > 0) {
                builder.append(", ");
            }

            // The joining word comes after the comma already appended, so {"a", "b"} with false
            // gives "a,  or b extra must be present in the Intent".
            if (i == max - 1) {
                if (shouldAllExtrasBeSet) {
                    builder.append(" and ");

                } else {
                    builder.append(" or ");
                }
            }

            builder.append(extraNames[i]);
        }

        // The plural "extras" goes with the all-required case and "extra" with the any-one case.
        if (shouldAllExtrasBeSet) {
            builder.append(" extras ");

        } else {
            builder.append(" extra ");
        }

        builder.append("must be present in the Intent");
        return builder.toString();
    }
}
