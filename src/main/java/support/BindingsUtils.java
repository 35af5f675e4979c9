package support;

import androidx.fragment.app.Fragment;

import app.bindings.ScreenTracker;

/**
 * The round-up room summary's resume step; the same as {@link ScreenTracker#track}.
 */
public final class BindingsUtils {

    private BindingsUtils() {
    }

    public static void refresh(Fragment fragment) {
        ScreenTracker.track(fragment);
    }
}
