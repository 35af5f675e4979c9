/*
 * Binds a layout whose only bound view is a FragmentContainerView and observes nothing, so a pass
 * just clears the single dirty bit. The two-argument constructor maps the two-view layout, clears
 * both binding tags, sets the root tag and schedules a first pass, while the three-argument
 * constructor only stores the container and does none of that.
 */
package app.ui.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class FragmentContainerBinding2 extends ViewDataBinding {

    public static final int NO_FLAG = 0;
    public final FragmentContainerView fragmentContainer;
    public long dirtyFlags;

    public FragmentContainerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private FragmentContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (FragmentContainerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public FragmentContainerBinding2(DataBindingComponent bindingComponent, View view,
                                     FragmentContainerView meter) {
        // Zero observable slots, which is why onFieldChange returns false for every input.
        super(bindingComponent, view, 0);
        this.fragmentContainer = meter;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view depends on data, so the pass only resets dirtyFlags; hasPendingBindings reports true
     * from invalidateAll until this runs.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
