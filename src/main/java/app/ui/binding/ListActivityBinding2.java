/*
 * Binds a screen with a next button and an included list panel. The constructor maps the view tree
 * with INCLUDES, so slot 3 becomes the nested ListPanelBinding, attaches it as a contained binding
 * and schedules a first bind. executeBindings draws the next icon on the button when bit 0x2 is
 * set, then runs the panel's bindings in every pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also pass on to the panel, so both bindings are driven together.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ListActivityBinding2 extends ButtonBindingBase {
    /**
     * Declares one include: the view in slot 1 holds the list_activity layout, whose binding goes
     * into slot 3 of a four-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);

    static {
        INCLUDES.setIncludes(1,
                new String[] {"list_activity"},
                new int[] {3},
                new int[] {2131493268});
    }

    public long mDirtyFlags;

    public ListActivityBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, null));
    }

    private ListActivityBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is the button and bindings[3] the panel binding produced by the include.
        this(bindingComponent, root, (MaterialButton) bindings[2], (ListPanelBinding) bindings[3]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[2]).setTag(null);
        // Makes this binding the panel's containing binding, so the panel's rebind requests are
        // routed through this one.
        setContainedBinding((ViewDataBinding) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    public ListActivityBinding2(DataBindingComponent bindingComponent, View view, MaterialButton buttonView,
            ListPanelBinding cardBinding) {
        super(bindingComponent, view, buttonView, cardBinding);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x02L) != 0) {

                CompoundDrawableHelper.setButtonIcon(this.buttonView, Icons.NEXT, null);
        }
        // Runs even when none of this binding's flags are set, so the panel's own pending changes
        // are applied in the same pass.
        executeBindingsOn(this.cardBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.cardBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        this.cardBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCardBinding((ListPanelBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the whole-object notification; it sets bit 0x1, and returning true makes
     * ViewDataBinding request a rebind. Other field ids return false and change nothing.
     */
    private boolean onChangeCardBinding(ListPanelBinding CardBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cardBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
