/*
 * Binds a layout holding an included form binding and an icon text view. Bits 1 and 2 come from
 * observed local fields 0 and 1 through onFieldChange, and bit 4 comes from invalidateAll.
 * executeBindings clears the form's view model when bit 2 or 4 is set and applies the sized icon
 * only on full invalidation. Pending checks, invalidation, the lifecycle owner and execution are
 * passed on to the included form binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class PregnancyCheckBinding extends ContainerItemBinding {

    /**
     * The view at index 1 includes partial_pregnancy_check in slot 3 of five, and viewIds puts one
     * more view in slot 4.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    public final BaseFormBinding formBinding;
    public final TextView iconView;

    public PregnancyCheckBinding(DataBindingComponent component, View root, BaseFormBinding formBinding, TextView iconView) {
        super(component, root, formBinding, iconView);
        this.formBinding = formBinding;
        this.iconView = iconView;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // 6 = 4 | 2: either full invalidation or a change on local field 1.
        if((flags & 6L) != 0L) {
            ((BaseFormBinding)this.formBinding).setViewModel(null);
        }
        if((flags & 4L) != 0L) {
            // The icon size is resolved from a dimension resource on the same view before the icon
            // is applied.
            ViewUtils.applyIconSized(((TextView)this.iconView), 2131099956, ((TextView)this.iconView), Icons.PREGNANCY_CHECK_ICON, ViewUtils.resolveDimen(((TextView)this.iconView), 2131165385));
        }
        // Runs the form binding's own pending updates after its view model has been set.
        executeBindingsOn(this.formBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if this binding or the form binding has changes waiting.
        if(this.formBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }
        // Invalidating the form too makes a full rebind cover the included views.
        this.formBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int field) {
        // Only field id 0 on local field 0 or 1 sets a bit; other ids and fields return false.
        switch(localFieldId) {
            case 0: {
                return this.onFormBinding(field);
            }
            case 1: {
                if(field == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.formBinding.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onFormBinding(int field) {
        if(field == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(5);
        PregnancyCheckBinding.includes.setIncludes(1, new String[]{"partial_pregnancy_check"}, new int[]{3}, new int[]{R.layout.partial_pregnancy_check});
        viewIds = new SparseIntArray();
        PregnancyCheckBinding.viewIds.put(2131298577, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
