/*
 * Shows a single removal button for a transport pig selection. setViewData stores a
 * TransportPigRemoval and sets bit 1; invalidateAll sets bit 2; executeBindings turns these flags
 * into view updates. Either bit refreshes the click handler, the plural count label and the
 * button's visibility from the current selection. Bit 2 on its own also applies the icon and its
 * tint. The click handler is created once and is re-pointed at the latest view data on each
 * rebind.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

import app.bindings.VisibilityBindingAdapter;
import app.cache.holder.TransportPigRemoval;
import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.selection.SelectionTracker;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.Icons;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class CardButtonBinding extends ViewDataBinding {

    public final MaterialButton button;
    public TransportPigRemoveClickListener clickHandler;
    public static final int sDefaultIndex = 0;
    /**
     * Every bit is set at first; the constructor's invalidateAll then narrows the flags to bit 2.
     */
    public long mDirtyFlags = -1L;
    public TransportPigRemoval viewData;
    public CardButtonBinding(View arg3) {
        this(arg3, ViewDataBinding.mapBindings(null, arg3, 2, null, null));
    }
    private CardButtonBinding(View root, Object[] bindings) {
        super(null, root, 0);
        ((CircularRevealCardView)bindings[0]).setTag(null);
        this.button = (MaterialButton)bindings[1];
        this.button.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        int length = 0;
        long mDirtyFlags;
        Selection items = null;
        TransportPigRemoveClickListener clickHandler = null;
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TransportPigRemoval viewData = this.viewData;
        String quantityString = null;
        boolean isempty = false;
        if((mDirtyFlags & 3L) != 0L) {
            if(viewData != null) {
                // The selection is read only at bind time; nothing registers for its changes, and
                // onFieldChange always returns false.
                items = viewData.selection.getSelection();
                clickHandler = this.clickHandler;
                if(clickHandler == null) {
                    clickHandler = new TransportPigRemoveClickListener();
                    this.clickHandler = clickHandler;
                }
                clickHandler.target = viewData;
            }
            // With no view data the selection stays null: length stays 0, isempty is false, and
            // the button stays visible with the zero-count label and a null click listener.
            // Example: a selection of three items gives length 3, picks the plural form for 3 and
            // keeps the button shown.
            if(items != null) {
                length = items.size();
                isempty = items.isEmpty();
            }
            else {
                isempty = false;
            }
            quantityString = this.button.getResources().getQuantityString(2131755227, length);
        }
        if((mDirtyFlags & 3L) != 0L) {
            this.button.setOnClickListener(clickHandler);
            TextViewUtils.setTextIfChanged(this.button, quantityString);
            VisibilityBindingAdapter.setGone(this.button, isempty);
        }
        // Bit 2 is set only by invalidateAll, so the tint and icon are applied once per full
        // invalidation, not on every data change.
        if((mDirtyFlags & 2L) != 0L) {
            this.button.setIconTint(androidx.core.content.ContextCompat.getColorStateList(this.button.getContext(), R.color.notification_sync_status));
            ViewUtils.setIcon(this.button, 2131165385, this.button, Icons.CARD_ACTION);
        }
    }

    /**
     * Binds the removal handler and marks it dirty so the layout rebinds. The or-update of the
     * dirty flags is done under the binding's monitor, so it cannot interleave with other code that
     * locks the same object.
     */
    public final void setViewData(TransportPigRemoval viewData) {
        // The field is written before the flag, so the rebind that the flag triggers reads the new
        // data.
        this.viewData = viewData;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /** Inflates the transport pig list's pop-up with the remove button (layout pop_up_transport_pigs_actions). */
    public static CardButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The cast holds only when the binding class registered for this layout is this one;
        // otherwise it throws ClassCastException.
        return (CardButtonBinding) androidx.databinding.DataBindingUtil.inflate(inflater, eu.renrinex.android.R.layout.pop_up_transport_pigs_actions, parent, attachToParent);
    }
}
