/*
 * Binds a selectable transport card. It forwards details, selection and the item to an included
 * header binding, and makes the card clickable only while it is not selected and a click handler
 * is set. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings then turns those bits into header updates and the card's click state, and
 * flushes the header in the same pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.lifecycle.LifecycleOwner;

import app.model.state.TransportPigViewModel;
import app.pigs.LabelViewModel;
import app.ui4.ActivityClickHandler;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

public final class TransportCardBinding extends SelectableCardBinding2 {

    /**
     * Five binding slots: the included summary layout is bound at index 3 under the view at index
     * 2, and one view is found by id at index 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);

    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits are 0x1 local field 0, 0x2 selected, 0x4 item, 0x8 details, 0x10 click handler and 0x20
     * full refresh. 0x40 and 0x80 are only set in the local copy inside executeBindings.
     */
    public long dirtyFlags;

    static {
        sIncludes.setIncludes(2, new String[] {"partial_transport_summary"}, new int[] {3}, new int[] {2131493424});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297466, 4);
    }

    public TransportCardBinding(DataBindingComponent bindingComponent, View root, WorkListFragment listBinding, LinearLayout content, MaterialCardView cardView) {
        super(bindingComponent, root, listBinding, content, cardView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32;
        }
        mHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (mHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean selected = this.mSelected;
        TransportPigViewModel item = this.mItem;
        LabelViewModel details = this.mDetails;
        ActivityClickHandler state = this.mState;

        boolean clickable = false;
        // Mask 0x32 covers a selection change, a click handler change or a full refresh. In that
        // case 0x80 then records not selected, and 0x40 records selected.
        long selectedFlags = dirtyFlags & 0x32L;
        boolean notSelected;
        if (selectedFlags != 0) {
            notSelected = !selected;
            if (selectedFlags != 0) {
                if (!selected) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            notSelected = false;
        }
        long itemFlags = dirtyFlags & 0x24L;
        long detailsFlags = dirtyFlags & 0x28L;
        // Example: selected false with a handler set gives 0x80 and a non-null state, so clickable
        // becomes true. A selected card or a null handler leaves clickable false.
        boolean hasClickHandler = (dirtyFlags & 0x80L) != 0 && state != null;
        long clickFlags = dirtyFlags & 0x32L;
        // The card only reacts to clicks while it is not selected
        if (clickFlags != 0 && notSelected) {
            clickable = hasClickHandler;
        }

        if (detailsFlags != 0) {
            this.mHeader.setDetails(details);
        }
        // 0x22 means the selection changed or a full refresh.
        if ((dirtyFlags & 0x22L) != 0) {
            this.mHeader.setSelected(selected);
        }
        if (itemFlags != 0) {
            this.mHeader.setItem(item);
        }
        if (clickFlags != 0) {
            // Focusability follows clickability, and the handler is passed along with the flag, so
            // a selected card is not clickable.
            cardView.setFocusable(clickable);
            ViewBindingAdapter.setOnClick(cardView, state, clickable);
        }
        // Flushes the header after its variables have been set, so it updates in the same pass.
        this.mHeader.executePendingBindings();
    }

    @Override
    public final void setDetails(LabelViewModel details) {
        this.mDetails = details;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(88);
        requestRebind();
    }

    @Override
    public final void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        requestRebind();
    }

    @Override
    public final void setOnClickListener(View.OnClickListener onClickListener) {
        // Any listener that is not an ActivityClickHandler throws ClassCastException here, before
        // the bit is set.
        mState = (ActivityClickHandler) onClickListener;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(194);
        requestRebind();
    }

    @Override
    public final void setItem(TransportPigViewModel item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(202);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 88, 97, 194 and 202 map to the four setters, and any other id returns false. For id
        // 97, a null value throws NullPointerException when it is unboxed.
        boolean variableSet = true;
        if (88 == variableId) {
            setDetails((LabelViewModel) variable);
        } else if (97 == variableId) {
            setSelected((boolean) variable);
        } else if (194 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else if (202 == variableId) {
            setItem((TransportPigViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
