package eu.renrinex.android.fragment;

import androidx.activity.OnBackPressedCallback;

/**
 * Back handling of {@link FarrowingDeathsRegistrationFragment}, enabled while deaths are entered
 * and not yet saved: asks whether to save them; either answer then goes back.
 */
public final class FarrowingDeathsBackCallback extends OnBackPressedCallback {
    public final FarrowingDeathsRegistrationFragment host;

    public FarrowingDeathsBackCallback(FarrowingDeathsRegistrationFragment host) {
        super(false);
        this.host = host;
    }

    @Override
    public void handleOnBackPressed() {
        // Disabled first, so the back press that follows the dialog leaves the screen.
        setEnabled(false);
        FarrowingDeathsRegistrationFragment.showConfirmDialog(host, () -> {
            // Without a host activity nothing happens.
            androidx.fragment.app.FragmentActivity activity = host.getActivity();
            if (activity != null) {
                activity.getOnBackPressedDispatcher().onBackPressed();
            }
        });
    }
}
