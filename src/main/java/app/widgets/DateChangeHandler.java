package app.widgets;

/**
 * The error-correction date field listener (listeners.DateChangeHandler) under the name the pig action panel imports.
 */
public class DateChangeHandler extends listeners.DateChangeHandler {

    public DateChangeHandler(int kind) {
        super(kind);
    }
}
