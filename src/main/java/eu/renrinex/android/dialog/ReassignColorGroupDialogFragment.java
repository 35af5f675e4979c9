/*
 * Dialog that lists the color groups held by PigGroupViewModel2 and moves the pig from the
 * arguments into the group the user taps. The adapter is created in onCreate, bound to the list in
 * onCreateView, and refilled from the view model's groups on every resume. A tap removes the pig
 * from its current group, adds it to the chosen one, posts single-use events and then dismisses.
 */
package eu.renrinex.android.dialog;


import app.ui.binding.ItemBinding4;
import app.ui.binding.RecyclerContainerBinding;

import kotlin.Lazy;

import app.ui.BaseDialogFragment;
import app.ui.FragmentArgumentsSupplier;
import app.ui.FragmentOwnerSupplier;
import app.ui.ReassignColorGroupArgs;

import kotlin.collections.CollectionsKt;


import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui4.PigColorGroup;
import app.ui4.SingleUseValue;

import adapter.ItemActionListener;
import adapter.MultiTypeAdapter2;

import androidx.recyclerview.widget.ListAdapter;

import app.pigs.PigAndGroup;
import app.pigs.PigGroupViewModel2;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class ReassignColorGroupDialogFragment extends BaseDialogFragment implements ItemActionListener {

    /**
     * Resolved on first getValue rather than at construction, once the fragment can supply its
     * owner and factory.
     */
    public final Lazy reassignViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigGroupViewModel2.class), new FragmentOwnerSupplier(this, 0), new FragmentOwnerSupplier(this, 1), new FragmentOwnerSupplier(this, 2));

    public final androidx.navigation.NavArgsLazy colorGroupArgs = new androidx.navigation.NavArgsLazy(Reflection.getOrCreateKotlinClass(ReassignColorGroupArgs.class), new FragmentArgumentsSupplier(0, this));

    public MultiTypeAdapter2 adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before onCreateView binds it, with this fragment as the item action
        // listener.
        adapter = new MultiTypeAdapter2(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        int noFlags = ItemBinding4.NONE;
        ItemBinding4 binding = (ItemBinding4) DataBindingUtil.inflate(inflater, R.layout.dialog_reassign_color_group, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        RecyclerContainerBinding item = binding.item;
        item.listView.setLayoutManager(new LinearLayoutManager(requireContext()));
        MultiTypeAdapter2 adapter2 = adapter;
        // Throws if onCreate has not yet created the adapter.
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        item.listView.setAdapter(adapter2);
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onItemAction(MultiTypeAdapter2 adapter2, int position) {
        Intrinsics.checkNotNullParameter(adapter2, "adapter");
        PigColorGroup pigColorGroup = (PigColorGroup) adapter2.getCurrentList().get(position);
        // A null item at the tapped position is ignored, and the dialog stays open.
        if (pigColorGroup == null) {
            return;
        }
        PigGroupViewModel2 pigGroupViewModel2 = (PigGroupViewModel2) reassignViewModel.getValue();
        long pigId = ((ReassignColorGroupArgs) colorGroupArgs.getValue()).getPigId();
        PigColorGroup pigColorGroup2 = pigGroupViewModel2.findGroupByPigId(pigId);
        // Tapping the pig's current group changes nothing and only dismisses.
        if (!Intrinsics.areEqual(pigColorGroup2, pigColorGroup)) {
            if (pigColorGroup2 != null) {
                pigColorGroup2.removePig(pigId);
            }
            // Read before addPig. A group without an id also posts a groupEvents value.
            boolean isUndefinedGroup = pigColorGroup.groupId == null;
            pigColorGroup.addPig(pigId);
            // postValue hands the value to the main thread later, so observers see it after this
            // call returns.
            pigGroupViewModel2.assignedGroup.postValue(new SingleUseValue(new PigAndGroup(pigId, pigColorGroup)));
            if (isUndefinedGroup) {
                pigGroupViewModel2.groupEvents.postValue(new SingleUseValue(pigColorGroup));
            }
        }
        dismiss();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ListAdapter listAdapter = adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Copies the groups into a new list. ListAdapter ignores a second submit of the same list
        // instance, so changes to the shared list would not be diffed.
        listAdapter.submitList(CollectionsKt.toList(((PigGroupViewModel2) reassignViewModel.getValue()).groups));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            // Window.FEATURE_NO_TITLE must be requested before content is set.
            window.requestFeature(1);
        }
        return dialog;
    }
}
