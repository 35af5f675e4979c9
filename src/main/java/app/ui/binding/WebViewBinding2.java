/*
 * Binds a layout holding a button, a WebView and a ProgressBar that has no variables or observed
 * fields. invalidateAll sets the single dirty bit and requests a rebind, and executeBindings only
 * clears the bit, so a pass never changes the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

public final class WebViewBinding2 extends WebViewBinding {

    /**
     * Maps three view ids to slots 1 to 3.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_IDS.put(2131296749, 1);
        VIEW_IDS.put(2131298047, 2);
        VIEW_IDS.put(2131296675, 3);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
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
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so a pass only clears the flag and hasPendingBindings turns false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Takes views already looked up and does not call invalidateAll, so hasPendingBindings stays
     * false until something invalidates.
     */
    public WebViewBinding2(DataBindingComponent dataBindingComponent, View view, MaterialButton materialButton, WebView webView, ProgressBar progressBar) {
        super(dataBindingComponent, view, materialButton, webView, progressBar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
