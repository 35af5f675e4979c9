/*
 * Binds a card with four action buttons and an included toolbar layout. The public constructor has
 * mapBindings fill ten slots, using sIncludes to build the included layout into slot 6 and
 * sViewsWithIds for slots 7 to 9. The private constructor copies the slots into the fields, clears
 * their tags, registers the included binding as contained and invalidates everything. A full
 * invalidation sets bit 0x2, which makes executeBindings apply the four button icons, and every
 * pass then runs the toolbar binding's own pending work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.icons2.Icons;
import app.databinding.adapters.ViewUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PigCardBinding2 extends ButtonBarBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        // The include sits inside the view in slot 1, and its binding is stored in slot 6.
        sIncludes.setIncludes(1,
            new String[] {"partial_pig_card"},
            new int[] {6},
            new int[] {2131493402});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131299066, 7);
        sViewsWithIds.put(2131299065, 8);
        sViewsWithIds.put(2131298630, 9);
    }

    public PigCardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PigCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: slot 5 becomes firstButton, and slots 2, 3 and 4
        // become the second to fourth buttons.
        this(bindingComponent, root, (AbstractCardBinding) bindings[6], (MaterialButton) bindings[5], (MaterialButton) bindings[2], (MaterialButton) bindings[3], (MaterialButton) bindings[4]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        setContainedBinding((ViewDataBinding) bindings[6]);
        setRootTag(root);
        // Called last so that the first executeBindings sees bit 0x2 and sets all four icons.
        invalidateAll();
    }

    public PigCardBinding2(DataBindingComponent bindingComponent, View root, AbstractCardBinding toolbarBinding,
            MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton,
            MaterialButton fourthButton) {
        super(bindingComponent, root, toolbarBinding, firstButton, secondButton, thirdButton, fourthButton);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the toolbar as well means its own views are rebound on the next pass, not
        // only the buttons.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar alone still counts, because executeBindings forwards to it
        // on every pass.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a change signalled while the icons are
            // being set lands in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
                ViewUtils.setButtonIcon(this.firstButton, 2131165377, this.firstButton, Icons.PIG_CARD_FIRST_ACTION);
                ViewUtils.setButtonIcon(this.secondButton, 2131165377, this.secondButton, Icons.PIG_CARD_SECOND_ACTION);
                ViewUtils.setButtonIcon(this.thirdButton, 2131165385, this.thirdButton, Icons.PIG_CARD_THIRD_ACTION);
                ViewUtils.setButtonIcon(this.fourthButton, 2131165385, this.fourthButton, Icons.PIG_CARD_FOURTH_ACTION);
        }
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
