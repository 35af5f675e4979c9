/*
 * Handles the two buttons of a WeaningNotFinishedDialogFragment. Both disable the tapped view,
 * navigate with the continue action and post a ViewEnabler 500 ms later. Index 0 also binds the
 * weaning view model to the fragment's context before navigating; any other index navigates
 * without it.
 */
package app.ui2;

import android.view.View;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.WeaningNotFinishedDialogFragment;

import app.pigs.WeaningViewModel;

public final class WeaningDialogClickListener implements View.OnClickListener {
    public final int index;
    public final WeaningNotFinishedDialogFragment fragment;

    public WeaningDialogClickListener(WeaningNotFinishedDialogFragment fragment, int i) {
        index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (index) {
            case 0 -> {
                // Disabling first keeps a quick second tap from navigating a second time.
                view.setEnabled(false);
                WeaningNotFinishedDialogFragment fragment = this.fragment;
                ((WeaningViewModel) fragment.weaningViewModel.getValue()).bind(fragment.requireContext());

                androidx.navigation.fragment.FragmentKt.findNavController(fragment).navigate(
                    new androidx.navigation.ActionOnlyNavDirections(R.id.action_continueWeaningNotFinished)
                );

                // postDelayed runs the task on the view's thread half a second after the tap.
                view.postDelayed(new ViewEnabler(view, 1), 500L);
            }

            default -> {
                view.setEnabled(false);

                androidx.navigation.fragment.FragmentKt.findNavController(fragment).navigate(
                    new androidx.navigation.ActionOnlyNavDirections(R.id.action_continueWeaningNotFinished)
                );

                view.postDelayed(new ViewEnabler(view, 2), 500L);
            }
        }
    }
}
