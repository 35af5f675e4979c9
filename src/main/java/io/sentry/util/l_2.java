package io.sentry.util;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;

import androidx.fragment.app.FragmentActivity;

import app.actions.ActionDefinition;
import app.model.Pig;
import app.pigs.BarnPenViewModel;
import app.pigs.PigSelectionFilter;
import app.ui4.SelectionCallback;
import app.weight.filter.WeighFragment;

import eu.renrinex.android.PerformActionActivity;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

/**
 * The app's small action objects, one per kind, each bound to what it acts on.
 * <ul>
 * <li>27: starts an activity class for the pig selection (subclasses fill the intent in I()).</li>
 * <li>28: performs an action definition on the selection inside PerformActionActivity.</li>
 * <li>5: hands a checked pig to the weighing fragment of the old weaning screen.</li>
 * </ul>
 */
public class l_2 implements PigSelectionFilter, SelectionCallback {
    public final int kind;
    public final Object target;

    public l_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns true when this call started or showed something for the user.
     */
    @Override
    public boolean matches(android.app.Activity activity, PigSelection pigSelection) {
        return matches((FragmentActivity) activity, pigSelection);
    }

    public boolean matches(FragmentActivity activity, PigSelection pigSelection) {
        return o((AppCompatActivity) (Object) activity, pigSelection);
    }

    public boolean o(AppCompatActivity activity, PigSelection pigSelection) {
        switch (kind) {
            case 27: {
                Intent intent = new Intent(activity, (Class) target);
                if (!I(intent, pigSelection)) {
                    return false;
                }
                activity.startActivity(intent);
                return true;
            }
            case 28: {
                // The definition becomes the action of this screen; the flow starts at the barn and
                // pen step, which takes the selection passed in the intent.
                PerformActionActivity performActionActivity = (PerformActionActivity) (Object) activity;
                BarnPenViewModel barnPenViewModel = performActionActivity.getViewModel(BarnPenViewModel.class);
                barnPenViewModel.setBarn((ActionDefinition) target);
                // pigs chosen by id (PIG_ID, PEN_ID or PIG_GROUP_ID: a pig's, pen's or group's card) are handed on as the
                // intent's selection, the only one the barn and pen step keeps (any other it empties)
                if (pigSelection != null && !pigSelection.isEmpty()) {
                    performActionActivity.getIntent().putExtra("nl.leeo.extra.PIG_SELECTION", pigSelection);
                }
                Navigation.findNavController(performActionActivity, R.id.nav_host_container).navigate(R.id.barnPenSelectionFragment);
                // pigs already chosen (a work list's task, a pig's or pen's screen) go on to the action's form, as the
                // step itself goes on once they are picked there
                if (pigSelection != null && !pigSelection.isEmpty()) {
                    Navigation.findNavController(performActionActivity, R.id.nav_host_container).navigate(R.id.action1c9);
                }
                return true;
            }
            default:
                throw new IllegalStateException("Kind " + kind + " does not start anything");
        }
    }

    /**
     * Fills the launch intent from the selection. A selection that is not empty is passed whole.
     * Returns false when the selection cannot be expressed in the intent.
     */
    public boolean I(Intent intent, PigSelection pigSelection) {
        if (pigSelection != null && !pigSelection.isEmpty()) {
            intent.putExtra("nl.leeo.extra.PIG_SELECTION", pigSelection);
        }
        return true;
    }

    @Override
    public void onPigSelected(Pig pig, boolean isSelected) {
        switch (kind) {
            case 5:
                ((WeighFragment) target).setPig(pig);
                return;
            default:
                throw new IllegalStateException("Kind " + kind + " takes no pig");
        }
    }

    @Override
    public void onReset() {
        switch (kind) {
            case 5:
                // The check was dismissed: the tag is dropped so the next read is taken again.
                ((WeighFragment) target).resetTagAndStopReader();
                return;
            default:
                throw new IllegalStateException("Kind " + kind + " takes no pig");
        }
    }
}
