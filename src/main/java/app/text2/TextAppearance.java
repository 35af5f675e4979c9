/*
 * Reads text styling from a style resource and applies it to a TextPaint, loading a custom font
 * either at once or through a callback. typeface, fontLoaded and xmlLookedUp are shared state.
 * tryResolveFont fills them from a synchronous lookup or the font XML, ensureTypeface supplies a
 * system fallback, and loadFont requests the font. applyFont draws with the fallback first and
 * re-applies the font once it arrives.
 */
package app.text2;

import app.bindings.FontCallback;
import app.bindings.FontConfigHelper;
import app.bindings.TypedArrayHelpers;
import app.fonts.FontProvider;
import androidx.core.provider.FontsContractCompat;
import app.resources.FontFamilyAttrs;
import app.styles.StyleableIds;
import app.theme.ThemeStyleableIds;
import app.ui4.ChannelAndDeviceFactory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

public final class TextAppearance {
  /**
   * Set once a font is known or loading has ended, even after a failure, so later calls do not
   * request it again.
   */
  public boolean fontLoaded = false;
  public boolean xmlLookedUp = false;
  public Typeface typeface;

  public float textSize;
  public final int textStyle;
  public final int fontFamilyType;
  public final int fontId;
  public final String fontFamily;
  public final float letterSpacing;
  public final boolean letterSpacingSet;
  public final ColorStateList shadowColor;
  public final float shadowDx;
  public final float shadowDy;
  public final float shadowRadius;
  public String fontVariationSettings;
  public ColorStateList textColor;

