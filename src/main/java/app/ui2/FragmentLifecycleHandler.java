/*
 * Watches the child fragments of a pig selection screen and configures each one as it appears. On
 * attach, and only while the owner has no pig selection yet, a search fragment receives a data
 * source built from the owner's selection model with mode 2, and a grouped list fragment receives
 * the model itself. When a child's view is created, a recycler list gets its padding adjusted
 * later, and a selection list gets an observer that reports selection changes to the scan options
 * binding.
 */
package app.ui2;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ui.binding.ScanOptionsBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentLifecycleHandler extends FragmentManager.FragmentLifecycleCallbacks {
    public final BasePigSelectionFragment owner;
    public final ScanOptionsBinding navigationHandler;

    public FragmentLifecycleHandler(BasePigSelectionFragment basePigSelectionFragment, ScanOptionsBinding scanOptionsBinding) {
        this.owner = basePigSelectionFragment;
        this.navigationHandler = scanOptionsBinding;
    }

    @Override // androidx.fragment.app.FragmentManager$FragmentLifecycleCallbacks
    public final void onFragmentAttached(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment, android.content.Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "f");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        BasePigSelectionFragment basePigSelectionFragment = this.owner;
        // Nothing is assigned once a pig selection exists, so children attached after that keep
        // whatever source they already have.
        if (basePigSelectionFragment.getPigSelection() == null) {
            if (fragment instanceof PigSearchFragment) {
                ((PigSearchFragment) fragment).setDataSource(basePigSelectionFragment.getSelectionModel().withMode(2).build());
            } else if (fragment instanceof GroupedPigListFragment) {
                ((GroupedPigListFragment) fragment).model = basePigSelectionFragment.getSelectionModel();
            }
        }
    }

    @Override // androidx.fragment.app.FragmentManager$FragmentLifecycleCallbacks
    public final void onFragmentViewCreated(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment, View view, android.os.Bundle savedInstanceState) {
        RecyclerListFragment baseBinding;
        RecyclerView actionQueue;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "f");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "v");
        // The padding adjustment is posted to the recycler view to run later on its thread rather
        // than during view creation; a list whose recycler view is still null is skipped.
        if ((fragment instanceof RecyclerListFragment) && (actionQueue = (baseBinding = (RecyclerListFragment) fragment).recyclerView) != null) {
            actionQueue.post(new PaddingAdjuster(this.navigationHandler, actionQueue, 0));
        }
        // the selection button says whether it moves the chosen pigs or all of them
        if (fragment instanceof SelectionFragment list && list.selectionTracker != null) {
            // The observer is only added when the list has a selection tracker, and it is given
            // that same tracker.
            list.selectionTracker.addObserver(new SelectionChangeListener(list.selectionTracker, 0, this.navigationHandler));
        }
    }
}
