/*
 * Lets the user choose an existing observation, or type a name, for the pigs already selected, and
 * then continues the action. Its three view models are created lazily on first use.
 * BarnPenViewModel supplies the action data, which must be an ObservationRecord;
 * PigSelectionViewModel supplies the selected pigs; FilterViewModel holds the chosen observation
 * ids and the action name and multiple-choice flag. onCreateView seeds FilterViewModel, onResume
 * checks a preset observation id against the selected pigs, and then updateButtonState enables
 * continue. continueAction either calls e0_2.s with R.id.actionaba or hands the selection to
 * AppHelper.onTransportAction.
 */
package eu.renrinex.android.fragment;

import app.pig2.EntityQuery;
import app.pig2.PigQuery;
import app.pig2.DatabaseTables;
import androidx.navigation.fragment.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import app.db.SqlFilter;
import app.pig2.PigQuery2;
import app.farm.JsonRecord;
import app.farm.ObservationRecord;
import app.filter.ObservationFilter;
import app.helpers.AppHelper;
import app.pigs.BarnPenViewModel;
import app.pigs.FilterViewModel;
import app.pigs.PigSelectionViewModel;
import app.query.ObservationFilters;
import app.ui.ObserverDispatcher;
import app.ui.MultiCaseListener;
import app.ui.binding.ObservationSelectionBinding;
import app.ui2.ActivityViewModelProducer;
import app.ui2.DispatchingClickListener;
import app.farm.util.JsonHelpers;
import app.util.Strings;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

