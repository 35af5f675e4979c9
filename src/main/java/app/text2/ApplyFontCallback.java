/*
 * Font callback that, when a font arrives, first applies it to the stored paint through the text
 * appearance and then forwards the event to the wrapped callback; failures are forwarded
 * unchanged. TextAppearance.applyFont uses it so that a font loaded later restyles the same paint.
 */
package app.text2;

import app.bindings.FontCallback;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class ApplyFontCallback extends FontCallback {
  public final TextAppearance appearance;
  public final Context context;
  public final TextPaint paint;
  public final FontCallback callback;

  public ApplyFontCallback(final TextAppearance appearance, final Context context, final TextPaint paint, final FontCallback callback) {
    this.appearance = appearance;
    this.context = context;
    this.paint = paint;
    this.callback = callback;
  }

  @Override
  public void onFontRetrievalFailed(final int reason) {
    callback.onFontRetrievalFailed(reason);
  }

  @Override
  public void onFontRetrieved(final Typeface typeface, final boolean fake) {
    appearance.applyTypeface(context, paint, typeface);
    callback.onFontRetrieved(typeface, fake);
  }
}
