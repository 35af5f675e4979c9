/*
 * Lets the user choose a death observation for a piglet being registered at birth, with a
 * free-text remark, using the observation tabs of ObservationPagerFragment. The piglet's death
 * type sets the report type: reportDeathEuthanize for "euthanized", reportDeathNatural otherwise.
 * The report type picks the observation processes offered and is pushed into the process view
 * model. That model's selection holds the chosen observation id, and observationListener watches
 * it from onCreate to onDestroy. onResume checks the piglet's stored death observation against the
 * allowed suckling observations, then sets the confirm button through updateSaveButton. Each
 * binding read throws UninitializedPropertyAccessException when binding is null.
 */
package eu.renrinex.android.fragment;

import kotlin.text.StringsKt;

import kotlin.Lazy;


import java.util.List;

import androidx.fragment.app.FragmentViewModelLazyKt;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.e0_2;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.ReadWeightInputBinding;

import app.ui.MultiCaseListener;

import com.google.android.material.tabs.TabLayout;

import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.ui4.ObservationType;
import app.ui4.ObservationTypeDialogHelper;

import eu.renrinex.android.R;

import app.ui2.BirthDeathOwnerLambda;
import app.ui2.FieldTextWatcher;
import app.ui2.ObservationSearchFragment;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.listener.ClickListener;

import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;

import app.pigs.BirthRegistrationViewModel;
import app.pigs.FilterViewModel;
import androidx.databinding.DataBindingUtil;
import kotlin.collections.CollectionsKt;

public final class BirthDeathObservationFragment extends ObservationPagerFragment {
    /**
     * BirthRegistrationViewModel whose piglet supplies the death type and the stored death
     * observation id; owner lambda variants 0 to 2.
     */
    public final Lazy observationViewModel;

    /**
     * FilterViewModel whose selection list holds chosen observation ids and whose pigs value
     * receives the report type; owner lambda variants 3 to 5.
     */
    public final Lazy processViewModel;

    /**
     * MultiCaseListener variant 1, attached to the process selection list.
     */
    public final MultiCaseListener observationListener;

    /**
     * Null until onCreateView runs.
     */
    public ReadWeightInputBinding binding;

