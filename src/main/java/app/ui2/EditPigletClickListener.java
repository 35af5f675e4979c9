/*
 * Routes clicks on a piglet detail fragment's buttons to the EditWeanedPigletDialogFragment that
 * hosts it, with the action chosen at construction. Each branch hands the work to the parent
 * fragment when the parent is that dialog type. Actions 0 and 1 pass the current pig on for its
 * info or for editing its weight. Action 2 swaps in a pen list, 3 opens the edit dialog, and any
 * other value reports that weighing is done.
 */
package app.ui2;

import android.view.View;

import app.model.Pig;
import app.ui.BaseDialogFragment;

import eu.renrinex.android.dialog.EditWeanedPigletDialogFragment;
import eu.renrinex.android.fragment.WeaningPigletsPenListFragment;

public final class EditPigletClickListener implements View.OnClickListener {
    public final int action;
    public final PigDetailFragment3 fragment;

    public EditPigletClickListener(PigDetailFragment3 pigDetailFragment3, int action) {
        this.action = action;
        this.fragment = pigDetailFragment3;
    }

    @Override
    public final void onClick(View view) {
        PigDetailFragment3 pigDetailFragment3;
        Pig pig;
        androidx.fragment.app.Fragment parent;
        // Each action prefers l0 when it is an EditWeanedPigletDialogFragment. Otherwise it casts
        // the result of requireActivity(), which throws ClassCastException if that is not one either.
        switch (this.action) {
            default: {
                pigDetailFragment3 = this.fragment;
                // The button is disabled before the callback, so a second tap cannot report the
                // same weighing again while the first is handled.
                view.setEnabled(false);
                parent = pigDetailFragment3.getParentFragment();
                if (parent instanceof EditWeanedPigletDialogFragment) {
                    EditWeanedPigletDialogFragment dialog = (EditWeanedPigletDialogFragment) parent;
                    // The pig is read at click time, so the dialog gets the fragment's current pig
                    // rather than one captured when the listener was built.
                    dialog.onWeighDone(pigDetailFragment3, pigDetailFragment3.getPig());
                    return;
                }
                ((EditWeanedPigletDialogFragment) (Object) pigDetailFragment3.requireActivity())
                        .onWeighDone(pigDetailFragment3, pigDetailFragment3.getPig());
                return;
            }
            case 0: {
                pigDetailFragment3 = this.fragment;
                // Read once and reused for whichever receiver is chosen below.
                pig = pigDetailFragment3.getPig();
                parent = pigDetailFragment3.getParentFragment();
                if (parent instanceof EditWeanedPigletDialogFragment) {
                    EditWeanedPigletDialogFragment dialog = (EditWeanedPigletDialogFragment) parent;
                    dialog.onPigInfoRequested(pigDetailFragment3, pig);
                    return;
                }
                ((EditWeanedPigletDialogFragment) (Object) pigDetailFragment3.requireActivity())
                        .onPigInfoRequested(pigDetailFragment3, pig);
                return;
            }
            case 1: {
                pigDetailFragment3 = this.fragment;
                pig = pigDetailFragment3.getPig();
                parent = pigDetailFragment3.getParentFragment();
                if (parent instanceof EditWeanedPigletDialogFragment) {
                    EditWeanedPigletDialogFragment dialog = (EditWeanedPigletDialogFragment) parent;
                    dialog.onEditWeighRequested(pigDetailFragment3, pig);
                    return;
                }
                ((EditWeanedPigletDialogFragment) (Object) pigDetailFragment3.requireActivity())
                        .onEditWeighRequested(pigDetailFragment3, pig);
                return;
            }
            case 2: {
                pigDetailFragment3 = this.fragment;
                pigDetailFragment3.getPig();
                parent = pigDetailFragment3.getParentFragment();
                if (parent instanceof EditWeanedPigletDialogFragment) {
                    BaseDialogFragment dialog = (EditWeanedPigletDialogFragment) parent;
                    // A new WeaningPigletsPenListFragment is created on every click and placed
                    // under the tag MovePiglet; no pig is handed to it here.
                    dialog.replaceFragment(2131297188, new WeaningPigletsPenListFragment(), "MovePiglet", 6);
                    return;
                }
                ((EditWeanedPigletDialogFragment) (Object) pigDetailFragment3.requireActivity())
                        .replaceFragment(2131297188, new WeaningPigletsPenListFragment(), "MovePiglet", 6);
                return;
            }
            case 3: {
                pigDetailFragment3 = this.fragment;
                // Disabled first, like the weigh-done action, so repeated taps cannot open several
                // edit dialogs.
                view.setEnabled(false);
                parent = pigDetailFragment3.getParentFragment();
                if (parent instanceof EditWeanedPigletDialogFragment) {
                    EditWeanedPigletDialogFragment dialog = (EditWeanedPigletDialogFragment) parent;
                    dialog.showEditDialog(pigDetailFragment3);
                    return;
                }
                ((EditWeanedPigletDialogFragment) (Object) pigDetailFragment3.requireActivity()).showEditDialog(pigDetailFragment3);
                return;
            }
        }
    }
}
