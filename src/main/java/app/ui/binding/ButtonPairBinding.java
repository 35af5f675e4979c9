/*
 * Binds a layout of two material buttons and a recycler view. dirtyFlags gets bit 4 from
 * invalidateAll and bit 1 from a change on observed local field 0. On any of bits 1, 2 or 4,
 * executeBindings clears the slot 0 observation and sets firstButton's visibility from false, and
 * only on bit 4 does it set firstButton's icon.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.Icons;
import androidx.databinding.DataBindingComponent;

public final class ButtonPairBinding extends ListButtonsBinding {

    /**
     * Maps two view ids to slots 2 and 3 of the four-slot array that mapBindings fills.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags;

    public ButtonPairBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private ButtonPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 are the two buttons and the list; slot 0 is the root view.
        this(bindingComponent, root, (MaterialButton) bindings[1], (MaterialButton) bindings[2], (RecyclerView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        // These steps run only on this path. The public five-argument constructor skips them, so a
        // binding built through it has no dirty bits until invalidateAll runs.
        setRootTag(root);
        invalidateAll();
    }

    public ButtonPairBinding(DataBindingComponent component, View root, MaterialButton firstButton, MaterialButton secondButton, RecyclerView itemList) {
        super(component, root, firstButton, secondButton, itemList);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // 7 = 4 | 2 | 1.
        long changed = flags & 7L;
        if(changed != 0L) {
            // Registering null in slot 0 drops any observable watched there, so that observable no
            // longer triggers onFieldChange with local id 0.
            this.updateRegistration(0, (androidx.databinding.Observable) null);
        }
        if(changed != 0L) {
            VisibilityBindingAdapter.setVisible(this.firstButton, Boolean.FALSE);
        }
        // Only on full invalidation, since the icon depends on no variable.
        if((flags & 4L) != 0L) {
            CompoundDrawableHelper.setButtonIcon(this.firstButton, Icons.BUTTON_ICON, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int field) {
        if(localFieldId == 0) {
            if(field == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    static {
        ButtonPairBinding.viewIds.put(2131297099, 2);
        ButtonPairBinding.viewIds.put(2131296719, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
