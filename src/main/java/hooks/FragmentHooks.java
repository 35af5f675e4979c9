package hooks;

import androidx.fragment.app.Fragment;

import app.bindings.ScreenTracker;

/**
 * The round-up intermediate summary's resume step; the same as {@link ScreenTracker#track}.
 */
public final class FragmentHooks {

    private FragmentHooks() {
    }

    public static void apply(Fragment fragment) {
        ScreenTracker.track(fragment);
    }
}
