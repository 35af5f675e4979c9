package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.databinding.text.TextViewUtils;
import app.pigs.LabelViewModel;

public final class TitleTextBinding extends SummaryBinding3 {
    // View ids mapped to their index in the bindings array.
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(2131297542, 2);
        VIEW_IDS.put(2131298283, 3);
    }

    @Override
    public final void E() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LabelViewModel labelViewModel = this.typeItem;
        CharSequence text = null;
        // Mask 11 covers bits 1, 2 and 8. Bit 1 comes from onTextChanged and bit 8 from L().
        long changed = flags & 11;
        if (changed != 0) {
            androidx.lifecycle.F_2 liveData;
            if (labelViewModel != null) {
                liveData = labelViewModel.text;
            } else {
                liveData = null;
            }
            // Runs before the read, even with a null liveData, in slot 0, which is the slot O()
            // routes to onTextChanged.
            W(0, liveData);
            if (liveData != null) {
                text = (CharSequence) liveData.d();
            }
        }
        if (changed != 0) {
            // A null typeItem or a null value passes null text.
            TextViewUtils.setTextIfChanged(this.titleText, text);
        }
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void L() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            return false;
        }
        return onTextChanged((androidx.lifecycle.K_2) object, fieldId);
    }

    /**
     * Only fieldId 0 marks bit 1. Other ids return false without a rebind.
     */
    private boolean onTextChanged(androidx.lifecycle.K_2 liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    public TitleTextBinding(N0.f_2 bindingComponent, View view, TextView titleText) {
        super(bindingComponent, view, titleText);
    }
}
