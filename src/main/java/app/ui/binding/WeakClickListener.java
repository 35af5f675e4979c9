/*
 * Click listener that forwards a click to the ConfirmationListener held weakly by dialogUtils,
 * calling onReject while that listener is still reachable. Each kind value, whether 0, 1 or any
 * other, takes the same path.
 */
package app.ui.binding;

import android.view.View;

import java.lang.ref.WeakReference;

import app.cache.holder.DialogUtils;
import app.ui.holder.ConfirmationListener;

public final class WeakClickListener implements View.OnClickListener {
  /**
   * This must be assigned before the first click, because onClick reads listenerRef from it
   * without a null check.
   */
  public DialogUtils dialogUtils;
  public final int kind;

  public WeakClickListener(int kind) {
    this.kind = kind;
  }

  @Override  // android.view.View$OnClickListener
  public final void onClick(View view) {
    switch(this.kind) {
      case 0: {
        ConfirmationListener listener = (ConfirmationListener)((WeakReference)this.dialogUtils.listenerRef).get();
        // The weak reference yields null once the listener has been collected, and the click is
        // then dropped.
        if(listener != null) {
          listener.onReject();
        }
        break;
      }
      case 1: {
        ConfirmationListener listener = (ConfirmationListener)((WeakReference)this.dialogUtils.listenerRef).get();
        if(listener != null) {
          listener.onReject();
        }
        break;
      }
      default: {
        ConfirmationListener listener = (ConfirmationListener)((WeakReference)this.dialogUtils.listenerRef).get();
        if(listener != null) {
          listener.onReject();
        }
      }
    }
  }
}
