/*
 * Base for fragments that act on a chosen set of pigs. On first creation it inflates a container
 * with a toggle group and an extended button, checks the primary toggle and opens a grouped pig
 * list as a top-bar overlay. The current selection is read from the fragment arguments. Subclasses
 * react to selection changes through onSelectionChanged, and two view models are built lazily from
 * OwnerStoreLambda providers.
 */
package app.ui2;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.model.state.PigSampleSummaryVM;
import app.pig2.PigQuery2;
import app.pigs.PigSelectionViewModel;
import app.ui.ClickDispatcher;
import app.ui.binding.ScanOptionsBinding;
import app.ui4.ClientUtils;

import eu.renrinex.android.PigSelection;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import eu.renrinex.android.R;

public abstract class BasePigSelectionFragment extends SyncAwareFragment {
    /**
     * Built on first access. Providers 0, 1 and 2 supply store, extras and factory, matching
     * createViewModelLazy's parameter order; the pen view model below uses 3, 4 and 5 the same
     * way.
     */
    public final kotlin.Lazy pigViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class), new OwnerStoreLambda(this, 0), new OwnerStoreLambda(this, 1), new OwnerStoreLambda(this, 2));
    public final kotlin.Lazy penViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigSampleSummaryVM.class), new OwnerStoreLambda(this, 3), new OwnerStoreLambda(this, 4), new OwnerStoreLambda(this, 5));

    /**
     * Opens the list in choice mode 2 and forwards the current selection only when one exists, so
     * otherwise the list gets no selection key.
     */
    public static void showSelectionList(BasePigSelectionFragment BasePigSelectionFragment) {
        final GroupedPigListFragment groupedPigListFragment = new GroupedPigListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("nl.leeo.extra.CHOICE_MODE", 2);
        PigSelection pigSelection = BasePigSelectionFragment.getPigSelection();
        if (pigSelection != null) {
            bundle.putParcelable("nl.leeo.extra.PIG_SELECTION", pigSelection);
        }
        groupedPigListFragment.setArguments(bundle);
        BasePigSelectionFragment.showTopBarOverlay(2131297188, groupedPigListFragment, null, 4);
    }

    /**
     * Never returns null: with no selection, or a selection lacking a model, it builds a new pigs
     * query with 0 as the second argument.
     */
    public PigQuery2 getSelectionModel() {
        PigSelection pigSelection = getPigSelection();
        if (pigSelection != null) {
            PigQuery2 model = pigSelection.getModel();
            if (model != null) {
                return model;
            }
        }
        return new PigQuery2(ClientUtils.createQuery("pigs"), 0);
    }

    public abstract void onSelectionChanged(PigSelection selection);

    /**
     * Yields null when arguments are missing, the key is absent or the stored parcelable is null.
     */
    public PigSelection getPigSelection() {
        Bundle bundle = getArguments();
        Object selection;
        if (bundle != null && bundle.containsKey("nl.leeo.extra.PIG_SELECTION")) {
            // The typed parcelable lookup is used from API 33 on
            if (Build.VERSION.SDK_INT >= 33) {
                selection = bundle.getParcelable("nl.leeo.extra.PIG_SELECTION", PigSelection.class);
            } else {
                // Older releases use the untyped overload, which is deprecated from API 33.
                selection = bundle.getParcelable("nl.leeo.extra.PIG_SELECTION");
            }
            if (selection == null) {
                selection = null;
            }
        } else {
            selection = null;
        }
        return (PigSelection) selection;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ScanOptionsBinding scanOptionsBinding = (ScanOptionsBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_move_out_container, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(scanOptionsBinding, "inflate(...)");
        // The false flag limits the callbacks to this fragment's direct children, not their
        // descendants.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentLifecycleHandler(this, scanOptionsBinding), false);
        final int listenerIndex = 0;
        scanOptionsBinding.toggleGroup.addOnButtonCheckedListener(new MenuChoiceListener(listenerIndex, this));
        scanOptionsBinding.fabExtended.setOnClickListener(new ClickDispatcher(scanOptionsBinding, 4, this));
        // A null saved state means first creation. On recreation the child fragments come back
        // from saved state, so the list is not added again.
        if (bundle == null) {
            scanOptionsBinding.primaryButton.setChecked(true);
            showSelectionList(this);
        }
        View view = scanOptionsBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }
}
