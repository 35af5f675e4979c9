/*
 * One click listener serves four buttons of the piglet observations screen, and the mode chooses
 * which one. Each mode forwards to an EditBornPigletDialogFragment: the parent fragment when it is
 * one, otherwise the result of requireActivity() cast to that type.
 */
package app.ui2;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.model.Pig;
import eu.renrinex.android.dialog.EditBornPigletDialogFragment;

public final class EditBornPigletClickListener implements View.OnClickListener {
    public final int mode;
    public final PigObservationsFragment fragment;

    public EditBornPigletClickListener(PigObservationsFragment pigObservationsFragment, int i) {
        this.mode = i;
        this.fragment = pigObservationsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Forwards the click to the parent fragment, or to the hosting activity when there is none
        switch (this.mode) {
            // Mode 0 opens the weighing dialog for the fragment's pig.
            case 0:
                PigObservationsFragment pigObservationsFragment = this.fragment;
                Pig pig = pigObservationsFragment.getPig();
                Fragment parentFragment = pigObservationsFragment.getParentFragment();
                if (parentFragment instanceof EditBornPigletDialogFragment) {
                    ((EditBornPigletDialogFragment) parentFragment).showWeighPigDialog(pig);
                    break;
                } else {
                    ((EditBornPigletDialogFragment) (Object) pigObservationsFragment.requireActivity()).showWeighPigDialog(pig);
                    return;
                }
            // Mode 1 opens observation registration, and the result of getPig() is not used.
            case 1:
                PigObservationsFragment pigObservationsFragment2 = this.fragment;
                pigObservationsFragment2.getPig();
                Fragment parentFragment2 = pigObservationsFragment2.getParentFragment();
                if (parentFragment2 instanceof EditBornPigletDialogFragment) {
                    ((EditBornPigletDialogFragment) parentFragment2).showRegisterObservation();
                    return;
                } else {
                    ((EditBornPigletDialogFragment) (Object) pigObservationsFragment2.requireActivity()).showRegisterObservation();
                    return;
                }
            // Mode 2 disables the tapped view before it opens the date picker; nothing in this
            // listener enables it again.
            case 2:
                Fragment fragment3 = this.fragment;
                view.setEnabled(false);
                Fragment parentFragment3 = fragment3.getParentFragment();
                if (parentFragment3 instanceof EditBornPigletDialogFragment) {
                    ((EditBornPigletDialogFragment) parentFragment3).showDatePicker();
                    return;
                } else {
                    ((EditBornPigletDialogFragment) (Object) fragment3.requireActivity()).showDatePicker();
                    return;
                }
            // Any mode other than 0, 1 or 2 saves and closes.
            default:
                PigObservationsFragment pigObservationsFragment3 = this.fragment;
                pigObservationsFragment3.getPig();
                Fragment parentFragment4 = pigObservationsFragment3.getParentFragment();
                if (parentFragment4 instanceof EditBornPigletDialogFragment) {
                    ((EditBornPigletDialogFragment) parentFragment4).saveAndClose();
                    return;
                } else {
                    ((EditBornPigletDialogFragment) (Object) pigObservationsFragment3.requireActivity()).saveAndClose();
                    return;
                }
        }
    }
}
