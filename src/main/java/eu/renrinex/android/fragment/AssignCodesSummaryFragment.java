/*
 * Shows a list of the allocated sequences recorded in AssignCodesViewModel, plus a card bound to
 * the pig-selection view model. The constructor only sets up three Lazy view-model handles; none
 * is created until getValue is first called, which happens in onCreateView and onResume. onCreate
 * builds the adapter, onCreateView inflates the layout and attaches that adapter to the recycler
 * view, and onResume refreshes the toolbar labels, clears the summary's loading and pending-save
 * flags, and resubmits the list. getBinding throws until onCreateView has assigned the binding, so
 * it must not be called before the view exists.
 */
package eu.renrinex.android.fragment;

import app.listener.ClickListener;

import app.ui.binding.CardListBinding4;
import app.ui.binding.PigCollectionCardBinding;

import kotlin.Lazy;

import app.util.ListUtils;

import app.ui2.AssignCodesSummaryLambda;
import app.ui2.SyncAwareFragment;


import androidx.fragment.app.FragmentViewModelLazyKt;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import eu.renrinex.android.R;

import java.util.ArrayList;

import adapter.MultiTypeAdapter;

import app.pigs.AssignCodesViewModel;
import app.pigs.LabelViewModel;
import app.pigs.AllocatedSequence;
import app.pigs.PigSelectionViewModel;
import androidx.databinding.DataBindingUtil;

public final class AssignCodesSummaryFragment extends SyncAwareFragment {
    public final Lazy toolbarViewModel;
    public final Lazy summaryViewModel;
    public final Lazy selectionViewModel;
    /**
     * Created once per fragment instance in onCreate, so a recreated view reattaches this same
     * adapter rather than a new one.
     */
    public MultiTypeAdapter adapter;
    /**
     * Null until onCreateView runs; read it through getBinding, which fails loudly instead of
     * returning null.
     */
    public CardListBinding4 binding;

    public AssignCodesSummaryFragment() {
        final AssignCodesSummaryLambda selectionFactory;
        final AssignCodesSummaryLambda selectionExtras;
        final AssignCodesSummaryLambda selectionStore;
        // Each view model gets three producer objects, for its store, creation extras and factory,
        // passed to createViewModelLazy in that order; the integer code picks which of the three
        // roles an instance plays.
        selectionStore = new AssignCodesSummaryLambda(this, 6);
        selectionExtras = new AssignCodesSummaryLambda(this, 7);
        selectionFactory = new AssignCodesSummaryLambda(this, 8);
        this.selectionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class),
                selectionStore,
                selectionExtras,
                selectionFactory);

        final AssignCodesSummaryLambda summaryFactory;
        final AssignCodesSummaryLambda summaryExtras;
        final AssignCodesSummaryLambda summaryStore;
        summaryStore = new AssignCodesSummaryLambda(this, 3);
        summaryExtras = new AssignCodesSummaryLambda(this, 4);
        summaryFactory = new AssignCodesSummaryLambda(this, 5);
        this.summaryViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AssignCodesViewModel.class),
                summaryStore,
                summaryExtras,
                summaryFactory);

        final AssignCodesSummaryLambda toolbarFactory;
        final AssignCodesSummaryLambda toolbarExtras;
        final AssignCodesSummaryLambda toolbarStore;
        toolbarStore = new AssignCodesSummaryLambda(this, 0);
        toolbarExtras = new AssignCodesSummaryLambda(this, 1);
        toolbarFactory = new AssignCodesSummaryLambda(this, 2);
        this.toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class),
                toolbarStore,
                toolbarExtras,
                toolbarFactory);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext is valid here because onCreate only runs once the fragment is attached.
        adapter = new MultiTypeAdapter(requireContext(), 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        int resource = CardListBinding4.NONE;
        // attachToRoot is false, so the returned root is not added to the container here; it is
        // added when this method returns it.
        binding = (CardListBinding4) DataBindingUtil.inflate(inflater, R.layout.fragment_assign_codes_summary, container, false);
        // Using the view's lifecycle rather than the fragment's stops LiveData-driven binding
        // updates once the view is destroyed.
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        // generated binding setter for the selection view model
        PigCollectionCardBinding bindingImpl = (PigCollectionCardBinding) getBinding();
        // This getValue call is the first access, so it is where the selection view model is
        // actually obtained.
        bindingImpl.setViewModel((PigSelectionViewModel) selectionViewModel.getValue());
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        getBinding().cardView.setOnClickListener(new ClickListener(14, this));
        View view = getBinding().getRoot();
        // Throws a NullPointerException naming getRoot if the binding returned no root, rather
        // than returning null to the framework.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((LabelViewModel) toolbarViewModel.getValue()).setFirstLabel(getString(R.string.distribute_pigs));
        ((LabelViewModel) toolbarViewModel.getValue()).setSecondLabel(getString(R.string.label_summary));
        ((AssignCodesViewModel) summaryViewModel.getValue()).isLoading.setValue(Boolean.FALSE);
        ((AssignCodesViewModel) summaryViewModel.getValue()).hasPendingSave.setValue(Boolean.FALSE);
        // The list shown is the previous states followed by at most one current state. For
        // example, previous states [A, B] with a current state at position 3 gives [A, B,
        // current]; the same current state at position 0, or no current state, gives just [A, B].
        AssignCodesViewModel summary = (AssignCodesViewModel) summaryViewModel.getValue();
        ArrayList list = ListUtils.toMutableList(summary.previousStates);
        AllocatedSequence current = summary.currentState;
        if (current != null && current.position > 0) {
            list.add(current);
        }
        // The list is rebuilt and submitted on every resume, so returning to this screen picks up
        // states added elsewhere in the meantime.
        adapter.submitList(ListUtils.toList(list));
    }

    /**
     * Returns the binding, or throws UninitializedPropertyAccessException naming binding when it
     * has not been set; the trailing return null is never reached because that call always throws.
     */
    public final CardListBinding4 getBinding() {
        CardListBinding4 cardListBinding4 = binding;
        if (cardListBinding4 != null) {
            return cardListBinding4;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }
}
