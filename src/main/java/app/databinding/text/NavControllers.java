package app.databinding.text;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Finds the navigation controller of a navigation host: the one in an activity's container view, or the one that
 * holds a fragment.
 */
public final class NavControllers {
    private NavControllers() {
    }

    public static NavController getNavController(Activity activity, int viewId) {
        return Navigation.findNavController(activity, viewId);
    }

    public static NavController find(Activity activity, int viewId) {
        return getNavController(activity, viewId);
    }

    public static NavController find(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
