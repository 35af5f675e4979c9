/*
 * Binds a navigation drawer layout with no bound data. View mapping finds the NavigationView, and
 * the dirty flags only track whether a rebind is pending.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import eu.renrinex.android.R;
import androidx.databinding.DataBindingComponent;

public final class NavigationBinding extends NavigationDrawerBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    public NavigationBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills two slots: the root in slot 0 and the view with id rootLayout in slot
        // 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private NavigationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Delegates to the public three-argument constructor first, then clears the root's tag,
        // stores this binding on the root and requests a first rebind.
        this(bindingComponent, root, (NavigationView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Called directly, this constructor skips setRootTag and invalidateAll, so neither the root
     * tag nor the first rebind happens.
     */
    public NavigationBinding(DataBindingComponent component, View root, NavigationView navigationView) {
        super(component, root, navigationView);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 1);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
