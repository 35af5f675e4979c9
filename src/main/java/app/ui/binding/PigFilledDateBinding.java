/*
 * Binds a FeederRecord to a card showing its code and, through DateBindingAdapter.formatDaysAgo,
 * the date stored under "userLastFilledAt". setFeederRecord sets bit 1 and requests a rebind;
 * executeBindings writes both texts when bit 1 or 2 is set, and makes the card clickable and
 * focusable only on a full rebind (bit 2).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.model.FeederRecord;

import java.util.Date;

import eu.renrinex.android.binding.DateBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PigFilledDateBinding extends ListItemBinding3 {
    /**
     * One view id maps to slot 3; the other slots are found by binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final MaterialCardView mboundView0;

    static {
        sViewsWithIds.put(2131297388, 3);
    }

    public PigFilledDateBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
    }

    public final TextView itemHintText;
    public final TextView itemCodeText;

    private PigFilledDateBinding(View view, Object[] binding) {
        super(null, view, (TextView) binding[2], (TextView) binding[1]);
        this.itemHintText = (TextView) binding[2];
        this.itemCodeText = (TextView) binding[1];
        final TextView hintView = (TextView) binding[2];
        final TextView labelView = (TextView) binding[3];
        this.itemHintText.setTag(null);
        this.mboundView0 = (MaterialCardView) binding[0];
        this.mboundView0.setTag(null);
        this.itemCodeText.setTag(null);
        setRootTag(view);
        invalidateAll();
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
        // No observable fields are registered, so no field change ever asks for a rebind; updates
        // come only from setFeederRecord or invalidateAll.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FeederRecord item = this.item;
        // Mask 3 covers the record bit and the full-rebind bit, so either one rewrites both texts.
        long itemFlags = 3L & dirtyFlags;
        String str;
        Date date;
        // A null record writes a null code and passes a null date; the value under the key is cast
        // to Date, so the record must hold a Date or null there.
        if (itemFlags != 0L && item != null) {
            str = item.getCode();
            date = (Date) item.getValue("userLastFilledAt");
        } else {
            str = null;
            date = null;
        }
        if (itemFlags != 0L) {
            DateBindingAdapter.formatDaysAgo(this.itemHintText, date);
            TextViewBindingAdapter.setText(this.itemCodeText, str);
        }
        // The card flags are set once per full rebind, not on each record change.
        if ((dirtyFlags & 2L) != 0L) {
            this.mboundView0.setClickable(true);
            this.mboundView0.setFocusable(true);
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
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    public final void setFeederRecord(FeederRecord feederRecord) {
        this.item = feederRecord;
        synchronized (this) {
            // Bit 1 alone refreshes the two texts without touching the card flags.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
}
