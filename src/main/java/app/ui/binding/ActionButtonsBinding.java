/*
 * Binds a scrolling layout with an info line, a subtitle, a count line and two buttons, where a
 * single count decides which of the subtitle and the count line is shown. The constructor maps the
 * views through mapBindings(), clears their tags and calls invalidateAll(), which stores 0x2 in
 * mDirtyFlags2 and requests a rebind. executeBindings() takes and clears the flags under the lock
 * and applies the pending updates. The count is read from the inherited dirtyFlags field inside
 * that same synchronized block.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.icons2.Colors;
import app.icons2.Icons;
import androidx.databinding.ViewDataBinding;

public final class ActionButtonsBinding extends DualButtonBinding {

    // Instance vars
    public long mDirtyFlags2;
    public final TextView infoText;
    public final TextView subtitleText;
    public final TextView countText;
    /**
     * Maps a view id to its slot in the array that mapBindings() fills; slot 5 holds the second
     * button passed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298711, 5);
    }

    public ActionButtonsBinding(View root) {
        // Six slots: 0 is the ScrollView root, 1 to 4 are the tagged views, and 5 is the button
        // found by id.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private ActionButtonsBinding(View root, Object[] bindings) {
        super(null, root, (MaterialButton) bindings[2], (MaterialButton) bindings[5]);
        // invalidateAll() at the end of the constructor replaces this, leaving exactly 0x2.
        mDirtyFlags2 = -1L;

        this.infoText = ((TextView) bindings[1]);
        this.infoText.setTag(null);
        this.subtitleText = ((TextView) bindings[3]);
        this.subtitleText.setTag(null);
        this.countText = ((TextView) bindings[4]);
        this.countText.setTag(null);
        this.firstButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);

        setRootTag(root);
        
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2 = 0;
        int count = 0;
        boolean visible = false;
        String counterText = null;
        // The flags and the count are read and the flags reset under one lock, so a bit set by
        // another thread between the read and the reset is not lost.
        synchronized (this) {
            dirtyFlags2 = this.mDirtyFlags2;
            this.mDirtyFlags2 = 0L;
            count = this.dirtyFlags;
        }
        if ((dirtyFlags2 & 0x3L) != 0L) {
            // Example: a count of 0 makes visible true, which goes to setVisible for the subtitle
            // and to setGone for the count line, so the two views take opposite states; a count of
            // 3 reverses both.
            visible = (count) == 0;
        }
        if ((dirtyFlags2 & 0x3L) != 0) {
            // The count serves both to pick the plural form and as the format argument.
            counterText = this.countText.getResources().getQuantityString(2131755135, count, count);
        }
        if ((dirtyFlags2 & 0x2L) != 0L) {
            // The icons depend only on bit 0x2, the value invalidateAll() sets, so later count changes leave
            // them alone.
            CompoundDrawableHelper.applyStartIcon(this.infoText, Colors.info, null, null);
            CompoundDrawableHelper.setButtonIcon(this.firstButton, Icons.firstButton, null);
        }
        if ((dirtyFlags2 & 0x3L) != 0) {
            VisibilityBindingAdapter.setVisible(this.subtitleText, visible);
            VisibilityBindingAdapter.setGone(this.countText, visible);
            TextViewUtils.setTextIfChanged(this.countText, counterText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, since every group in executeBindings() tests
            // bit 0x2.
            this.mDirtyFlags2 = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags2 != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int i, Object observable, int localFieldId) {
        // Returns false for every report, so no change to an observed field reaches the flags.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /** Public, so the adapters and fragments that set this binding's variables can request the rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