public class PerformActionSelectObservationFragment extends ObservationPagerFragment {
    /**
     * Set in onCreateView; getBinding returns it without a check, so it is null before the first
     * view exists.
     */
    public ObservationSelectionBinding binding;
    public final Lazy actionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BarnPenViewModel.class), new ActivityViewModelProducer(this, 0), new ActivityViewModelProducer(this, 1), new ActivityViewModelProducer(this, 2));
    public final Lazy selectionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class), new ActivityViewModelProducer(this, 3), new ActivityViewModelProducer(this, 4), new ActivityViewModelProducer(this, 5));
    /**
     * Uses the same producer indexes, 3 to 5, as selectionViewModel; only the view-model class
     * differs.
     */
    public final Lazy observationViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FilterViewModel.class), new ActivityViewModelProducer(this, 3), new ActivityViewModelProducer(this, 4), new ActivityViewModelProducer(this, 5));
    /**
     * Added to selectedObservations in onCreateView and removed in onDestroyView, so recreated
     * views do not stack duplicate callbacks.
     */
    public final MultiCaseListener observationsListener = new MultiCaseListener(7, this);

    public final FilterViewModel getObservationSelectionViewModel() {
        return (FilterViewModel) observationViewModel.getValue();
    }

    public final PigSelectionViewModel getPigSelectionViewModel() {
        return (PigSelectionViewModel) selectionViewModel.getValue();
    }

    public void continueAction(boolean confirmed) {
        // A declined confirmation only re-enables the continue button and leaves the user on this
        // screen.
        if (!confirmed) {
            getBinding().continueButton.setEnabled(true);
            return;
        }
        ObservationRecord record = getObservationRecord();
        if (record != null) {
            ObservableBoolean requiresSelection = record.getRequiresSelection();
            // Only an explicit true flag leads on to R.id.actionaba; a null record, a null flag or
            // false all fall through to the transport step.
            if (requiresSelection != null && requiresSelection.get()) {
                e0_2.s(R.id.actionaba, FragmentKt.findNavController(this));
                return;
            }
        }
        AppHelper.onTransportAction(requireActivity(), getPigSelectionViewModel().getSelection());
    }

    public final void updateButtonState(Long observationId, String observationName) {
        // Without an observation id the typed name decides: a name such as "Cough" enables
        // continue, a blank one disables it, and the first hint resource is shown.
        if (observationId == null) {
            getBinding().observationNameLayout.setHint(2131888073);
            ObservationSelectionBinding currentBinding = getBinding();
            boolean enabled = !Strings.isBlank(observationName);
            currentBinding.continueButton.setEnabled(enabled);
            return;
        }
        // Once an id is chosen the name is ignored, the other hint is shown and continue is
        // enabled.
        getBinding().observationNameLayout.setHint(2131887504);
        getBinding().continueButton.setEnabled(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ObservationSelectionBinding) DataBindingUtil.inflate(inflater, 2131493136, container, false);
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        getBinding().setActionData(getObservationRecord());
        TabLayout observationTabs = getBinding().pager.observationTabs;
        ViewPager2 viewPager = getBinding().pager.viewPager;
        // setupTabs comes from the base class and receives this layout's tab strip and pager.
        setupTabs(observationTabs, viewPager);
        getObservationSelectionViewModel().selectedObservations.addOnListChangedCallback(observationsListener);
        // observationAction and allowMultiple are written below through casts to MutableLiveData,
        // which assume the view model created them as such.
        LiveData observationAction = getObservationSelectionViewModel().observationAction;
        ObservationRecord actionRecord = getObservationRecord();
        String actionName;
        // Falls back to "registerObservations" when there is no record or no action name;
        // createFilter uses the same default, so the filter and the view model agree.
        if (actionRecord == null || (actionName = actionRecord.getObservationAction()) == null) {
            actionName = "registerObservations";
        }
        ((androidx.lifecycle.MutableLiveData) observationAction).setValue(actionName);
        LiveData allowMultiple = getObservationSelectionViewModel().allowMultiple;
        ObservationRecord multipleRecord = getObservationRecord();
        ((androidx.lifecycle.MutableLiveData) allowMultiple).setValue(multipleRecord != null && multipleRecord.allowsMultiple());
        // pigCount stays null when there is no selection or no query, which keeps the default
        // button text.
        PigSelection selection = getPigSelectionViewModel().selected.getValue();
        Integer pigCount = null;
        if (selection != null) {
            PigQuery2 model = selection.getModel();
            if (model != null) {
                pigCount = model.count(null);
            }
        }
        ObservationRecord selectionRecord = getObservationRecord();
        if (selectionRecord != null) {
            ObservableBoolean requiresSelection = selectionRecord.getRequiresSelection();
            // The text changes only when the flag exists, is false and exactly one pig is
            // selected; with 3 pigs, or a null flag, the default text stays.
            if (requiresSelection != null && !requiresSelection.get() && pigCount != null && pigCount.intValue() == 1) {
                getBinding().continueButton.setText(2131886679);
            }
        }
        ObservationRecord nameRecord = getObservationRecord();
        if (nameRecord != null) {
            // The observer is tied to the view lifecycle, so it stops with the view.
            JsonRecord.observeField(getViewLifecycleOwner(), nameRecord.getObservationName(), new ObserverDispatcher(this, 6, nameRecord));
        }
        getBinding().continueButton.setOnClickListener(new DispatchingClickListener(16, this));
        return getBinding().getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        getObservationSelectionViewModel().selectedObservations.removeOnListChangedCallback(observationsListener);
    }

    @Override
    public void onResume() {
        // valid starts false, so a record with a preset id but no action name always loses that
        // id.
        boolean valid = false;
        super.onResume();
        ObservationRecord record = getObservationRecord();
        if (record != null) {
            Long observationId = record.getObservationId().get();
            if (observationId != null) {
                // The chosen list is cleared first, so afterwards it holds at most the preset id.
                getObservationSelectionViewModel().selectedObservations.clear();
                String actionName = record.getObservationAction();
                if (actionName != null) {
                    EntityQuery query = DatabaseTables.EMPTY_TABLE.withProcessTypes(actionName);
                    PigQuery2 selectedPigs = getPigSelectionViewModel().getSelectedPigs();
                    // Checks that the id names an observation available to the selected pigs under
                    // this action's process type; for example, a preset id 42 missing from that
                    // result is set back to null.
                    valid = query.observationsForPigs(selectedPigs).where(new SqlFilter[]{e0_2.g(observationId, "observations", "_id")}).exists();
                }
                if (valid) {
                    getObservationSelectionViewModel().selectedObservations.add(observationId);
                } else {
                    record.getObservationId().set(null);
                }
            }
            // Runs with the possibly reset id, so a dropped preset falls back to the typed-name
            // rule; with no record the button is left as it is.
            updateButtonState(record.getObservationId().get(), record.getObservationName().get());
        }
    }

    @Override
    public final ObservationFilter createFilter() {
        // Lists observations for the selected pigs, restricted to a single action name.
        PigQuery2 selectedPigs = getPigSelectionViewModel().getSelectedPigs();
        ObservationRecord record = getObservationRecord();
        String actionName;
        if (record == null || (actionName = record.getObservationAction()) == null) {
            actionName = "registerObservations";
        }
        return ObservationFilters.create(selectedPigs, new String[]{actionName});
    }

    public final ObservationSelectionBinding getBinding() {
        return binding;
    }

    public final ObservationRecord getObservationRecord() {
        JsonRecord actionData = ((BarnPenViewModel) actionViewModel.getValue()).getPen();
        if (actionData instanceof ObservationRecord) {
            return (ObservationRecord) actionData;
        }
        // Reports the wrong type without throwing and returns null, so every caller must allow for
        // a missing record.
        JsonHelpers.reportException(new IllegalArgumentException("Action data is not Observable! (" + String.valueOf(actionData.getClass()) + ")")
                .fillInStackTrace(), true);
        return null;
    }

    /** The action's observation form as its listeners read it (getObservationRecord). */
    public final app.farm.RegistrableRecord getObservableAction() {
        return getObservationRecord();
    }

}
