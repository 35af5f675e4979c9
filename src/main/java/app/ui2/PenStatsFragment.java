/*
 * Builds the pen statistics card. It inflates the card layout, fills the form state LiveData from
 * a sow card cycle of the pen's first breeding pig, submits weight chart loading to a background
 * executor and wires three click listeners. The pen id comes from the fragment arguments and is
 * read twice, each time into a fresh Pen with only its id set. The values reach the layout through
 * bindPigState and bindWeightState, after the form state is filled and the chart load is
 * submitted.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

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


import java.util.Date;
import androidx.databinding.DataBindingUtil;

@Deprecated
public class PenStatsFragment extends SyncAwareFragment {
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int layoutVersion = BaseCardBinding.LAYOUT_VERSION;
        // Inflated with attachToParent set to false, because the view is returned from
        // onCreateView and the fragment framework attaches it.
        BaseCardBinding baseCardBinding = (BaseCardBinding) DataBindingUtil.inflate(layoutInflater, R.layout.view_pen_stats, viewGroup, false);
        // The view lifecycle owner lets the bound LiveData update the card only while the view
        // exists.
        baseCardBinding.setLifecycleOwner(getViewLifecycleOwner());
        ViewModelProvider viewModelProvider = getViewModelProvider();
        PigDetailViewModel3 pigDetailViewModel3 = (PigDetailViewModel3) viewModelProvider.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigDetailViewModel3.class));
        // The inflated binding is cast to PenDetailBinding to set the detail view model, so the
        // layout must produce that binding type.
        PenDetailBinding penDetailBinding = (PenDetailBinding) baseCardBinding;
        penDetailBinding.setViewModel(pigDetailViewModel3);
        FormStateViewModel formStateViewModel = (FormStateViewModel) viewModelProvider.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FormStateViewModel.class));
        Pen pen = new Pen();
        pen.setId(getLongArgument("nl.leeo.extra.PEN_ID"));
        ModelFinder modelFinderWhereBreeding = pen.getPigs().whereBreeding();
        // First breeding pig of the pen, or null. When there is no such pig, the form state values
        // are left as they were.
        Pig pig = (Pig) modelFinderWhereBreeding.findFirst(modelFinderWhereBreeding);
        if (pig != null) {
            SowCardCycle sowCardCycle;
            if (pig == null) {
                sowCardCycle = null;
            } else {
                app.pig2.PigQuery pigQuery2 = DatabaseTables.SOW_CARD_CYCLES;
                pigQuery2.getClass();
                sowCardCycle = (SowCardCycle) pigQuery2.findFirst(pigQuery2.forSowCardCyclesByPig(pig.getId()).withLimit(null, "cycle", 2, false));
            }
            LiveData statusState = formStateViewModel.statusState;
            LiveData tagState = formStateViewModel.tagState;
            LiveData notesState = formStateViewModel.notesState;
            LiveData weightState = formStateViewModel.weightState;
            LiveData dateState = formStateViewModel.dateState;
            LiveData nameState = formStateViewModel.nameState;
            // When the pen has a breeding pig but no cycle is found, all six values are set to
            // null so earlier values are not shown.
            if (sowCardCycle == null) {
                ((androidx.lifecycle.MutableLiveData) nameState).setValue(null);
                ((androidx.lifecycle.MutableLiveData) dateState).setValue(null);
                ((androidx.lifecycle.MutableLiveData) weightState).setValue(null);
                ((androidx.lifecycle.MutableLiveData) notesState).setValue(null);
                ((androidx.lifecycle.MutableLiveData) tagState).setValue(null);
                ((androidx.lifecycle.MutableLiveData) statusState).setValue(null);
            } else {
                ((androidx.lifecycle.MutableLiveData) nameState).setValue(sowCardCycle.getCycle());
                ((androidx.lifecycle.MutableLiveData) dateState).setValue((Integer) sowCardCycle.get("livebornCount"));
                ((androidx.lifecycle.MutableLiveData) weightState).setValue(sowCardCycle.getIncomingAdoptionCount());
                ((androidx.lifecycle.MutableLiveData) notesState).setValue((Integer) sowCardCycle.get("outgoingAdoptionCount"));
                Date bornOn = sowCardCycle.getBornOn();
                ((androidx.lifecycle.MutableLiveData) tagState).setValue(bornOn == null ? null : Integer.valueOf(JsonHelpers.daysBetween(bornOn, JsonHelpers.startOfToday())));
                ((androidx.lifecycle.MutableLiveData) statusState).setValue((Integer) sowCardCycle.get("unweanedDropoutCount"));
            }
        }
        baseCardBinding.bindPigState(formStateViewModel);
        // The card, the progress card and the action button share one listener class, told apart
        // by codes 0, 1 and 2.
        baseCardBinding.cardView.setOnClickListener(new PenActionClickListener(this, 0));
        StatsViewModel statsViewModel = (StatsViewModel) viewModelProvider.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StatsViewModel.class));
        Pen pen2 = new Pen();
        pen2.setId(getLongArgument("nl.leeo.extra.PEN_ID"));
        // The chart loads for the pen's non-weaned pigs on StatsViewModel's shared executor. The
        // imperial flag is true only when the session's unit system equals "imperial", compared
        // null-safely.
        StatsViewModel.executor.submit(new WeightChartLoader(statsViewModel, pen2.getPigs().whereNotWeaned(), null, JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitSystem(requireContext()), "imperial")));
        baseCardBinding.bindWeightState(statsViewModel);
        baseCardBinding.progressCard.setOnClickListener(new PenActionClickListener(this, 1));
        baseCardBinding.actionButton.setOnClickListener(new PenActionClickListener(this, 2));
        return baseCardBinding.getRoot();
    }
}
