/*
 * Adapts a font-provider request to a FontCallback and records the outcome in the text appearance.
 * On success the typeface is recreated in the appearance's text style and stored before the
 * callback is told. Both outcomes set fontLoaded, so later calls stop requesting the font.
 */
package app.text2;

import app.bindings.FontCallback;
import androidx.core.provider.FontsContractCompat;

import android.graphics.Typeface;

public final class StyledFontCallback extends FontsContractCompat.FontRequestCallback {
  public final TextAppearance appearance;
  public final FontCallback callback;

  public StyledFontCallback(final TextAppearance appearance, final FontCallback callback) {
    this.appearance = appearance;
    this.callback = callback;
  }

  @Override
  public void onTypefaceRequestFailed(final int reason) {
    appearance.fontLoaded = true;
    callback.onFontRetrievalFailed(reason);
  }

  @Override
  public void onTypefaceRetrieved(final Typeface typeface) {
    appearance.typeface = Typeface.create(typeface, appearance.textStyle);
    appearance.fontLoaded = true;
    callback.onFontRetrieved(appearance.typeface, false);
  }
}
