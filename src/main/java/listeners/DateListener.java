package listeners;

/**
 * The error-correction date field listener (DateChangeHandler) under the name the pig form imports (kind 6: the
 * birth date of a registered birth).
 */
public class DateListener extends DateChangeHandler {

    public DateListener(int kind) {
        super(kind);
    }
}
