/*
 * Binds an update screen by handing its work to the viewModel binding it holds, keeping one
 * dirty-flag word of its own. invalidateAll() marks a full rebind and invalidates viewModel. The
 * executeBindings() pass that follows reapplies defaults only for that full rebind, then flushes
 * viewModel. A lifecycle owner set here is passed on to viewModel.
 */
package app.ui.binding;

import eu.renrinex.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class AppUpdateBinding extends app.ui.binding.WebContentBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    
    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;
    
    static {
        // The root view (index 0) includes the app_update_card layout, and that layout's binding
        // lands in slot 1 of the mapped array.
        INCLUDES.setIncludes(0, new String[] {"app_update_card"}, new int[] {1}, new int[] {2131492936});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Maps each id-only view to its slot in the array that view mapping fills; slots 2 to 6
        // follow the include at slot 1.
        VIEWS_WITH_IDS.put(R.id.web_view, 2);
        VIEWS_WITH_IDS.put(R.id.withoutUpdateProgress, 3);
        VIEWS_WITH_IDS.put(R.id.withoutUpdateText, 4);
        VIEWS_WITH_IDS.put(R.id.withoutUpdatePreview, 5);
        VIEWS_WITH_IDS.put(R.id.cardTitle, 6);
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a change that arrives while views are
            // being bound sets a fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 2 is the full rebind set by invalidateAll(), so defaults are applied only then. Bit 1 alone does
        // not reapply them.
        if ((dirtyFlags & 2L) != 0L) {
            viewModel.setDefaults();
        }
        viewModel.executePendingBindings();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in viewModel also counts, so passes keep being scheduled until both are
        // clean.
        if (viewModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed, because the full-rebind bit covers whatever bit 1 had
            // marked.
            dirtyFlags = 2L;
        }
        viewModel.invalidateAll();
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 of the observable in local slot 0 marks bit 1; any other change returns
        // false and requests no rebind.
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.viewModel.setLifecycleOwner(lifecycleOwner);
    }
    
    public AppUpdateBinding(DataBindingComponent bindingComponent, View root,
                              ItemViewModel viewModel, ProgressBar withoutUpdateProgress, WebView webView, TextView withoutUpdatePreview) {
        super(bindingComponent, root, viewModel, withoutUpdateProgress, webView, withoutUpdatePreview);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
