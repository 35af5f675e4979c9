/*
 * Builds a tabbed pager of observation search pages. onCreateView inflates the layout into binding
 * and hands its tab strip and pager to setupTabs, which picks the list of observation types and
 * gives it to an ObservationPagerAdapter. getObservationProcesses reads process names from the
 * arguments or, when there are none, from the pigs value of the shared FilterViewModel, and
 * resolves them against that model's messages value. newInstance builds each page's argument
 * bundle and copies the choice mode and registerBirth flag from this fragment's own arguments.
 */
package eu.renrinex.android.fragment;

import app.databinding.adapters.DispatchAdapter;

import app.ui.binding.TabPagerBinding;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

import com.google.android.material.tabs.TabLayoutMediator;


import app.ui2.SyncAwareFragment;
import app.ui2.ObservationPagerAdapter;
import app.ui2.ObservationSearchFragment;
import app.ui2.ViewModelStoreSupplier;


import androidx.fragment.app.FragmentViewModelLazyKt;

import app.pig2.PigQuery2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

import app.ui4.ObservationType;
import app.ui4.ObservationTypeDialogHelper;

import app.pigs.FilterViewModel;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public class ObservationPagerFragment extends SyncAwareFragment {
    /**
     * Nothing is created until the first getValue. The three ViewModelStoreSupplier variants fill
     * the store, creation-extras and factory slots of createViewModelLazy, in that order.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FilterViewModel.class), new ViewModelStoreSupplier(this, 0), new ViewModelStoreSupplier(this, 1), new ViewModelStoreSupplier(this, 2));
    /**
     * Set in onCreateView. Each read below is null-checked and throws
     * UninitializedPropertyAccessException naming binding if the field is null.
     */
    public TabPagerBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the container adds the returned root itself.
        TabPagerBinding tabPagerBinding = (TabPagerBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_observation, viewGroup, false);
        this.binding = tabPagerBinding;
        // throwUninitializedPropertyAccessException always throws, so the throw null after it is
        // not reached; the same pattern guards every later read of binding.
        if (tabPagerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Uses the view lifecycle, so bound LiveData stops updating the layout once the view is
        // destroyed.
        tabPagerBinding.setLifecycleOwner(getViewLifecycleOwner());
        TabPagerBinding tabPagerBinding2 = this.binding;
        if (tabPagerBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout tabLayout = tabPagerBinding2.tabLayout;
        Intrinsics.checkNotNullExpressionValue(tabLayout, "observationTabs");
        TabPagerBinding tabPagerBinding3 = this.binding;
        if (tabPagerBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewPager2 viewPager2 = tabPagerBinding3.pager;
        Intrinsics.checkNotNullExpressionValue(viewPager2, "viewPager");
        // The adapter and tabs are set before the root is returned.
        setupTabs(tabLayout, viewPager2);
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding != null) {
            View root = viewDataBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Builds one page's arguments. CHOICE_MODE is copied from this fragment's arguments and
     * defaults to 1 when there are none or the key is absent. registerBirth is put only when it is
     * true, and PIG_ID is left out when l is null. Example: type value "other", no arguments and l
     * = 7 give CHOICE_MODE 1, SHOW_OTHER true and PIG_ID 7.
     */
    public ObservationSearchFragment newInstance(ObservationType observationType, Long l) {
        Intrinsics.checkNotNullParameter(observationType, "observationType");
        ObservationSearchFragment observationSearchFragment = new ObservationSearchFragment();
        Bundle bundle = new Bundle();
        String str = observationType.value;
        bundle.putString("::ObservationType", str);
        bundle.putInt("nl.leeo.extra.CHOICE_MODE", getArguments() != null ? getArguments().getInt("nl.leeo.extra.CHOICE_MODE", 1) : 1);
        if (getArguments() != null && getArguments().getBoolean("registerBirth")) {
            bundle.putBoolean("registerBirth", true);
        }
        // SHOW_OTHER is true only for the type values "all" and "other".
        bundle.putBoolean("nl.leeo.extra.SHOW_OTHER", str.equals("all") || str.equals("other"));
        if (l != null) {
            bundle.putLong("nl.leeo.extra.PIG_ID", l.longValue());
        }
        observationSearchFragment.setArguments(bundle);
        return observationSearchFragment;
    }

    /**
     * Arguments take precedence. Without them, a non-null pigs value becomes a one-element array.
     * A non-empty array is copied and resolved against messages; a null or empty array resolves
     * with no names. Example: no arguments and pigs = "x" give getObservationTypes(messages,
     * ["x"]).
     */
    public List getObservationProcesses() {
        String[] stringArray = getArguments() != null ? getArguments().getStringArray("nl.leeo.extra.OBSERVATION_PROCESSES") : null;
        if (stringArray == null) {
            String str = (String) ((FilterViewModel) this.viewModel.getValue()).pigs.getValue();
            if (str != null) {
                stringArray = new String[]{str};
            }
            else {
                stringArray = null;
            }
        }
        if (stringArray != null && stringArray.length != 0) {
            return ObservationTypeDialogHelper.getObservationTypes((PigQuery2) ((FilterViewModel) this.viewModel.getValue()).messages.getValue(), Arrays.copyOf(stringArray, stringArray.length));
        }
        return ObservationTypeDialogHelper.getObservationTypes((PigQuery2) ((FilterViewModel) this.viewModel.getValue()).messages.getValue(), new String[0]);
    }

    /**
     * The observations this picker offers: the pigs and process names of the filter view model,
     * the arguments' process names taking precedence (as in getObservationProcesses). Pickers for
     * one action override it.
     */
    public app.filter.ObservationFilter createFilter() {
        String[] processes = getArguments() != null ? getArguments().getStringArray("nl.leeo.extra.OBSERVATION_PROCESSES") : null;
        if (processes == null) {
            String process = (String) ((FilterViewModel) this.viewModel.getValue()).pigs.getValue();
            // Unlike getObservationProcesses, a missing pigs value becomes an empty array, so
            // create never receives null.
            processes = process != null ? new String[]{process} : new String[0];
        }
        return app.query.ObservationFilters.create((PigQuery2) ((FilterViewModel) this.viewModel.getValue()).messages.getValue(), processes);
    }

    /**
     * Screens shorter than 400dp get a single "all" type instead of the resolved processes. A
     * one-entry list hides the tab strip (8 is View.GONE) and attaches no mediator. Any other
     * size, an empty list included, gets a TabLayoutMediator whose DispatchAdapter variant 5 sets
     * up each tab from the list.
     */
    public final void setupTabs(TabLayout tabLayout, ViewPager2 viewPager2) {
        List observationProcesses;
        Intrinsics.checkNotNullParameter(tabLayout, "tabLayout");
        Intrinsics.checkNotNullParameter(viewPager2, "viewPager");
        if(tabLayout.getResources().getConfiguration().screenHeightDp < 400) {
            observationProcesses = CollectionsKt.listOf(new ObservationType("all"));
        }
        else {
            observationProcesses = getObservationProcesses();
        }
        viewPager2.setAdapter(new ObservationPagerAdapter(this, observationProcesses));
        if(observationProcesses.size() == 1) {
            tabLayout.setVisibility(8);
        }
        else {
            new TabLayoutMediator(tabLayout, viewPager2, new DispatchAdapter(observationProcesses, 5, this)).attach();
        }
    }
}
