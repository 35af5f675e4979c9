package eu.renrinex.android.fragment;

import androidx.fragment.app.FragmentViewModelLazyKt;

import java.util.Arrays;

import app.db.Model;
import app.model.Pen;
import app.model.state.PigSampleSummaryVM;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.pigs.LabelViewModel;
import app.ui2.ActivityViewModelStoreLambda;
import app.ui2.BalanceMoveDirections;
import app.ui2.BasePigSelectionFragment;
import app.ui4.PenReminderKind;
import app.util.ListUtils;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import kotlin.jvm.internal.Reflection;

/**
 * Add-pigs step of the pen stock count (destination selectLocation of the balance graphs): offers
 * the pigs of the current farm location that have no pen (the count BalancePenAddPigsFragment
 * shows on its card) and moves the chosen ones into the pen being counted. The current version
 * of the screen; the Kotlin file of the same name is another version.
 */
public final class BalanceSelectUnknownLocationPigsFragment extends BasePigSelectionFragment {
    /** The header labels, shared with the activity (requireActivity()'s store and factory). */
    public final kotlin.Lazy labelViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class),
            new ActivityViewModelStoreLambda(this, 0), new ActivityViewModelStoreLambda(this, 1), new ActivityViewModelStoreLambda(this, 2));

    /**
     * Pigs at the session's current location without a pen. With no location, whereLocation gets a
     * null id.
     */
    @Override
    public final PigQuery2 getSelectionModel() {
        Model location = PenReminderKind.session.getCurrentLocation(requireContext());
        return DatabaseTables.PIGS.whereLocation(location != null ? location.getId() : null);
    }

    /**
     * A null selection stands for all offered pigs. The pigs go to the pen the count is for (the
     * shared summary model's parent); they come from no pen or room.
     */
    @Override
    public final void onSelectionChanged(PigSelection pigSelection) {
        if (pigSelection == null) {
            Long[] pigIds = getSelectionModel().pluckLongsOf("pigs", "_id");
            pigSelection = PigSelection.ofPigs(ListUtils.toLongArray(Arrays.asList(pigIds)));
        }
        Pen pen = (Pen) ((PigSampleSummaryVM) this.penViewModel.getValue()).parent;
        navigate(new BalanceMoveDirections(pigSelection, null, null, pen.getId()));
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((LabelViewModel) this.labelViewModel.getValue()).setSecondLabel(getText(R.string.select_pigs));
    }
}
