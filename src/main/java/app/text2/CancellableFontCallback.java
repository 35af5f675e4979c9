/*
 * Font callback that, unless cancelled, clears the pending state of a text target when loading
 * ends, whether the font arrived or failed. The target is cast to TextFontTarget from the stored
 * holder each time. It is updated only when it matches the typeface captured at construction.
 */
package app.text2;

import app.bindings.FontCallback;
import app.text.TextFontTarget;

import android.graphics.Typeface;

import io.sentry.util.l_2;

public final class CancellableFontCallback extends FontCallback {
  public boolean cancelled;
  public final Typeface typeface;
  public final l_2 target;

  public CancellableFontCallback(final l_2 target, final Typeface typeface) {
    this.typeface = typeface;
    this.target = target;
  }

  @Override
  public void onFontRetrievalFailed(final int reason) {
    if (!cancelled) {
      final TextFontTarget target = (TextFontTarget) this.target.R;
      // The comparison uses the constructor's typeface, not the one delivered to this method.
      if (target.matches(typeface)) {
        target.setPending(false);
      }
    }
  }

  @Override
  public void onFontRetrieved(final Typeface typeface, final boolean fake) {
    if (!cancelled) {
      final TextFontTarget target = (TextFontTarget) this.target.R;
      if (target.matches(typeface)) {
        target.setPending(false);
      }
    }
  }
}
