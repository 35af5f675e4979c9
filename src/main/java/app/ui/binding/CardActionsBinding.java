/*
 * Binds a card's two buttons to a SelectionPopup: each rebind gives both buttons click listeners
 * that carry the current popup, and labels whose plural form follows how many items are selected.
 * setViewModel marks a bit in mDirtyFlags and requests a rebind; executeBindings takes and clears
 * the bits under the lock, computes the values, then applies them. Bit 1 means the view model
 * changed and bit 2 means a full refresh, which also sets the button icons and tints.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.selection.SelectionTracker;
import app.databinding.adapters.SelectionPopup;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.IconCatalog;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

/**
 * Binds two buttons to a SelectionPopup. Both labels are plural strings chosen by the size of the
 * source's item collection.
 */
public final class CardActionsBinding extends ViewDataBinding {
    public static final int sReserved;
    public SelectionPopup viewModel;
    public PigSelectionClickListener firstListener;
    public PigSelectionClickListener secondListener;
    /**
     * Dirty bits: 1 for the view model, 2 for a full refresh. It starts with every bit set until
     * the constructor's invalidateAll narrows it to 2.
     */
    public long mDirtyFlags = -1L;
    public final MaterialButton mboundView1;
    public final MaterialButton mboundView2;

    static {
        sReserved = 0;
    }

    public CardActionsBinding(View view) {
        // Asks the framework for three bound views: index 0 is the card, 1 and 2 are the buttons.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    private CardActionsBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((CircularRevealCardView) bindings[0]).setTag(null);
        mboundView1 = (MaterialButton) bindings[1];
        // Tags left by the layout are cleared on each bound view; setRootTag then marks the root
        // with this binding.
        mboundView1.setTag(null);
        mboundView2 = (MaterialButton) bindings[2];
        mboundView2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SelectionPopup viewModel = this.viewModel;
        Selection items = null;
        PigSelectionClickListener listener = null;
        // Mask 3 recomputes on a view model change or a full refresh, because both listeners and
        // both labels depend only on the model.
        long modelMask = 3L & dirtyFlags;
        PigSelectionClickListener listener2;
        String quantityString2;
        String quantityString;
        if (modelMask != 0L) {
            if (viewModel != null) {
                // Each listener is created once and then reused; a rebind only points it at the
                // current popup. The first button's listener is built with 1, the second's with 0.
                listener = firstListener;
                if (listener == null) {
                    listener = new PigSelectionClickListener(1);
                    firstListener = listener;
                }
                listener.selectionPopup = viewModel;
                // Casts viewModel.queue to SelectionTracker. A queue of another type throws
                // ClassCastException.
                items = viewModel.queue.getSelection();
                listener2 = this.secondListener;
                if (listener2 == null) {
                    listener2 = new PigSelectionClickListener(0);
                    this.secondListener = listener2;
                }
                listener2.selectionPopup = viewModel;
            } else {
                // With no view model both buttons lose their click listeners, and the selection
                // size falls to 0 below.
                listener = null;
                listener2 = null;
            }
            int size;
            if (items != null) {
                size = items.size();
            } else {
                size = 0;
            }
            // A null selection counts as 0, so the labels still take the form for 0; with three
            // selected items both strings take the form for 3.
            quantityString = this.mboundView1.getResources().getQuantityString(2131755161, size);
            quantityString2 = this.mboundView2.getResources().getQuantityString(2131755162, size);
        } else {
            quantityString = null;
            quantityString2 = null;
            listener2 = null;
        }
        if (modelMask != 0L) {
            this.mboundView1.setOnClickListener(listener);
            TextViewUtils.setTextIfChanged(this.mboundView1, quantityString);
            this.mboundView2.setOnClickListener(listener2);
            TextViewUtils.setTextIfChanged(this.mboundView2, quantityString2);
        }
        // Icons and tints depend on no variable, so they are applied only on a full refresh and
        // not on each selection change.
        if ((dirtyFlags & 2L) != 0L) {
            MaterialButton mboundView1 = this.mboundView1;
            mboundView1.setIconTint(androidx.core.content.ContextCompat.getColorStateList(mboundView1.getContext(), R.color.notification_sync_status));
            MaterialButton firstButton = this.mboundView1;
            ViewUtils.applyButtonIcon(firstButton, 2131165385, firstButton, IconCatalog.squareMinus);
            MaterialButton mboundView2 = this.mboundView2;
            mboundView2.setIconTint(androidx.core.content.ContextCompat.getColorStateList(mboundView2.getContext(), R.color.summary_panel_apply_icon_style));
            MaterialButton secondButton = this.mboundView2;
            ViewUtils.applyButtonIcon(secondButton, 2131165385, secondButton, IconCatalog.squarePlus);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    public final void setViewModel(SelectionPopup viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Marks bit 1 under the lock, then notifies property 68 and requests a rebind that
            // recomputes listeners and labels.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
}
