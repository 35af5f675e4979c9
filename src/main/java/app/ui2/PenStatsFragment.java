package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.F_2;
import androidx.lifecycle.g0_2;

import app.db.ModelFinder;
import app.farm.util.JsonHelpers;
import app.model.Pen;
import app.model.Pig;
import app.model.SowCardCycle;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.pigs.FormStateViewModel;
import app.pigs.PigDetailViewModel3;
import app.pigs.StatsViewModel;
import app.pigs.WeightChartLoader;
import app.ui.binding.BaseCardBinding;
import app.ui.binding.PenDetailBinding;
import app.ui4.PenReminderKind;

import eu.renrinex.android.R;

import N0.DataBindingUtil;
import S5.Reflection;

import java.util.Date;

/**
 * Pen card showing figures from a sow card cycle of the pen's first breeding pig, plus a weight
 * chart for the pen's unweaned pigs.
 */
@Deprecated
public class PenStatsFragment extends SyncAwareFragment {
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int layoutVersion = BaseCardBinding.LAYOUT_VERSION;
        BaseCardBinding baseCardBinding = (BaseCardBinding) DataBindingUtil.inflate(layoutInflater, R.layout.view_pen_stats, viewGroup, false);
        baseCardBinding.setLifecycleOwner(getViewLifecycleOwner());
        g0_2 viewModelProvider = getViewModelProvider();
        PigDetailViewModel3 pigDetailViewModel3 = (PigDetailViewModel3) viewModelProvider.a(Reflection.a(PigDetailViewModel3.class));
        PenDetailBinding penDetailBinding = (PenDetailBinding) baseCardBinding;
        penDetailBinding.viewModel = pigDetailViewModel3;
        // The dirty flag is set while holding the binding's lock, and the change is then
        // announced.
        synchronized (penDetailBinding) {
            penDetailBinding.dirtyFlags |= 8192;
        }
        penDetailBinding.notifyPropertyChanged(129);
        penDetailBinding.Q();
        FormStateViewModel formStateViewModel = (FormStateViewModel) viewModelProvider.a(Reflection.a(FormStateViewModel.class));
        Pen pen = new Pen();
        pen.setId(getLongArgument("nl.leeo.extra.PEN_ID"));
        // Only the first breeding pig counts. If the pen has none, the form states are left as
        // they were.
        ModelFinder modelFinderWhereBreeding = pen.getPigs().whereBreeding();
        Pig pig = (Pig) modelFinderWhereBreeding.findFirst(modelFinderWhereBreeding);
        if (pig != null) {
            SowCardCycle sowCardCycle;
            if (pig == null) {
                sowCardCycle = null;
            } else {
                PigQuery2 pigQuery2 = DatabaseTables.SOW_CARD_CYCLES;
                pigQuery2.getClass();
                sowCardCycle = (SowCardCycle) pigQuery2.findFirst(pigQuery2.forSowCardCyclesByPig(pig.getId()).withLimit(null, "cycle", 2, false));
            }
            F_2 statusState = formStateViewModel.statusState;
            F_2 tagState = formStateViewModel.tagState;
            F_2 notesState = formStateViewModel.notesState;
            F_2 weightState = formStateViewModel.weightState;
            F_2 dateState = formStateViewModel.dateState;
            F_2 nameState = formStateViewModel.nameState;
            // With no cycle, all six states are cleared so no figures from an earlier pen remain
            // on screen.
            if (sowCardCycle == null) {
                nameState.k(null);
                dateState.k(null);
                weightState.k(null);
                notesState.k(null);
                tagState.k(null);
                statusState.k(null);
            } else {
                // Mapping: name holds the cycle, date the liveborn count, weight the incoming
                // adoptions, notes the outgoing adoptions, tag the age in days, and status the
                // unweaned dropouts.
                nameState.k(sowCardCycle.getCycle());
                dateState.k((Integer) sowCardCycle.get("livebornCount"));
                weightState.k(sowCardCycle.getIncomingAdoptionCount());
                notesState.k((Integer) sowCardCycle.get("outgoingAdoptionCount"));
                Date bornOn = sowCardCycle.getBornOn();
                // Age runs from bornOn to the start of today; a missing bornOn gives null.
                tagState.k(bornOn == null ? null : Integer.valueOf(JsonHelpers.daysBetween(bornOn, JsonHelpers.startOfToday())));
                statusState.k((Integer) sowCardCycle.get("unweanedDropoutCount"));
            }
        }
        baseCardBinding.bindPigState(formStateViewModel);
        baseCardBinding.cardView.setOnClickListener(new PenActionClickListener(this, 0));
        StatsViewModel statsViewModel = (StatsViewModel) viewModelProvider.a(Reflection.a(StatsViewModel.class));
        Pen pen2 = new Pen();
        pen2.setId(getLongArgument("nl.leeo.extra.PEN_ID"));
        // The chart is loaded on the shared executor rather than here. It uses imperial units only
        // when the unit system equals "imperial"; an unset value counts as not imperial.
        StatsViewModel.executor.submit(new WeightChartLoader(statsViewModel, pen2.getPigs().whereNotWeaned(), null, JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitSystem(requireContext()), "imperial")));
        baseCardBinding.bindWeightState(statsViewModel);
        baseCardBinding.progressCard.setOnClickListener(new PenActionClickListener(this, 1));
        baseCardBinding.actionButton.setOnClickListener(new PenActionClickListener(this, 2));
        return baseCardBinding.T;
    }
}
