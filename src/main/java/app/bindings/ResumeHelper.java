package app.bindings;

import androidx.fragment.app.Fragment;

/**
 * The round-up scan screen's resume step; the same as {@link ScreenTracker#track}.
 */
public final class ResumeHelper {

    private ResumeHelper() {
    }

    public static void register(Fragment fragment) {
        ScreenTracker.track(fragment);
    }
}
