/*
 * Binds two LiveData values of a LabelViewModel into two text views. Setting the view model or
 * invalidating sets dirty bits under the object's lock and asks for a rebind. executeBindings then
 * takes a snapshot of the bits, clears them, re-registers the LiveData observers and writes the
 * text of each view whose bits are set. onFieldChange sets only the bit of the LiveData that
 * changed, so the next pass refreshes only that view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.pigs.LabelViewModel;

/**
 * Implementation of card_instruction: the instruction's title (binding_1, the view model's first label) and its
 * message (binding_2, the second label). Dirty bits: 0x1 first label, 0x2 second label, 0x4 viewModel, 0x8 full
 * rebind.
 */
public final class ViewModelBindingBaseImpl extends ViewModelBindingBase {
    private final TextView titleView;
    private final TextView messageView;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x8.
     */
    private long dirtyFlags = -1L;

    public ViewModelBindingBaseImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 3 views: index 0 is the root, 1 the title and 2 the message, as the
        // other constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ViewModelBindingBaseImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are the LiveData slots 0 and 1 that updateLiveDataRegistration and
        // onFieldChange use.
        super(2, root, bindingComponent);
        ((View) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.messageView = (TextView) bindings[2];
        this.messageView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes both views.
        invalidateAll();
    }

    @Override
    public void setViewModel(LabelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variable is set through setViewModel.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 already falls in both refresh masks and older
            // bits add nothing.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0 && localFieldId != 1) {
            return false;
        }
        synchronized (this) {
            // Slot 0 is the first label and slot 1 the second; returning true tells the base class
            // the change is handled, so it schedules a rebind.
            dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // Clearing inside the same lock means a change that arrives while the views are being
            // written sets new bits for a later pass and is not lost.
            dirtyFlags = 0L;
        }
        LabelViewModel model = this.viewModel;
        // 0xD is 0x1|0x4|0x8, so the title refreshes on its own LiveData change, a new view model
        // or a full rebind; flags 0x2 alone skip it.
        if ((flags & 0xDL) != 0L) {
            LiveData first = model != null ? model.firstLabelData : null;
            // Moves slot 0's observer to the current LiveData; a null model passes null and drops
            // the observation.
            updateLiveDataRegistration(0, first);
            Object title = first != null ? first.getValue() : null;
            TextViewBindingAdapter.setText(titleView, (CharSequence) title);
        }
        // 0xE is 0x2|0x4|0x8, the message's own bit plus the shared view model and full rebind
        // bits.
        if ((flags & 0xEL) != 0L) {
            LiveData second = model != null ? model.secondLabelData : null;
            updateLiveDataRegistration(1, second);
            Object message = second != null ? second.getValue() : null;
            TextViewBindingAdapter.setText(messageView, (CharSequence) message);
        }
    }
}
