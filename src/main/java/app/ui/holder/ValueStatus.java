/*
 * Represents the result of checking a value as a severity level from -2 to 2 plus an optional
 * message. When no message is set, getMessage falls back to a level-based text from resources.
 * fromMeasurement grades a measurement against WeightBounds and returns one of the shared
 * constants.
 */
package app.ui.holder;

import app.helpers.WeightBounds;

import android.content.Context;

public final class ValueStatus {
    public static final ValueStatus ERROR = new ValueStatus(-2, null);
    public static final ValueStatus WARNING = new ValueStatus(-1, null);
    /** A value beyond the hard limits (the weight entry's MinWeight and MaxWeight): an error without a message. */
    public static final ValueStatus TOO_LOW = ERROR;
    public static final ValueStatus TOO_HIGH = ERROR;
    public final CharSequence message;
    public static final ValueStatus OK = new ValueStatus(0, null);
    public static final ValueStatus INFO = new ValueStatus(1, null);
    public static final ValueStatus SUCCESS = new ValueStatus(2, null);
    public final int level;

    public ValueStatus(int level, CharSequence message) {
        this.level = level;
        this.message = message;
    }

    public boolean isAcceptable() {
        // Only levels -1, 0 and 1 pass; both -2 and 2 are rejected, including SUCCESS, which
        // fromMeasurement returns above maximumValid.
        return level > -2 && level < 2;
    }

    public CharSequence getMessage(Context context) {
        // An explicit message always wins; without a Context no resource text can be loaded, so
        // the null message is returned.
        if (message != null || context == null) {
            return message;
        }
        switch (level) {
            case -2:
                return context.getText(2131887114);
            case -1:
                return context.getText(2131887116);
            case 0:
                // Level 0 has no default text, so a plain OK shows nothing.
                return null;
            case 1:
                return context.getText(2131887115);
            case 2:
                return context.getText(2131887113);
            default:
                return null;
        }
    }

    public static ValueStatus warning(CharSequence message) {
        return new ValueStatus(-1, message);
    }

    public static ValueStatus error(CharSequence message) {
        return new ValueStatus(-2, message);
    }

    public static ValueStatus ok(String message) {
        return new ValueStatus(0, message);
    }

    public static ValueStatus fromMeasurement(int measurement, WeightBounds bounds) {
        // Checks run in order: below minimumValid gives ERROR, below minimumExpected WARNING,
        // above maximumValid SUCCESS, above maximumExpected INFO, otherwise OK. For example,
        // bounds 10, 20, 80, 90 with measurement 85 reach the INFO test and return INFO.
        ValueStatus status = measurement < bounds.minimumValid ? ERROR :
                (measurement < bounds.minimumExpected ? WARNING :
                        (measurement > bounds.maximumValid ? SUCCESS :
                                (measurement > bounds.maximumExpected ? INFO : OK)));
        return status;
    }
}
