package app.listener;

import listeners.DateChangeHandler;

/**
 * The error-correction date field listener (listeners.DateChangeHandler) under the name the insemination form imports.
 */
public class DateChangeListener extends DateChangeHandler {

    public DateChangeListener(int kind) {
        super(kind);
    }
}
