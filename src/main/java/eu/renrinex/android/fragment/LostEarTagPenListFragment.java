/*
 * Lets the user pick a pen in the lost-ear-tag flow and routes on by how many pigs it holds. The
 * child PenListFragment is limited to pens with a positive pig count, and a chosen or removed pen
 * id is looked up and passed to handlePenSelection. For a missing or empty pen, that method stops
 * the child's tag scanning and shows a timed message. Otherwise it opens the single pig directly,
 * or stores the pen in PigListViewModel2 and opens the pig list. onResume sets the two header
 * labels and clears any previously selected pen.
 */
package eu.renrinex.android.fragment;

import app.model.Pen;

import app.ui2.DistributionGroupDismissListener;
import app.ui2.OnPigSelectedDirections;
import app.ui2.PenListFragment;

import app.db.SqlFilter;
import app.db.QueryBuilder;

import app.cache.holder.DialogUtils;
import app.cache.holder.AnalyticsLogger;

import app.pig2.DatabaseTables;

import kotlin.jvm.internal.Reflection;

import app.weight.filter.RfidReaderController;

import androidx.fragment.app.Fragment;

import androidx.navigation.ActionOnlyNavDirections;

import app.pigs.LabelViewModel;
import app.pigs.PigListViewModel2;
import eu.renrinex.android.R;

public class LostEarTagPenListFragment extends FilterablePenListFragment {

    @Override
    public final void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof PenListFragment) {
            PenListFragment fragment = (PenListFragment) childFragment;
            // Only pens that hold pigs
            QueryBuilder query = DatabaseTables.PENS.select(false);
            // pigGroupInfo_totalCount is filtered in a HAVING clause, so the pen's count must be
            // greater than 0.
            SqlFilter filter = new SqlFilter("pigGroupInfo_totalCount");
            filter.greaterThanNumber(0);
            fragment.setQuery(query.having(new SqlFilter[]{filter}));
        }
    }


    @Override
    public final void onItemChanged(PenListFragment fragment, RfidReaderController rfidReaderController, final long penId) {
        final Pen pen = (Pen) DatabaseTables.PENS.findById(penId);
        final boolean hasPen = handlePenSelection(fragment, pen);
        // Logs 1 when the pen led to a pig screen and 0 when it was missing or empty.
        // onItemRemoved runs the same routing without logging.
        AnalyticsLogger.logResult(hasPen ? 1 : 0);
    }

    /**
     * Returns false only for a missing or empty pen. Example: a pen with 3 pigs starts scanning,
     * clears the selection and paging state, and opens the pig list. With 1 pig, it navigates by
     * that pig's _id instead.
     */
    public final boolean handlePenSelection(final PenListFragment fragment, Pen pen) {
        if (pen == null) {
            fragment.scanTagModule.stop();
            DialogUtils.showTimedMessage(requireContext(), R.string.survey_pen_list_pen_selection, 2000, new DistributionGroupDismissListener(fragment, 0));
            return false;
        } else {
            // The count is taken once, and that single value decides all three branches.
            final int pigcount = pen.getPigs().count(null);
            if (pigcount == 0) {
                fragment.scanTagModule.stop();
                DialogUtils.showTimedMessage(requireContext(), R.string.perform_action_pig_selection_pen_selected, 2000, new DistributionGroupDismissListener(fragment, 1));
                return false;
            } else if (pigcount == 1) {
                fragment.scanTagModule.start();
                long pigId = pen.getPigs().scalarLongOf("pigs", "_id");
                navigate(new OnPigSelectedDirections(pigId));
            } else {
                fragment.scanTagModule.start();
                PigListViewModel2 viewModel = (PigListViewModel2) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigListViewModel2.class));
                // The pen is stored before the states are cleared and the navigation runs, so the
                // pig list opens on this pen with no selection left over.
                viewModel.selectedPen.setValue(pen);
                viewModel.selectionState.clear();
                viewModel.pagingState.clear();
                navigate(new ActionOnlyNavDirections(R.id.action183));
            }
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        LabelViewModel penLabelViewModel = (LabelViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class));
        penLabelViewModel.setFirstLabel(getText(R.string.lost_ear_tag_pen_list));
        penLabelViewModel.setSecondLabel(getText(R.string.lost_ear_tag_pen_list_2));
        ((PigListViewModel2) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigListViewModel2.class))).selectedPen.setValue(null);
    }

    @Override
    public final void onItemRemoved(PenListFragment fragment, long id) {
        final Pen pen = (Pen) DatabaseTables.PENS.findById(id);
        handlePenSelection(fragment, pen);
    }

    @Override
    public final LabelViewModel getSelectionModel() {
        // Returns null, so this screen supplies no selection model.
        return null;
    }
}
