package app.databinding.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.SqlFilter;
import app.icons2.FontAwesomeIcon;

import java.util.Iterator;
import java.util.Map;

/**
 * Shared helpers of the generated bindings and models: icon setters that read a size or colour resource through one
 * view and set a FontAwesome icon on another, dimension readers, label and string builders, Safe Args bundle checks,
 * LIKE filters and the attribute-chaining helpers of the models' defineAttributes.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    // ---------------------------------------------------------------- icons

    /**
     * Sets icon on target: a MaterialButton's own icon, an ImageView's drawable or a text view's start drawable.
     * size in pixels and tint may be null for the view's defaults.
     */
    static void setViewIcon(View target, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        if (target instanceof MaterialButton) {
            MaterialButton button = (MaterialButton) target;
            CompoundDrawableHelper.setButtonIcon(button, icon, size);
            if (tint != null) {
                button.setIconTint(tint);
            }
        } else if (target instanceof TextView) {
            CompoundDrawableHelper.applyStartIcon((TextView) target, icon, size, tint);
        } else if (target instanceof ImageView) {
            CompoundDrawableHelper.setImageIcon((ImageView) target, icon, size, tint);
        }
    }

    /** setViewIcon under the name the group stage bindings call: size in pixels and tint may be null. */
    public static void setCompoundDrawable(View target, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        setViewIcon(target, icon, size, tint);
    }

    private static ColorStateList colorOf(View view, int colorRes) {
        return ContextCompat.getColorStateList(view.getContext(), colorRes);
    }

    /** Sets icon on target at the size of the dimension resource dimenRes (read through view). */
    public static void applyButtonIcon(View view, int dimenRes, View target, FontAwesomeIcon icon) {
        setViewIcon(target, icon, view.getResources().getDimension(dimenRes), null);
    }

    /** Sets icon on target at the size of the dimension resource dimenRes (read through view). */
    public static void applyDrawable(View view, int dimenRes, View target, FontAwesomeIcon icon) {
        setViewIcon(target, icon, view.getResources().getDimension(dimenRes), null);
    }

    /** Sets icon on target at the size of the dimension resource dimenRes (read through view). */
    public static void applyIcon(View view, int dimenRes, View target, FontAwesomeIcon icon) {
        setViewIcon(target, icon, view.getResources().getDimension(dimenRes), null);
    }

    /** Sets icon on target at the size of the dimension resource dimenRes (read through view). */
    public static void applyIconTint(View view, int dimenRes, View target, FontAwesomeIcon icon) {
        setViewIcon(target, icon, view.getResources().getDimension(dimenRes), null);
    }

    /** Sets icon on target at the size of the dimension resource dimenRes (read through view). */
    public static void applyIconWithDimension(View view, int dimenRes, View target, FontAwesomeIcon icon) {
        setViewIcon(target, icon, view.getResources().getDimension(dimenRes), null);
    }

    /** Sets icon on target at the size of the dimension resource dimenRes (read through view). */
    public static void applySizedIcon(View view, int dimenRes, View target, FontAwesomeIcon icon) {
        setViewIcon(target, icon, view.getResources().getDimension(dimenRes), null);
    }

    /** Sets icon on target at the size of the dimension resource dimenRes (read through view). */
    public static void setButtonIcon(View view, int dimenRes, View target, FontAwesomeIcon icon) {
        setViewIcon(target, icon, view.getResources().getDimension(dimenRes), null);
    }

    /** Sets icon on target at the size of the dimension resource dimenRes (read through view). */
    public static void setButtonIconFromDimension(View view, int dimenRes, View target, FontAwesomeIcon icon) {
        setViewIcon(target, icon, view.getResources().getDimension(dimenRes), null);
    }

    /** Sets icon on target at the size of the dimension resource dimenRes (read through view). */
    public static void setButtonTint(View view, int dimenRes, View target, FontAwesomeIcon icon) {
        setViewIcon(target, icon, view.getResources().getDimension(dimenRes), null);
    }

    /** Sets icon on target at the size of the dimension resource dimenRes (read through view). */
    public static void setIcon(View view, int dimenRes, View target, FontAwesomeIcon icon) {
        setViewIcon(target, icon, view.getResources().getDimension(dimenRes), null);
    }

    /** Sets icon on target at the size of the dimension resource dimenRes (read through view). */
    public static void setSizedButtonIcon(View view, int dimenRes, View target, FontAwesomeIcon icon) {
        setViewIcon(target, icon, view.getResources().getDimension(dimenRes), null);
    }

    /** Sets icon on target at the size of the dimension resource dimenRes (read through view). */
    public static void setSizedIcon(View view, int dimenRes, View target, FontAwesomeIcon icon) {
        setViewIcon(target, icon, view.getResources().getDimension(dimenRes), null);
    }

    /** Sets icon on target at the size of the dimension resource dimenRes (read through view). */
    public static void setStartIconWithSize(View view, int dimenRes, View target, FontAwesomeIcon icon) {
        setViewIcon(target, icon, view.getResources().getDimension(dimenRes), null);
    }

    /** Sets icon on target at the size of the dimension resource dimenRes (read through view). */
    public static void setIconWithSize(View view, int dimenRes, View target, FontAwesomeIcon icon) {
        setViewIcon(target, icon, view.getResources().getDimension(dimenRes), null);
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void setIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void applyColoredIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void applyIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void applyIconColor(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void applyIconSized(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void applyIconStyle(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void applyImageIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void applyTextIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void applyTextStyle(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void applyTint(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void applyTintedIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void bindColoredIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void bindColoredSizedIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void setColorAndIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void setColoredIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void setColoredIconSized(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void setColoredImageIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void setColoredTextIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void setCompoundIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void setIconDrawable(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void setIconImage(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void setIconStyle(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void setIconTint(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void setIconWithColor(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void setImageIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void setImageIconColor(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void setSizedColoredTextIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void setStartIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void setTextIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void setTextIconColor(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void setTintedCompoundIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void setTintedDrawable(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void setTintedIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void tintIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setViewIcon(target, icon, size, colorOf(view, colorRes));
    }

    /** Colours target's text with the colour resource colorRes (read through view), or with override when given. */
    public static void applyTextColor(View view, int colorRes, TextView target, ColorStateList override) {
        target.setTextColor(override != null ? override : colorOf(view, colorRes));
    }

    /** Colours target's text with the colour resource colorRes (read through view), or with override when given. */
    public static void applyTextIcon(View view, int colorRes, TextView target, ColorStateList override) {
        target.setTextColor(override != null ? override : colorOf(view, colorRes));
    }

    /** Colours target's text with the colour resource colorRes (read through view), or with override when given. */
    public static void applyTint(View view, int colorRes, TextView target, ColorStateList override) {
        target.setTextColor(override != null ? override : colorOf(view, colorRes));
    }

    /** Colours target's text with the colour resource colorRes (read through view), or with override when given. */
    public static void setColor(View view, int colorRes, TextView target, ColorStateList override) {
        target.setTextColor(override != null ? override : colorOf(view, colorRes));
    }

    /** Colours target's text with the colour resource colorRes (read through view), or with override when given. */
    public static void setIconColor(View view, int colorRes, TextView target, ColorStateList override) {
        target.setTextColor(override != null ? override : colorOf(view, colorRes));
    }

    /** Colours target's text with the colour resource colorRes (read through view), or with override when given. */
    public static void setTint(View view, int colorRes, TextView target, ColorStateList override) {
        target.setTextColor(override != null ? override : colorOf(view, colorRes));
    }

    /** Colours target's text with the colour resource colorRes (read through view), or with override when given. */
    public static void tintText(View view, int colorRes, TextView target, ColorStateList override) {
        target.setTextColor(override != null ? override : colorOf(view, colorRes));
    }

    /** Colours target's text with the colour resource colorRes (read through view), or with override when given. */
    public static void setTextColorRes(View view, int colorRes, TextView target, ColorStateList override) {
        target.setTextColor(override != null ? override : colorOf(view, colorRes));
    }

    // ---------------------------------------------------------------- dimensions

    /** The dimension resource in pixels, read through view's resources. */
    public static Float getDimension(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float getDimen(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float dimension(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float dimensionOf(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float getBoxedDimension(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float getButtonDimension(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float getDimensionFloat(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float getDimensionSize(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float getDimensionValue(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float getIconSize(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float getIconSizeValue(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float getImageDimension(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float getImageIconSize(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float getTextDimension(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float iconSize(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float imageIconSize(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float imageViewDimension(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float loadFloatDimension(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float readDimension(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float readDimensionValue(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float resolveColor(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float resolveDimen(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float resolveDimension(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float resolveFloat(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float textDimension(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float textIconSize(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float textViewDimension(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float toDp(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float viewDimension(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource in pixels, read through view's resources. */
    public static Float buttonIconSize(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    /** The dimension resource as a whole pixel size, read through view's resources. */
    public static Float getDimensionPixelSize(View view, int dimenRes) {
        return (float) view.getResources().getDimensionPixelSize(dimenRes);
    }

    /** The dimension resource as a whole pixel size, read through view's resources. */
    public static Float getPixelSize(View view, int dimenRes) {
        return (float) view.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int getDimensionPixelOffset(View view, int dimenRes) {
        return view.getResources().getDimensionPixelOffset(dimenRes);
    }

    /** Hides the soft keyboard shown for the focused view in root (or for focused when given). */
    public static void hideKeyboard(ViewGroup root, View focused) {
        View view = focused != null ? focused : root.findFocus();
        InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view != null ? view.getWindowToken() : root.getWindowToken(), 0);
        }
        if (view != null) {
            view.clearFocus();
        }
    }

    // ---------------------------------------------------------------- labels

    /** Sets target's text to the string resource (read through view) followed by suffix, built in builder. */
    public static void setLabelText(View view, int stringRes, StringBuilder builder, String suffix, TextView target) {
        target.setText(builder.append(view.getResources().getString(stringRes)).append(suffix).toString());
    }

    public static void setTextWithSuffix(View view, int stringRes, StringBuilder builder, String suffix, TextView target) {
        setLabelText(view, stringRes, builder, suffix, target);
    }

    public static void setEllipsizedText(View view, int stringRes, StringBuilder builder, String ellipsis, TextView target) {
        setLabelText(view, stringRes, builder, ellipsis, target);
    }

    // ---------------------------------------------------------------- strings

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    /** builder with value and suffix appended, as a string. */
    public static String concat(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String joinText(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String concatSuffix(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String append(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String appendMissing(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String join(Object first, Object separator, Object second) {
        return String.valueOf(first) + separator + second;
    }

    public static String joinWith(Object first, Object separator, Object second) {
        return String.valueOf(first) + separator + second;
    }

    public static String appendThen(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndClose(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendField(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String buildMessage(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String buildString(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendSuffix(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** The exception for a collection that was expected to be empty, naming its first element. */
    public static IllegalArgumentException unexpectedElement(Iterator iterator) {
        return new IllegalArgumentException("Unexpected element: " + iterator.next());
    }

    public static IllegalArgumentException exceptionFor(Iterator iterator) {
        return unexpectedElement(iterator);
    }

    // ---------------------------------------------------------------- queries

    /** A LIKE filter on table.column for searchTerm, with wildcards before and/or after it. */
    public static SqlFilter buildLikeFilter(String table, String column, String searchTerm, boolean prependWildcard, boolean appendWildcard) {
        SqlFilter filter = new SqlFilter(table, column);
        filter.like(searchTerm, prependWildcard, appendWildcard);
        return filter;
    }

    /** A LIKE filter on table.column for searchTerm, with wildcards before and/or after it. */
    public static SqlFilter createLikeFilter(String table, String column, String searchTerm, boolean prependWildcard, boolean appendWildcard) {
        SqlFilter filter = new SqlFilter(table, column);
        filter.like(searchTerm, prependWildcard, appendWildcard);
        return filter;
    }

    /** A LIKE filter on table.column for searchTerm, with wildcards before and/or after it. */
    public static SqlFilter likeFilter(String table, String column, String searchTerm, boolean prependWildcard, boolean appendWildcard) {
        SqlFilter filter = new SqlFilter(table, column);
        filter.like(searchTerm, prependWildcard, appendWildcard);
        return filter;
    }

    // ---------------------------------------------------------------- navigation arguments

    /** Whether the arguments bundle of argsClass holds key (class loader set for parcelable values). */
    public static boolean hasArgument(Bundle bundle, Class<?> argsClass, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    /** Whether the arguments bundle of argsClass holds key (class loader set for parcelable values). */
    public static boolean containsArgument(Bundle bundle, Class<?> argsClass, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    /** Whether the arguments bundle of argsClass holds key (class loader set for parcelable values). */
    public static boolean hasKey(Bundle bundle, Class<?> argsClass, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    // ---------------------------------------------------------------- model attributes

    // Each helper stores attribute under name and returns the next attribute, which the caller configures.

    public static Attribute addColumn(Map<String, Attribute> attributes, String name, Attribute attribute, ColumnType nextType) {
        attributes.put(name, attribute);
        return new Attribute(nextType);
    }

    public static Attribute addTypedAttribute(Map<String, Attribute> attributes, String name, Attribute attribute, ColumnType nextType) {
        attributes.put(name, attribute);
        return new Attribute(nextType);
    }

    public static Attribute addTypedColumn(Map<String, Attribute> attributes, String name, Attribute attribute, ColumnType nextType) {
        attributes.put(name, attribute);
        return new Attribute(nextType);
    }

    public static Attribute defineReference(Map<String, Attribute> attributes, String name, Attribute attribute, ColumnType nextType) {
        attributes.put(name, attribute);
        return new Attribute(nextType);
    }

    public static Attribute putAndCreate(Map<String, Attribute> attributes, String name, Attribute attribute, ColumnType nextType) {
        attributes.put(name, attribute);
        return new Attribute(nextType);
    }

    public static Attribute putAttribute(Map<String, Attribute> attributes, String name, Attribute attribute, ColumnType nextType) {
        attributes.put(name, attribute);
        return new Attribute(nextType);
    }

    public static Attribute addAttribute(Map<String, Attribute> attributes, String name, Attribute attribute, int nextLength) {
        attributes.put(name, attribute);
        return new Attribute(nextLength);
    }

    public static Attribute addColumnWithLength(Map<String, Attribute> attributes, String name, Attribute attribute, int nextLength) {
        attributes.put(name, attribute);
        return new Attribute(nextLength);
    }

    public static Attribute addForeignKey(Map<String, Attribute> attributes, String name, Attribute attribute, int nextLength) {
        attributes.put(name, attribute);
        return new Attribute(nextLength);
    }

    public static Attribute defineReferenceOfLength(Map<String, Attribute> attributes, String name, Attribute attribute, int nextLength) {
        attributes.put(name, attribute);
        return new Attribute(nextLength);
    }

    public static Attribute putAndCreateSized(Map<String, Attribute> attributes, String name, Attribute attribute, int nextLength) {
        attributes.put(name, attribute);
        return new Attribute(nextLength);
    }

    public static Attribute putAttribute(Map<String, Attribute> attributes, String name, Attribute attribute, int nextLength) {
        attributes.put(name, attribute);
        return new Attribute(nextLength);
    }

    public static Attribute putAttributeWithLength(Map<String, Attribute> attributes, String name, Attribute attribute, int nextLength) {
        attributes.put(name, attribute);
        return new Attribute(nextLength);
    }

}
