package app.ui4;

/**
 * A value sent once through a LiveData or flow: observers that must act on it only once read it
 * through getContentIfNotHandled() or check isValid(), which both mark it handled.
 */
public final class Event {
    public final Object content;
    public boolean handled = false;

    public Event(Object content) {
        this.content = content;
    }

    /**
     * Returns the content the first time and null on every later call.
     */
    public final Object getContentIfNotHandled() {
        if (this.handled) {
            return null;
        }
        this.handled = true;
        return this.content;
    }

    /**
     * True only the first time, so a caller that then reads content acts on the event once.
     */
    public final boolean isValid() {
        if (this.handled) {
            return false;
        }
        this.handled = true;
        return true;
    }
}
