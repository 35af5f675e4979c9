package app.ui2;

/**
 * Start, stop and reset hooks; none take arguments or return results.
 */
public interface ScanCallbacks {
    void onReset();

    void onStart();

    void onStop();
}
