/*
 * Binds a fixed toggle-group layout that has no variables. Construction maps the inflated view
 * tree into six slots and hands the title text view, the two buttons and the toggle group to the
 * superclass. It then marks everything dirty. The rebind that follows applies only static styling:
 * font weight 500 on the title and an icon on each button. Nothing schedules another rebind except
 * a further invalidateAll, because onFieldChange never reports a change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import androidx.databinding.ViewDataBinding;

public final class ButtonGroupFragmentBinding extends ToggleGroupBinding3 {

    /**
     * Views that have an id but no binding expression, keyed by view id and mapped to their slots
     * 4 and 5 in the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298944, 4);
        sViewsWithIds.put(2131297188, 5);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to bit 2.
     */
    public long mDirtyFlags = -1L;
    public ButtonGroupFragmentBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }
    private ButtonGroupFragmentBinding(View parent, Object[] bindings) {
        super(null, parent, (TextView)bindings[1], (MaterialButton)bindings[2], (MaterialButton)bindings[3], (MaterialButtonToggleGroup)bindings[4]);
        FragmentContainerView fragmentContainer = (FragmentContainerView)bindings[5];
        Object boundView = bindings[1];
        ((TextView)boundView).setTag(null);
        ((LinearLayoutCompat)bindings[0]).setTag(null);
        boundView = bindings[2];
        ((MaterialButton)boundView).setTag(null);
        boundView = bindings[3];
        ((MaterialButton)boundView).setTag(null);
        setRootTag(parent);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        // The flags are copied and cleared under the lock, so a change flagged while the views are
        // being updated stays set for the next pass.
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 2 is set only by invalidateAll, so the font weight and icons are re-applied only
        // after a full invalidation.
        if((mDirtyFlags & 2L) != 0L) {
            VisibilityBindingAdapter.setFontWeight(this.titleView, 500);
            MaterialButton leftButton = this.leftButton;
            ViewUtils.setIcon(leftButton, 2131165385, leftButton, Icons.FIRST_OPTION);
            MaterialButton rightButton = this.rightButton;
            ViewUtils.setIcon(rightButton, 2131165385, rightButton, Icons.SECOND_OPTION);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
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
}