    /**
     * Without an observation type, the remark serves as the explanation and is required: confirm
     * is enabled only for a non-blank remark, so "  " keeps it disabled. With a type, the remark
     * is an optional note and confirm is always enabled.
     */
    public final void updateSaveButton(Long observationTypeId) {
        if (observationTypeId == null) {
            ReadWeightInputBinding binding = this.binding;
            if (binding != null) {
                binding.weightEditText.setHint(R.string.label_explanation);
                ReadWeightInputBinding binding2 = this.binding;
                if (binding2 != null) {
                    binding2.confirmButton.setEnabled(!StringsKt.isBlank(binding2.weightEditText.getText().toString()));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            ReadWeightInputBinding binding3 = this.binding;
            if (binding3 != null) {
                binding3.weightEditText.setHint(R.string.label_note);
                ReadWeightInputBinding binding4 = this.binding;
                if (binding4 != null) {
                    binding4.confirmButton.setEnabled(true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FilterViewModel processViewModel = getProcessViewModel();
        // Paired with the removal in onDestroy, so the callback spans the fragment's whole
        // lifetime, including times when no view exists.
        processViewModel.selection.addOnListChangedCallback(this.observationListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ReadWeightInputBinding binding = (ReadWeightInputBinding) DataBindingUtil.inflate(inflater, R.layout.birth_death_observation, container, false);
        this.binding = binding;
        if (binding != null) {
            binding.setLifecycleOwner(getViewLifecycleOwner());
            ReadWeightInputBinding binding2 = this.binding;
            if (binding2 != null) {
                TabLayout observationTabs = binding2.includedBinding.tabLayout;
                Intrinsics.checkNotNullExpressionValue(observationTabs, "observationTabs");
                ReadWeightInputBinding binding3 = this.binding;
                if (binding3 != null) {
                    ViewPager2 viewPager2 = binding3.includedBinding.pager;
                    Intrinsics.checkNotNullExpressionValue(viewPager2, "viewPager");
                    // The tabs and the pager come from the included layout's binding.
                    setupTabs(observationTabs, viewPager2);
                    // The report type is written into the pigs value each time a view is created.
                    getProcessViewModel().pigs.setValue(getReportType());
                    ReadWeightInputBinding binding4 = this.binding;
                    if (binding4 != null) {
                        TextView remark = binding4.weightEditText;
                        Intrinsics.checkNotNullExpressionValue(remark, "remark");
                        // Remark edits go to FieldTextWatcher variant 0, and confirm clicks go to
                        // ClickListener variant 17.
                        remark.addTextChangedListener(new FieldTextWatcher(this, 0));
                        ReadWeightInputBinding binding5 = this.binding;
                        if (binding5 != null) {
                            binding5.confirmButton.setOnClickListener(new ClickListener(17, this));
                            ReadWeightInputBinding binding6 = this.binding;
                            if (binding6 != null) {
                                View root = binding6.getRoot();
                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when binding is null.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        FilterViewModel processViewModel = getProcessViewModel();
        processViewModel.selection.removeOnListChangedCallback(this.observationListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Lazy observationViewModel = this.observationViewModel;
        Long deathObservationId = ((BirthRegistrationViewModel) observationViewModel.getValue()).getOrCreatePiglet().getDeathObservationId();
        // Only a piglet that already has a stored death observation id is revalidated.
        if (deathObservationId != null) {
            // The selection is cleared first and refilled only if the stored id is still offered,
            // so a stale id never stays selected.
            getProcessViewModel().selection.clear();
            // The stored id is valid only if it is a non-archived observation for the report
            // type's processes, flagged suckling, with observations._id equal to the stored id.
            QueryBuilder processTypes = DatabaseTables.EMPTY_TABLE.notArchivedObservations().withProcessTypes(getReportType());
            SqlFilter filter = new SqlFilter("observationProcesses", "suckling");
            filter.equalToValue(Boolean.TRUE);
            QueryBuilder having = processTypes.having(new SqlFilter[]{filter});
            SqlFilter[] filters = {e0_2.g(deathObservationId, "observations", "_id")};
            ArrayList whereArgs = (ArrayList) having.whereArgs;
            QueryBuilder.appendFilters(having.whereClause, whereArgs, filters, true);
            // A match is kept as the single selection; otherwise the piglet's deathObservationId
            // is cleared.
            if (having.exists()) {
                getProcessViewModel().selection.add(deathObservationId);
            } else {
                ((BirthRegistrationViewModel) observationViewModel.getValue()).getOrCreatePiglet().setValue(null, "deathObservationId");
            }
        }
        // Only the first selected id counts, and -1 is treated as no type. Example: a selection of
        // [-1], or an empty one, gives updateSaveButton(null), so a remark is needed; [42] gives
        // updateSaveButton(42).
        Long lastObservationType = (Long) CollectionsKt.firstOrNull(getProcessViewModel().selection);
        updateSaveButton(lastObservationType == null || -1 != lastObservationType.longValue() ? lastObservationType : null);

    }

    public BirthDeathObservationFragment() {
        this.observationViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class), new BirthDeathOwnerLambda(this, 0), new BirthDeathOwnerLambda(this, 1), new BirthDeathOwnerLambda(this, 2));
        this.processViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FilterViewModel.class), new BirthDeathOwnerLambda(this, 3), new BirthDeathOwnerLambda(this, 4), new BirthDeathOwnerLambda(this, 5));
        this.observationListener = new MultiCaseListener(1, this);
    }

    @Override
    public final ObservationSearchFragment newInstance(ObservationType observationType, Long entityId) {
        Intrinsics.checkNotNullParameter(observationType, "observationType");
        ObservationSearchFragment searchFragment = super.newInstance(observationType, entityId);
        // requireArguments throws IllegalStateException if the superclass created the fragment
        // without arguments; the flag is added to that bundle.
        searchFragment.requireArguments().putBoolean("registerBirth", true);
        return searchFragment;
    }

    @Override
    public final List getObservationProcesses() {
        String reportType = getReportType();
        List filterList = CollectionsKt.createListBuilder();

        // Suckling and farrowing processes are always offered, and natural deaths add stillborn
        // and mummified. Example: a euthanized piglet gives two filters, a natural death gives
        // four.
        SqlFilter filter1 = new SqlFilter("observationProcesses", "suckling");
        filter1.equalToValue(Boolean.TRUE);
        filterList.add(filter1);

        SqlFilter filter2 = new SqlFilter("observationProcesses", "farrowing");
        filter2.equalToValue(Boolean.TRUE);
        filterList.add(filter2);

        if (reportType.equals("reportDeathNatural")) {
            SqlFilter filter3 = new SqlFilter("observationProcesses", "stillborn");
            filter3.equalToValue(Boolean.TRUE);
            filterList.add(filter3);

            SqlFilter filter4 = new SqlFilter("observationProcesses", "mummified");
            filter4.equalToValue(Boolean.TRUE);
            filterList.add(filter4);
        }

        List copyList = CollectionsKt.build(filterList);
        QueryBuilder queryBuilder = DatabaseTables.EMPTY_TABLE.notArchivedObservations().withProcessTypes(reportType);
        SqlFilter[] dataSource = (SqlFilter[]) copyList.toArray(new SqlFilter[0]);
        // The filters are OR-ed, so an observation matching any one flagged process qualifies.
        QueryBuilder observations = queryBuilder.orConditions(Arrays.copyOf(dataSource, dataSource.length));
        // The observation query is wrapped as EntityQuery variant 28 and passed with true to build
        // the list of types.
        return ObservationTypeDialogHelper.buildObservationTypes(new EntityQuery(ModelFinder.ensureTable(observations, "observations"), 28), true);
    }

    public final FilterViewModel getProcessViewModel() {
        return (FilterViewModel) this.processViewModel.getValue();
    }

    public final String getReportType() {
        // Comparing from the literal's side means a null death type counts as a natural death.
        if ("euthanized".equals(((BirthRegistrationViewModel) this.observationViewModel.getValue()).getOrCreatePiglet().getDeathType())) {
            return "reportDeathEuthanize";
        }
        return "reportDeathNatural";
    }
}
