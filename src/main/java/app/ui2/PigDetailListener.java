package app.ui2;

/**
 * Implemented by the activity that hosts a pig detail screen: told when the detail screen is done
 * (its close button), so the host can leave it.
 */
public interface PigDetailListener {
    void onFinished();
}
