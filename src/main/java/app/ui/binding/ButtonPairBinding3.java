/*
 * Binds a layout whose root is a ScrollView holding two MaterialButtons, kept by the superclass as
 * confirmButton and cancelButton, and tints both buttons' icons. The public constructor maps the
 * view tree into a four-slot array and passes the buttons up. invalidateAll then sets the single
 * dirty bit, and the next executeBindings clears it and applies an accent tint and a muted tint.
 * No field is observed, so only invalidateAll makes the binding dirty again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;

import app.icons2.Colors;
import app.databinding.adapters.ViewUtils;

public final class ButtonPairBinding3 extends ButtonPairBinding2 {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Adds one id-mapped view at slot 3 of the four-slot array that mapBindings fills.
        VIEW_IDS.put(2131297247, 3);
    }

    public ButtonPairBinding3(View view) {
        // 4 is the slot count, one past the highest slot used; no include table is passed.
        this(view, mapBindings(null, view, 4, null, VIEW_IDS));
    }

    private ButtonPairBinding3(View view, Object[] bindings) {
        super(null, view, (MaterialButton) bindings[1], (MaterialButton) bindings[2]);
        ((ScrollView) bindings[0]).setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(view);
        // Sets bit 1 so the first executeBindings applies the tints.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 1 is set only by invalidateAll, so the tints are applied on the first pass and after
        // each full invalidation.
        if ((j & 1) != 0) {
            ViewUtils.applyIconTint(this.confirmButton, 2131165377, this.confirmButton, Colors.accentColor);
            ViewUtils.applyIconTint(this.cancelButton, 2131165377, this.cancelButton, Colors.mutedColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