  public TextAppearance(final Context context, final int resource) {
    final TypedArray ta = context.obtainStyledAttributes(resource, StyleableIds.cardAttrs);

    textSize = ta.getDimension(0, 0f);
    textColor = TypedArrayHelpers.getColorStateList(context, ta, 3);
    TypedArrayHelpers.getColorStateList(context, ta, 4);
    TypedArrayHelpers.getColorStateList(context, ta, 5);
    textStyle = ta.getInt(2, Typeface.NORMAL);
    fontFamilyType = ta.getInt(1, 1);
    // Prefers the attribute at index 12 and falls back to index 10. Both fontId and fontFamily are
    // read from that index, so a font reference fills fontId and a plain name fills fontFamily.
    final Integer tfi = ta.hasValue(12) ? 12 : 10;
    fontId = ta.getResourceId(tfi, 0);
    fontFamily = ta.getString(tfi);
    ta.getBoolean(14, false);
    shadowColor = TypedArrayHelpers.getColorStateList(context, ta, 6);
    shadowDx = ta.getFloat(7, 0f);
    shadowDy = ta.getFloat(8, 0f);
    shadowRadius = ta.getFloat(9, 0f);
    ta.recycle();

    final TypedArray tTa = context.obtainStyledAttributes(resource, ThemeStyleableIds.TextAppearance);
    // Letter spacing is applied only when the attribute is present, so an explicit 0 still
    // overrides the paint's value.
    letterSpacingSet = tTa.hasValue(0);
    letterSpacing = tTa.getFloat(0, 0);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Index 3 takes precedence over index 1; below Android O the field stays null.
      fontVariationSettings = tTa.getString(tTa.hasValue(3) ? 3 : 1);
    }
    tTa.recycle();
  }

  /**
   * Leaves an existing typeface alone. Otherwise it tries the family name in textStyle, then a
   * generic family chosen by fontFamilyType, where 1 is sans serif, 2 serif, 3 monospace and any
   * other value the default.
   */
  public void ensureTypeface() {
    if (typeface == null && fontFamily != null) {
      typeface = Typeface.create(fontFamily, textStyle);
    }

    if (typeface == null) {
      switch (fontFamilyType) {
        case 1:
          typeface = Typeface.SANS_SERIF;
          break;
        case 2:
          typeface = Typeface.SERIF;
          break;
        case 3:
          typeface = Typeface.MONOSPACE;
          break;
        default:
          typeface = Typeface.DEFAULT;
      }
      typeface = Typeface.create(typeface, textStyle);
    }
  }

  /**
   * Resolves the font synchronously when it can; otherwise it starts a request whose result
   * reaches the callback through StyledFontCallback.
   */
  public void loadFont(final Context context, final FontCallback callback) {
    if (!tryResolveFont(context)) {
      ensureTypeface();
    }

    // Without a font resource there is nothing to fetch, so the fallback counts as loaded.
    if (fontId == 0) {
      fontLoaded = true;
    }

    if (fontLoaded) {
      callback.onFontRetrieved(typeface, true);
    } else {
      try {
        final FontsContractCompat.FontRequestCallback fontCallback = new StyledFontCallback(this, callback);
        if (context.isRestricted()) {
          fontCallback.notifyFailure(-4);
          return;
        }
        FontProvider.getFontSync(context, fontId, new TypedValue(), Typeface.NORMAL, fontCallback, false, false);
      } catch (final Resources.NotFoundException ignored) {
        // No font available
        fontLoaded = true;
        // Both failure paths mark the font as loaded, so later calls stop retrying and keep the
        // fallback typeface.
        callback.onFontRetrievalFailed(1);
      } catch (final Exception e) {
        // Failed to load font.
        Log.d("TextAppearance", "Error loading font " + fontFamily, e);
        fontLoaded = true;
        callback.onFontRetrievalFailed(-3);
      }
    }
  }

  /**
   * Returns true once a usable font is known. It tries the loaded flag first, then a synchronous
   * FontProvider lookup with no callback, then a one-time parse of the font XML for a family name.
   * It returns false when there is no font resource.
   */
  public boolean tryResolveFont(final Context context) {
    if (fontLoaded) {
      return true;
    }

    if (fontId == 0) {
      return false;
    }

    Typeface font = context.isRestricted() ? null : FontProvider.getFontSync(context, fontId, new TypedValue(), Typeface.NORMAL, null, false, true);
    if (font != null) {
      typeface = font;
      fontLoaded = true;
      return true;
    }

    if (!xmlLookedUp) {
      xmlLookedUp = true;
      final Resources resources = context.getResources();

      String fontFamily = null;
      // Only resources of type font are parsed; the first font-family start tag supplies the name
      // and ends the scan.
      if (fontId != 0 && resources.getResourceTypeName(fontId).equals("font")) {
        XmlResourceParser parser = null;
        try {
          parser = resources.getXml(fontId);
          while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("font-family")) {
              AttributeSet found_attrs = Xml.asAttributeSet(parser);
              TypedArray a = resources.obtainAttributes(found_attrs, FontFamilyAttrs.attrs);
              fontFamily = a.getString(7);
              a.recycle();
              break;
            }

            parser.next();
          }
        } catch (final Throwable e) {
          // Ignore
        } finally {
          if (parser != null) {
            parser.close();
          }
        }
      }

      if (fontFamily != null) {
        font = Typeface.create(fontFamily, Typeface.NORMAL);
        if (font == Typeface.DEFAULT) {
          font = null;
        } else {
          font = Typeface.create(font, textStyle);
        }
      } else {
        font = null;
      }
    }

    if (font != null) {
      typeface = font;
      fontLoaded = true;
      return true;
    }

    return false;
  }

  /**
   * Applies the font first, then the text and shadow colors chosen for the paint's drawable state.
   * A missing text color gives black, and a missing shadow color gives transparent.
   */
  public void applyAppearance(final Context context, final TextPaint paint, final FontCallback callback) {
    applyFont(context, paint, callback);
    final int textColor = this.textColor != null ? this.textColor.getColorForState(paint.drawableState, this.textColor.getDefaultColor()) : Color.BLACK;
    paint.setColor(textColor);
    final int shadowColor = this.shadowColor != null ? this.shadowColor.getColorForState(paint.drawableState, this.shadowColor.getDefaultColor()) : Color.TRANSPARENT;
    paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
  }

  public void applyFont(final Context context, final TextPaint paint, final FontCallback callback) {
    // On any miss the paint gets a system typeface now, and loadFont re-applies the real one
    // through ApplyFontCallback when it arrives, possibly before loadFont returns.
    if (!tryResolveFont(context) || !fontLoaded || typeface == null) {
      ensureTypeface();
      // Use a fallback typeface until the font has finished loading.
      applyTypeface(context, paint, typeface);
      loadFont(context, new ApplyFontCallback(this, context, paint, callback));
    } else {
      applyTypeface(context, paint, typeface);
    }
  }

  /**
   * FontConfigHelper may adjust the typeface for the current configuration; base is kept when it
   * returns null. Style emulation, size, font variations and letter spacing follow.
   */
  public void applyTypeface(final Context context, final TextPaint paint, final Typeface base) {
    final Typeface typeface = FontConfigHelper.resolveForConfiguration(context.getResources().getConfiguration(), base);
    final Typeface resolved = typeface != null ? typeface : base;
    paint.setTypeface(resolved);

    // Fake a bold/italic font, if required.
    final int fake = textStyle & ~resolved.getStyle();
    paint.setFakeBoldText((fake & Typeface.BOLD) != 0);
    paint.setTextSkewX(((fake & Typeface.ITALIC) != 0) ? -0.25f : 0);

    // Apply dimensions.
    paint.setTextSize(textSize);

    // Apply special attributes.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      ChannelAndDeviceFactory.setFontVariation(paint, fontVariationSettings);
    }

    if (letterSpacingSet) {
      paint.setLetterSpacing(letterSpacing);
    }
  }
}
