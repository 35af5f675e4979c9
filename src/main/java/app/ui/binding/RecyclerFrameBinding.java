/*
 * Binds a layout of a recycler view, a text view and a frame layout that has no expressions, so
 * executeBindings only clears the dirty flag. Only the private constructor maps the views by id,
 * tags the root and calls invalidateAll. The public five-argument constructor passes the given
 * views straight to the superclass.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;


public final class RecyclerFrameBinding extends RecyclerContainerBinding
{
    /**
     * Five view ids are mapped to slots 1 to 5, and the superclass receives slots 2, 3 and 4.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0; only invalidateAll sets it, to 1, so hasPendingBindings stays true until the
     * next pass.
     */
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(2131298045, 1);
        RecyclerFrameBinding.sViewsWithIds.put(2131298046, 2);
        RecyclerFrameBinding.sViewsWithIds.put(2131297414, 3);
        RecyclerFrameBinding.sViewsWithIds.put(2131297031, 4);
        RecyclerFrameBinding.sViewsWithIds.put(2131297413, 5);
    }
    
    public RecyclerFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private RecyclerFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, and its tag is cleared after the superclass has stored the other
        // views.
        this(bindingComponent, root, (TextView) bindings[2], (RecyclerView) bindings[3], (FrameLayout) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public RecyclerFrameBinding(final DataBindingComponent bindingComponent, final View view, final TextView textView, final RecyclerView recyclerView, final FrameLayout frameLayout) {
        super(bindingComponent, view, textView, recyclerView, frameLayout);
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observables are registered, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
