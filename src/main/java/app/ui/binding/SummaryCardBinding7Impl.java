package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.R;

/**
 * Generated-style implementation of the move-pigs screen (fragment_balance_move_pig_selection):
 * the title and hint lines show title and subtitle, the confirm button says whether the pigs are
 * removed (allPigs) or moved, and both buttons are disabled while the move runs (selectedFlag).
 * Dirty bits: 0x1 title, 0x2 subtitle, 0x4 allPigs, 0x8 selectedFlag, 0x10 full rebind.
 */
public class SummaryCardBinding7Impl extends SummaryCardBinding7 {
    public final TextView titleView;
    public long dirtyFlags;

    public SummaryCardBinding7Impl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private SummaryCardBinding7Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[6], (MaterialButton) bindings[7], (LinearLayout) bindings[5],
                (TextView) bindings[2], (TextView) bindings[4], (LinearLayoutCompat) bindings[3]);
        this.titleView = (TextView) bindings[1];
        for (int i = 0; i < 8; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        // This layout's variables are set through their setters only.
        return false;
    }

    @Override
    public void setTitle(CharSequence value) {
        title = value;
        markDirty(0x1L);
    }

    @Override
    public void setSubtitle(CharSequence value) {
        subtitle = value;
        markDirty(0x2L);
    }

    @Override
    public void setAllPigs(Boolean allPigs) {
        this.allPigs = allPigs;
        markDirty(0x4L);
    }

    @Override
    public void setSelectedFlag(Boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
        markDirty(0x8L);
    }

    private void markDirty(long bit) {
        synchronized (this) {
            dirtyFlags |= bit;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 0x11L) != 0L) {
            TextViewBindingAdapter.setText(titleView, title);
        }
        if ((flags & 0x12L) != 0L) {
            TextViewBindingAdapter.setText(hintText, subtitle);
        }
        if ((flags & 0x14L) != 0L) {
            confirmButton.setText(Boolean.TRUE.equals(allPigs) ? R.string.delete : R.string.move);
        }
        // While the move runs neither button can be pressed again.
        if ((flags & 0x18L) != 0L) {
            boolean idle = !Boolean.TRUE.equals(selectedFlag);
            confirmButton.setEnabled(idle);
            actionButton.setEnabled(idle);
        }
    }
}
