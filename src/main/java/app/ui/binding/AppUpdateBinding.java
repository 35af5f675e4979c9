package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps an included app_update_card binding, stored in viewModel, next to a web view and preview
 * views.
 */
public final class AppUpdateBinding extends app.ui.binding.WebContentBinding {
    /**
     * Slot 0 is the root, slot 1 is the included binding, and slots 2 to 6 are the id-only views
     * below.
     */
    public static final A.z0_2 INCLUDES = new A.z0_2(7);
    
    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;
    
    static {
        INCLUDES.l0(0, new String[] {"app_update_card"}, new int[] {1}, new int[] {2131492936});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.web_view, 2);
        VIEWS_WITH_IDS.put(R.id.withoutUpdateProgress, 3);
        VIEWS_WITH_IDS.put(R.id.withoutUpdateText, 4);
        VIEWS_WITH_IDS.put(R.id.withoutUpdatePreview, 5);
        VIEWS_WITH_IDS.put(R.id.cardTitle, 6);
    }
    
    @Override
    public final void E() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 2 is the full rebind set by L(), so defaults are applied only then. Bit 1 alone does
        // not reapply them.
        if ((dirtyFlags & 2L) != 0L) {
            viewModel.setDefaults();
        }
        // The included binding runs its pending bindings on every pass.
        viewModel.F();
    }
    
    @Override
    public final boolean J() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (viewModel.J()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void L() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        // The included binding is reset together with this one.
        viewModel.L();
        Q();
    }
    
    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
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
    public final void U(androidx.lifecycle.w_2 lifecycleOwner) {
        super.U(lifecycleOwner);
        // The included binding gets the same lifecycle owner.
        this.viewModel.U(lifecycleOwner);
    }
    
    public AppUpdateBinding(N0.f_2 bindingComponent, View root,
                              ItemViewModel viewModel, ProgressBar withoutUpdateProgress, WebView webView, TextView withoutUpdatePreview) {
        super(bindingComponent, root, viewModel, withoutUpdateProgress, webView, withoutUpdatePreview);
    }
}
