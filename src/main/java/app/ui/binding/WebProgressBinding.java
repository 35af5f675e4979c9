/*
 * Binds a layout holding a WebView and a progress bar, both located by resource id, with no
 * variables and no observables; a binding pass only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import eu.renrinex.android.R;

public final class WebProgressBinding extends WebViewBinding3 {
  public static final SparseIntArray sViewsWithIds;

  static {
      sViewsWithIds = new SparseIntArray();
        // The WebView goes to slot 1 and the platform progress id to slot 2 of the three-slot
        // array; slot 0 holds the root FrameLayout.
        sViewsWithIds.put(R.id.webview, 1);
        sViewsWithIds.put(android.R.id.progress, 2);
  }
  public long dirtyFlags = -1;

  public WebProgressBinding(View rootObject) {
    this(rootObject, ViewDataBinding.mapBindings(null, rootObject, 3, null, sViewsWithIds));
  }

  private WebProgressBinding(View rootObject, Object[] bindings) {
    super(null, rootObject, (WebView) bindings[1], (ProgressBar) bindings[2]);
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(rootObject);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit in use; it keeps hasPendingBindings true until the first pass.
        dirtyFlags = 1;
    }
    requestRebind();
  }


  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Nothing is ever registered, so no field change can call for a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    // There are no values to apply; clearing the flags is the whole pass and ends the pending
    // state.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through its fields: no setter here takes a variable id.
    return false;
  }
}
