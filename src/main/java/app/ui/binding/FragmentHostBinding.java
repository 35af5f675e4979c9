/*
 * Binds a fragment host screen that takes no variables and observes nothing. Its only state is a
 * flag word that invalidateAll() sets and executeBindings() clears without touching any view.
 */
package app.ui.binding;

import eu.renrinex.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.databinding.DataBindingComponent;

public final class FragmentHostBinding extends app.ui.binding.FragmentContainerBinding {
    /**
     * Maps the web view and toolbar ids to slots 1 and 2 of the view-mapping array.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
	public long dirtyFlags;

    static {
        VIEWS_WITH_IDS.put(R.id.web_view, 1);
        VIEWS_WITH_IDS.put(R.id.toolbar, 2);
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound here; the pass only clears the flag so that hasPendingBindings() turns
        // false.
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings() reports pending work from here until the first E() clears the flag.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no change can become pending through this method.
        return false;
    }

    /**
     * Hands the views straight to the superclass; this class keeps no extra view fields.
     */
    public FragmentHostBinding(DataBindingComponent bindingComponent, View root,
                               FragmentContainerView fragmentHost, TextView progressBar) {
        super(bindingComponent, root, fragmentHost, progressBar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
