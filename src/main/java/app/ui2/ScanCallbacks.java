package app.ui2;

/**
 * Start, stop and reset hooks; none take arguments or return results.
 */
public interface ScanCallbacks {
    void onReset();

    void onManualSelected();

    /** The scale is ready to weigh: it was reset or tared on the prepare-scale step, or needs neither. */
    void onDigitalSelected();

    /** The scale reported a successful tare: ready to weigh (onDigitalSelected). */
    default void onTareCompleted() {
        onDigitalSelected();
    }
}
