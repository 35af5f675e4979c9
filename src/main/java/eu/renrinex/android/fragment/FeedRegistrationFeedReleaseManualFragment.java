/*
 * Shows the current pen feed entries in a UnitsAdapter list, with two buttons for manual feed
 * release. The adapter lives from onCreate onward, while the binding exists only between
 * onCreateView and onDestroyView. onDestroyView detaches the adapter from the list and clears the
 * binding. onResume sets the toolbar labels and submits the FeederViewModel's penFeedEntries to
 * the adapter.
 */
package eu.renrinex.android.fragment;

import kotlin.Lazy;


import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import adapter.UnitsAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.ListButtonsBinding;

import app.ui2.FeedReleaseClickListener;
import ui.FeedReleaseManualLambda;
import app.ui2.SyncAwareFragment;

import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class FeedRegistrationFeedReleaseManualFragment extends SyncAwareFragment {
    public final Lazy toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class), new FeedReleaseManualLambda(this, 0), new FeedReleaseManualLambda(this, 1), new FeedReleaseManualLambda(this, 2));
    public final Lazy releaseViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FeederViewModel.class), new FeedReleaseManualLambda(this, 3), new FeedReleaseManualLambda(this, 4), new FeedReleaseManualLambda(this, 5));
    public ListButtonsBinding binding;
    /**
     * Created once in onCreate and reused when the view is re-created; only its lifecycle owner is
     * replaced on each onCreateView.
     */
    public UnitsAdapter adapter;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // requireContext is usable here because onCreate runs after the fragment is attached.
        this.adapter = new UnitsAdapter(this.requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ListButtonsBinding listButtonsBinding0 = (ListButtonsBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_feed_registration_feed_release_manual, viewGroup, false);
        this.binding = listButtonsBinding0;
        // Every read of binding or adapter is null-checked and throws with the field's name.
        // binding is set only in G0 and cleared when the view is destroyed, and adapter only in E0.
        if(listButtonsBinding0 == null) {
            // throwUninitializedPropertyAccessException always throws; the throw null after it
            // only ends the branch for the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        listButtonsBinding0.setLifecycleOwner(this.getViewLifecycleOwner());

        UnitsAdapter unitsAdapter = this.adapter;
        if (unitsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        // Set on every onCreateView because the adapter outlives each view, so it always holds the
        // current view's lifecycle owner.
        unitsAdapter.lifecycleOwner = this.getViewLifecycleOwner();

        ListButtonsBinding listButtonsBinding1 = this.binding;
        if(listButtonsBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        listButtonsBinding1.itemList.setLayoutManager(new LinearLayoutManager(getContext()));

        ListButtonsBinding listButtonsBinding3 = this.binding;
        if(listButtonsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Nested scrolling is turned off, so the list scrolls with its parent.
        listButtonsBinding3.itemList.setNestedScrollingEnabled(false);
        ListButtonsBinding listButtonsBinding4 = this.binding;
        if(listButtonsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        UnitsAdapter unitsAdapter2 = this.adapter;
        if(unitsAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        listButtonsBinding4.itemList.setAdapter(unitsAdapter2);

        ListButtonsBinding listButtonsBinding5 = this.binding;
        if(listButtonsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Index 0 goes to the first button and index 1 to the second; the same local variable is
        // reused for both listeners.
        FeedReleaseClickListener second = new FeedReleaseClickListener(this, 0);
        listButtonsBinding5.firstButton.setOnClickListener(second);

        ListButtonsBinding listButtonsBinding6 = this.binding;
        if(listButtonsBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        second = new FeedReleaseClickListener(this, 1);
        listButtonsBinding6.secondButton.setOnClickListener(second);
        ViewDataBinding viewDataBinding0 = this.binding;
        if(viewDataBinding0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        View view0 = viewDataBinding0.getRoot();
        Intrinsics.checkNotNullExpressionValue(view0, "getRoot(...)");
        return view0;
    }

    @Override
    public void onDestroyView() {
        ListButtonsBinding listButtonsBinding0 = this.binding;
        if(listButtonsBinding0 != null) {
            // The long-lived adapter is detached from the list before the binding is cleared; the
            // null check covers a view that was never created.
            listButtonsBinding0.itemList.setAdapter(null);
        }

        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((LabelViewModel)this.toolbarViewModel.getValue()).setFirstLabel(this.getText(R.string.feed_registration_filterable_pen_list_value));
        ((LabelViewModel)this.toolbarViewModel.getValue()).setSecondLabel(this.getText(R.string.feed_registration_feed_release_manual));

        // Throws if onCreate has not set the adapter; otherwise the current penFeedEntries are
        // resubmitted on every resume.
        UnitsAdapter unitsAdapter = this.adapter;
        if(unitsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        FeederViewModel releaseViewModel = this.getReleaseViewModel();
        unitsAdapter.submitList(releaseViewModel.penFeedEntries);
    }

    public final FeederViewModel getReleaseViewModel() {
        return (FeederViewModel)this.releaseViewModel.getValue();
    }
}
