/*
 * Lists pig color groups and opens the editor for a tapped one. onCreateView inflates a list card,
 * binds PigGroupViewModel2 to it, expands the card only when weighing is disabled, and gives the
 * RecyclerView a ConcatAdapter whose first part is a MultiTypeAdapter2 and whose second is a
 * PigColorGroupAdapter. onResume sends the current groups to the MultiTypeAdapter2, and
 * onItemAction turns a position in that adapter's list into an EditGroupAction carrying the
 * group's id. onCreateView must run before onResume, because onResume throws when no adapter has
 * been created yet.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.ListCardBinding;
import app.ui.binding.ToggleCardBinding;

import kotlin.Lazy;

import app.util.ListUtils;

import app.ui2.DispatchingClickListener;
import ui.EditGroupAction;
import app.ui2.PigColorGroupConfigureLambda;
import app.ui2.SyncAwareFragment;


import app.databinding.text.AppSettings;
import androidx.fragment.app.FragmentViewModelLazyKt;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui4.PigColorGroup;

import adapter.ItemActionListener;
import adapter.MultiTypeAdapter2;
import adapter.PigColorGroupAdapter;

import androidx.recyclerview.widget.ConcatAdapter;

import app.pigs.PigGroupViewModel2;
import app.pigs.WeightViewModel;

import java.util.List;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class PigColorGroupConfigureFragment extends SyncAwareFragment implements ItemActionListener {

    public final Lazy pigViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigGroupViewModel2.class),
            new PigColorGroupConfigureLambda(this, 0),
            new PigColorGroupConfigureLambda(this, 1),
            new PigColorGroupConfigureLambda(this, 2));

    public final Lazy collectViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeightViewModel.class),
            new PigColorGroupConfigureLambda(this, 3),
            new PigColorGroupConfigureLambda(this, 4),
            new PigColorGroupConfigureLambda(this, 5));

    /** The two view models under the names the save button's click listener reads them by. */
    public final Lazy pigViewModel = pigViewModel$delegate;
    /**
     * Refers to the same Lazy object as collectViewModel$delegate, so reading either yields one
     * WeightViewModel instance.
     */
    public final Lazy colorViewModel = collectViewModel$delegate;

    /**
     * Created anew in each onCreateView and read by onResume and onItemAction; it stays null until
     * the first view is built.
     */
    public MultiTypeAdapter2 adapter;

    /**
     * Assigned in onCreateView; every later read there checks it and throws Kotlin's
     * uninitialized-property error if it is null.
     */
    public ListCardBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        ListCardBinding inflate = (ListCardBinding) DataBindingUtil.inflate(inflater, R.layout.pig_color_group_configure_fragment, container, false);
        this.binding = inflate;
        if (inflate == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        inflate.setLifecycleOwner(getViewLifecycleOwner());
        ListCardBinding listCardBinding = this.binding;
        if (listCardBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        PigGroupViewModel2 pigViewModel = (PigGroupViewModel2) pigViewModel$delegate.getValue();
        ToggleCardBinding bindingImpl = (ToggleCardBinding) listCardBinding;
        // The group model is written into the binding's field, then marked dirty, announced and
        // fully invalidated so the list card rebinds with it.
        bindingImpl.itemModel = pigViewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.invalidateAll();
        ListCardBinding listCardBinding2 = this.binding;
        if (listCardBinding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        boolean z = true;
        // The card is expanded exactly when weighing is disabled: a true setting gives false, a
        // false setting leaves true.
        if (AppSettings.isWeighingEnabled(getContext())) {
            z = false;
        }
        listCardBinding2.setExpanded(z);
        MultiTypeAdapter2 multiTypeAdapter2 = new MultiTypeAdapter2(this);
        this.adapter = multiTypeAdapter2;
        ListCardBinding listCardBinding3 = this.binding;
        if (listCardBinding3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        listCardBinding3.itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        ListCardBinding listCardBinding4 = this.binding;
        if (listCardBinding4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = listCardBinding4.itemList;
        MultiTypeAdapter2 multiTypeAdapter22 = this.adapter;
        if (multiTypeAdapter22 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        PigGroupViewModel2 groupViewModel = (PigGroupViewModel2) pigViewModel$delegate.getValue();
        // ConcatAdapter shows the MultiTypeAdapter2 rows first and the PigColorGroupAdapter rows
        // after them, in this array order.
        RecyclerView.Adapter[] adapters = {multiTypeAdapter22, new PigColorGroupAdapter(groupViewModel, this)};
        recyclerView.setAdapter(new ConcatAdapter(adapters));
        ListCardBinding listCardBinding5 = this.binding;
        if (listCardBinding5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The card's click goes through a shared dispatcher tied to this fragment.
        listCardBinding5.card.setOnClickListener(new DispatchingClickListener(25, this));
        ListCardBinding listCardBinding6 = this.binding;
        if (listCardBinding6 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = listCardBinding6.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * The index is applied to the given adapter's own current list, so it must be a position
     * within that adapter, not within the concatenated list.
     */
    @Override
    public final void onItemAction(MultiTypeAdapter2 adapter, int index) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "adapter");
        EditGroupAction editGroupAction = new EditGroupAction();
        String str = ((PigColorGroup) adapter.getCurrentList().get(index)).id;
        // The editor gets the group's id under "colorId"; a position outside the list throws from
        // get.
        editGroupAction.arguments.put("colorId", str);
        navigate(editGroupAction);
    }

    @Override
    public final void onResume() {
        MultiTypeAdapter2 multiTypeAdapter2 = this.adapter;
        if (multiTypeAdapter2 != null) {
            // The groups are re-submitted on every resume, so the list shows them as they are each
            // time the screen returns to the front.
            List displayList = ListUtils.toList(((PigGroupViewModel2) pigViewModel$delegate.getValue()).groups);
            multiTypeAdapter2.submitList(displayList);
            // super.onResume runs only after the list is submitted, and only on the path where an
            // adapter exists.
            super.onResume();
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
