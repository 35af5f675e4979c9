/*
 * Binds a screen with an extended floating action button over an included list layout. The
 * constructor maps the views, keeps the included binding as a child and invalidates everything, so
 * the first pass sets the FAB icon; each later pass, invalidation and lifecycle owner change is
 * passed on to the child.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.bindings.CompoundDrawableHelper;
import app.icons2.Icons;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class ListActivityBinding3 extends ExtendedFabBindingBase {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    public final ListPanelBinding includedListBinding;
    public long dirtyFlags;

    static {
        // Root layout index 0 includes list_activity, whose binding is placed in slot 2 of the
        // mapped array.
        INCLUDES.setIncludes(0, new String[]{"list_activity"}, new int[]{2}, new int[]{R.layout.list_activity});
    }

    public ListActivityBinding3(final View root) {
        // Three slots: 0 the CoordinatorLayout root, 1 the FAB, 2 the included list binding.
        this(root, ViewDataBinding.mapBindings(null, root, 3, INCLUDES, null));
    }

    private ListActivityBinding3(final View root, final Object[] bindings) {
        super(null, root, (ExtendedFloatingActionButton) bindings[1]);
        // All bits are set until invalidateAll at the end narrows them to 0x1.
        this.dirtyFlags = -1L;
        this.extendedFab.setTag(null);
        this.includedListBinding = (ListPanelBinding) bindings[2];
        // The included layout reports back to this binding
        if (this.includedListBinding != null) {
            setContainedBinding(this.includedListBinding);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Only invalidateAll sets 0x1, so the icon is applied once per full rebind.
        if ((dirtyFlags & 0x1L) != 0L) {
            CompoundDrawableHelper.setButtonIcon(this.extendedFab, Icons.fabIcon, null);
        }

        // Runs after this binding's own work, so the child is brought up to date in the same pass.
        executeBindingsOn(includedListBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        if (this.includedListBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        // The child is invalidated too, otherwise its views would keep old values after a full
        // rebind.
        includedListBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so LiveData it observes follows this screen's lifecycle.
        includedListBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
