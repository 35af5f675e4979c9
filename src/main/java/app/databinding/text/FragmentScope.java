package app.databinding.text;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * The navigation controller of the NavHostFragment that holds a fragment (or of the fragment's dialog or activity
 * navigation host). The screens reach it under several names; each one is the same look-up.
 */
public final class FragmentScope {
    private FragmentScope() {
    }

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static NavController of(Fragment fragment) {
        return findNavController(fragment);
    }

    public static NavController navController(Fragment fragment) {
        return findNavController(fragment);
    }

    public static NavController navigatorFor(Fragment fragment) {
        return findNavController(fragment);
    }

    public static NavController navigatorOf(Fragment fragment) {
        return findNavController(fragment);
    }

    public static NavController scopeOf(Fragment fragment) {
        return findNavController(fragment);
    }

    public static NavController findNavigator(Fragment fragment) {
        return findNavController(fragment);
    }

    public static NavController findController(Fragment fragment) {
        return findNavController(fragment);
    }
}
