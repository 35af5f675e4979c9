/*
 * Binds a group summary card: its label shows the view model's total pig count, and a tap opens
 * the pig list for the entity the view model's query returns. setItem, setVariable and
 * onFieldChange raise dirty bits under the binding's lock and request a rebind. executeBindings
 * takes and clears those bits, then re-observes the count LiveData and sets the label.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.bindings.TextViewBindings;
import app.model.state.GroupInfoViewModel;
import app.ui2.ActivityHost;

/**
 * Binds info_pig_collection_card: the card (root) and its label (binding_1), which shows the
 * group's pig count. Dirty bits: 0x1 total count, 0x2 item, 0x4 view model, 0x8 full rebind.
 */
public final class InfoPigCollectionCardBindingImpl extends InfoPigCollectionCardBinding implements app.ui.callback.ItemClickCallback {

    public InfoPigCollectionCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views: index 0 is the root card and index 1 is the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private InfoPigCollectionCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        labelView.setTag(null);
        setRootTag(root);
        root.setOnClickListener(new app.ui.callback.ClickDispatcher(1, 0, this));
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: the full-rebind bit alone is enough, because 0x8 is inside
            // the mask that executeBindings tests.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model's total count.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                // Returning true makes the data-binding base class schedule a rebind for this
                // count change.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(ActivityHost item) {
        mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // 68 is the item's BR id, the same id setVariable routes to setItem.
        notifyPropertyChanged(68);
        requestRebind();
    }

    /** A tap on the card lists the pigs of the pen or group the count is of (the list shows its PIG_SELECTION). */
    @Override
    public final void onItemClick(View view, int position) {
        app.db.Model entity = viewModel != null ? viewModel.createQuery() : null;
        // Both a host and a query entity are needed, so a missing view model or a null query makes
        // the tap do nothing.
        if (mItem != null && entity != null) {
            // The host's context is cast to Activity, so it must be one.
            mItem.startForEntity(new android.content.Intent((android.app.Activity) mItem.context, eu.renrinex.android.PigListActivity.class)
                    .putExtra("nl.leeo.extra.PIG_SELECTION", eu.renrinex.android.PigSelection.ofEntities(entity)), entity);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (68 == variableId) {
            setItem((ActivityHost) variable);
        } else if (209 == variableId) {
            viewModel = (GroupInfoViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(209);
            requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // 0xd is 0x1, 0x4 and 0x8 together. A call to setItem alone leaves the flags at 0x2, and
        // 0x2 & 0xd is 0, so the label is left alone because it does not depend on the item.
        if ((flags & 0xdL) != 0) {
            androidx.lifecycle.LiveData totalCount = viewModel != null ? viewModel.totalCount : null;
            // Moves the slot 0 observer to the current view model's LiveData, or drops it when
            // there is none, so later values reach onFieldChange as local field 0.
            updateLiveDataRegistration(0, totalCount);
            TextViewBindings.setNumber(labelView, totalCount != null ? (Integer) totalCount.getValue() : null);
        }
    }
}
