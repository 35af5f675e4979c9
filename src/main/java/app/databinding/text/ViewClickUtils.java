package app.databinding.text;

import android.view.View;

public abstract class ViewClickUtils {
  public static void bindClick(View view, View.OnClickListener listener, boolean clickable) {
    // The listener is set first because setting one makes the view clickable. The flag set
    // afterwards decides the final state.
    view.setOnClickListener(listener);
    view.setClickable(clickable);
  }
}
