package eu.renrinex.android.fragment;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.FragmentKt;

/**
 * Back handling of {@link BirthDeathTypeFragment}: goes back one step in the birth registration
 * flow instead of leaving it.
 */
public final class BirthDeathTypeBackCallback extends OnBackPressedCallback {
    public final BirthDeathTypeFragment host;

    public BirthDeathTypeBackCallback(BirthDeathTypeFragment host) {
        super(true);
        this.host = host;
    }

    @Override
    public void handleOnBackPressed() {
        FragmentKt.findNavController(host).popBackStack();
    }
}
