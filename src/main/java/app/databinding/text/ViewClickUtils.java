/*
 * Data-binding helpers that set a view's click listener and its clickable flag together; the other
 * three methods forward to bindClick under other names.
 */
package app.databinding.text;

import android.view.View;

public abstract class ViewClickUtils {
  public static void bindClick(View view, View.OnClickListener listener, boolean clickable) {
    view.setOnClickListener(listener);
    // Set after the listener, because Android's setOnClickListener also makes the view clickable;
    // the flag given here wins.
    view.setClickable(clickable);
  }

  /** bindClick under the names the card bindings call it by. */
  public static void setOnClick(View view, View.OnClickListener listener, boolean clickable) {
    bindClick(view, listener, clickable);
  }

  public static void setClickListener(View view, View.OnClickListener listener, boolean clickable) {
    bindClick(view, listener, clickable);
  }

  public static void setClickHandler(View view, View.OnClickListener listener, boolean clickable) {
    bindClick(view, listener, clickable);
  }
}
