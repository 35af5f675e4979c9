package eu.renrinex.android.fragment;

import androidx.activity.OnBackPressedCallback;

/**
 * Back handling of {@link MoveToPenFragment}: enabled while unsuccessful tags are listed, it asks
 * for confirmation first; on confirming it disables itself and lets the activity go back.
 */
public final class MoveToPenBackCallback extends OnBackPressedCallback {
    public final MoveToPenFragment host;

    public MoveToPenBackCallback(MoveToPenFragment host) {
        super(false);
        this.host = host;
    }

    @Override
    public void handleOnBackPressed() {
        host.showConfirmation(() -> {
            setEnabled(false);
            host.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        });
    }
}
