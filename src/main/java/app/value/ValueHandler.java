package app.value;

/**
 * An owner that takes each new value of an observed LiveData itself (SwitchingObserver kind 28).
 */
public interface ValueHandler {
    void handle(Object value);
}
