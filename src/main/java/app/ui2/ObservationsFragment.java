/*
 * Observation registration screen on a pager fragment: onCreateView inflates the form, joins the
 * observation tabs to the pager, and wires notes, save and delete. The FilterViewModel comes from
 * createViewModelLazy and is read through getViewModel. Its selection list feeds
 * observationsListener from onCreateView until onDestroy, and onResume passes the first valid
 * selected pig id to updateFormState, which sets the notes hint and the delete button state.
 * getObservationProcesses looks up observation types for the PIG_ID argument under the same
 * registerObservations key that onCreateView stores in the view model.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.db.ModelFinder;
import app.db.SqlFilter;
import app.farm.util.StringUtils;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.pigs.FilterViewModel;
import app.ui.InputWatcher;
import app.ui.MultiCaseListener;
import app.ui.binding.FarrowingFinishedBindingBase;
import app.ui4.ObservationTypeDialogHelper;
import eu.renrinex.android.fragment.ObservationPagerFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import kotlin.jvm.internal.Reflection;
import java.util.List;
import eu.renrinex.android.R;

public final class ObservationsFragment extends ObservationPagerFragment {
    /**
     * A single instance is kept so that removeOnListChangedCallback in onDestroy receives the very
     * object added in onCreateView; a new listener there would not be removed.
     */
    public final MultiCaseListener observationsListener = new MultiCaseListener(6, this);
    /**
     * Null until onCreateView runs; every later read checks it and throws
     * UninitializedPropertyAccessException while it is still null.
     */
    public FarrowingFinishedBindingBase binding;
    /**
     * Built on the first getViewModel call; createViewModelLazy takes the OwnerViewModelLambda
     * kinds 0, 1 and 2 as its store, creation-extras and factory producers.
     */
    public final kotlin.Lazy viewModelLazy = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FilterViewModel.class), new OwnerViewModelLambda(this, 0), new OwnerViewModelLambda(this, 1), new OwnerViewModelLambda(this, 2));

    /**
     * Looks only at index 0: an empty list or a first value of -1 gives null, and any other value
     * is returned as is. For example, [-1, 7] gives null and [7, -1] gives 7. A first element that
     * is not a Long throws ClassCastException.
     */
    public static Long firstValidPigId(ObservableList list) {
        Long l;
        if (!list.isEmpty()) {
            l = (Long) list.get(0);
        } else {
            l = null;
        }
        if (l != null && l.longValue() == -1) {
            return null;
        }
        return l;
    }

    public final FilterViewModel getViewModel() {
        return (FilterViewModel) this.viewModelLazy.getValue();
    }

    /**
     * A null id sets one hint and enables delete only when StringUtils.isBlank reports the notes
     * as not blank. A non-null id sets another hint and always enables delete. For example, no pig
     * with empty notes leaves delete disabled, and no pig with typed notes enables it.
     */
    public final void updateFormState(Long l) {
        boolean z;
        if (l == null) {
            FarrowingFinishedBindingBase farrowingFinishedBindingBase = this.binding;
            if (farrowingFinishedBindingBase != null) {
                farrowingFinishedBindingBase.notesField.setHint(2131888073);
                FarrowingFinishedBindingBase farrowingFinishedBindingBase2 = this.binding;
                if (farrowingFinishedBindingBase2 != null) {
                    if (StringUtils.isBlank(farrowingFinishedBindingBase2.notesField.getText().toString())) {
                        z = false;
                    } else {
                        z = true;
                    }
                    FarrowingFinishedBindingBase farrowingFinishedBindingBase3 = this.binding;
                    if (farrowingFinishedBindingBase3 != null) {
                        farrowingFinishedBindingBase3.deleteButton.setEnabled(z);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FarrowingFinishedBindingBase farrowingFinishedBindingBase4 = this.binding;
        if (farrowingFinishedBindingBase4 != null) {
            farrowingFinishedBindingBase4.notesField.setHint(2131887504);
            FarrowingFinishedBindingBase farrowingFinishedBindingBase5 = this.binding;
            if (farrowingFinishedBindingBase5 != null) {
                farrowingFinishedBindingBase5.deleteButton.setEnabled(true);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned root to
        // container itself.
        this.binding = (FarrowingFinishedBindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_observation_registration, container, false);
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding != null) {
            // Tying the binding to the view lifecycle stops LiveData-driven updates once the view
            // is destroyed, even while the fragment lives on.
            viewDataBinding.setLifecycleOwner(getViewLifecycleOwner());
            FarrowingFinishedBindingBase farrowingFinishedBindingBase = this.binding;
            if (farrowingFinishedBindingBase != null) {
                TabLayout tabLayout = farrowingFinishedBindingBase.notesHolder.observationTabs;
                Intrinsics.checkNotNullExpressionValue(tabLayout, "observationTabs");
                FarrowingFinishedBindingBase farrowingFinishedBindingBase2 = this.binding;
                if (farrowingFinishedBindingBase2 != null) {
                    ViewPager2 viewPager2 = farrowingFinishedBindingBase2.notesHolder.viewPager;
                    Intrinsics.checkNotNullExpressionValue(viewPager2, "viewPager");
                    setupTabs(tabLayout, viewPager2);
                    getViewModel().selection.addOnListChangedCallback(this.observationsListener);
                    // Stores the registerObservations key as the view model's pigs value;
                    // getObservationProcesses passes the same key to ObservationTypeDialogHelper.
                    getViewModel().pigs.setValue("registerObservations");
                    FarrowingFinishedBindingBase farrowingFinishedBindingBase3 = this.binding;
                    if (farrowingFinishedBindingBase3 != null) {
                        // Notes edits go to an InputWatcher with case 4 on this fragment;
                        // updateFormState reads the same notes text when no pig is selected.
                        farrowingFinishedBindingBase3.notesField.addTextChangedListener(new InputWatcher(4, this));
                        FarrowingFinishedBindingBase farrowingFinishedBindingBase4 = this.binding;
                        if (farrowingFinishedBindingBase4 != null) {
                            // Save and delete share ObservationsClickListener, told apart by
                            // variant 0 and variant 1.
                            farrowingFinishedBindingBase4.saveButton.setOnClickListener(new ObservationsClickListener(this, 0));
                            FarrowingFinishedBindingBase farrowingFinishedBindingBase5 = this.binding;
                            if (farrowingFinishedBindingBase5 != null) {
                                farrowingFinishedBindingBase5.deleteButton.setOnClickListener(new ObservationsClickListener(this, 1));
                                ViewDataBinding viewDataBinding2 = this.binding;
                                if (viewDataBinding2 != null) {
                                    View view = viewDataBinding2.getRoot();
                                    Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
                                    return view;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The callback is detached after super.onDestroy(), so later selection changes no longer
        // reach this fragment.
        getViewModel().selection.removeOnListChangedCallback(this.observationsListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Recomputes the hint and delete state from the current selection on every resume; an
        // empty selection, or one starting with -1, passes null.
        updateFormState(firstValidPigId(getViewModel().selection));
    }

    @Override
    public final List getObservationProcesses() {
        // Filters the pigs table on _id equal to the required PIG_ID argument, wraps the result in
        // a PigQuery2, and returns whatever ObservationTypeDialogHelper finds for the
        // registerObservations key.
        SqlFilter sqlFilter = new SqlFilter("pigs", "_id");
        sqlFilter.equalToValue(getRequiredLongArgument("nl.leeo.extra.PIG_ID"));
        return ObservationTypeDialogHelper.getObservationTypes(new PigQuery2(ModelFinder.ensureTable(DatabaseTables.PIGS.having(new SqlFilter[]{sqlFilter}), "pigs"), 0), new String[]{"registerObservations"});
    }
}
