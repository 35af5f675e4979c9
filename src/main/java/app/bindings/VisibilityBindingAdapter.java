package app.bindings;

import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * Binding adapters for visibility, enabled/checked/activated state and font weight. A null Boolean counts as false.
 */
public final class VisibilityBindingAdapter {

    private VisibilityBindingAdapter() {
    }

    private static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    /** Visible when value is true, otherwise gone. */
    public static void applyVisibility(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is true, otherwise gone. */
    public static void applyVisibilityBoxed(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is true, otherwise gone. */
    public static void bindVisibility(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is true, otherwise gone. */
    public static void setButtonVisible(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is true, otherwise gone. */
    public static void setDisplayed(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is true, otherwise gone. */
    public static void setGroupVisible(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is true, otherwise gone. */
    public static void setShown(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is true, otherwise gone. */
    public static void setViewVisibility(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is true, otherwise gone. */
    public static void setVisibility(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is true, otherwise gone. */
    public static void setVisible(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is true, otherwise gone. */
    public static void setVisibleFlag(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is true, otherwise gone. */
    public static void setVisibleFromBoolean(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is true, otherwise gone. */
    public static void setVisibleFromFlag(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is true, otherwise gone. */
    public static void setVisibleIf(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is true, otherwise gone. */
    public static void setVisibleIfTrue(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is true, otherwise gone. */
    public static void setVisibleNullable(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is true, otherwise gone. */
    public static void setVisibleOrGone(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is true, otherwise gone. */
    public static void setVisibleWhen(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is true, otherwise gone. */
    public static void showIf(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is true, otherwise gone. */
    public static void showIfTrue(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is true, otherwise gone. */
    public static void visibleIf(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is true, otherwise gone. */
    public static void visibleOrGone(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.GONE);
    }

    /** Visible when value is set (non-null), otherwise gone. */
    public static void setVisibleObject(View view, Object value) {
        view.setVisibility(value != null ? View.VISIBLE : View.GONE);
    }

    /** Gone when value is true, otherwise visible. */
    public static void goneIf(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.GONE : View.VISIBLE);
    }

    /** Gone when value is true, otherwise visible. */
    public static void hideIf(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.GONE : View.VISIBLE);
    }

    /** Gone when value is true, otherwise visible. */
    public static void setGone(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.GONE : View.VISIBLE);
    }

    /** Gone when value is true, otherwise visible. */
    public static void setGoneBoxed(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.GONE : View.VISIBLE);
    }

    /** Gone when value is true, otherwise visible. */
    public static void setGoneIf(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.GONE : View.VISIBLE);
    }

    /** Gone when value is true, otherwise visible. */
    public static void setHidden(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.GONE : View.VISIBLE);
    }

    /** Gone when value is true, otherwise visible. */
    public static void setHiddenFlag(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.GONE : View.VISIBLE);
    }

    /** Gone when value is true, otherwise visible. */
    public static void setHiddenWhen(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.GONE : View.VISIBLE);
    }

    /** Gone when value is true, otherwise visible. */
    public static void setVisibilityInverse(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.GONE : View.VISIBLE);
    }

    /** Visible when value is true, otherwise invisible (keeping its space). */
    public static void setVisibleOrInvisible(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.INVISIBLE);
    }

    /** Visible when value is true, otherwise invisible (keeping its space). */
    public static void visibleOrInvisible(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.VISIBLE : View.INVISIBLE);
    }

    /** Invisible (keeping its space) when value is true, otherwise visible. */
    public static void setInvisible(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.INVISIBLE : View.VISIBLE);
    }

    /** Invisible (keeping its space) when value is true, otherwise visible. */
    public static void setInvisibleIf(View view, Boolean value) {
        view.setVisibility(isTrue(value) ? View.INVISIBLE : View.VISIBLE);
    }

    public static void setEnabled(View view, Boolean enabled) {
        view.setEnabled(isTrue(enabled));
    }

    public static void setEnabledWhen(View view, Boolean enabled) {
        view.setEnabled(isTrue(enabled));
    }

    public static void setChecked(View view, Boolean checked) {
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(isTrue(checked));
        }
    }

    /** Marks the view activated, which its state-list backgrounds show. */
    public static void setActive(View view, Boolean active) {
        view.setActivated(isTrue(active));
    }

    public static void setInactive(View view, Boolean inactive) {
        view.setActivated(!isTrue(inactive));
    }

    /** Sets a text view's font weight (100-900, e.g. 400 regular, 500 medium); needs API 28. */
    public static void bindVisibility(View view, int weight) {
        if (view instanceof TextView && Build.VERSION.SDK_INT >= 28) {
            TextView textView = (TextView) view;
            Typeface typeface = textView.getTypeface();
            textView.setTypeface(Typeface.create(typeface, weight, typeface != null && typeface.isItalic()));
        }
    }

    /** Sets a text view's font weight (100-900, e.g. 400 regular, 500 medium); needs API 28. */
    public static void setAnimationDuration(View view, int weight) {
        if (view instanceof TextView && Build.VERSION.SDK_INT >= 28) {
            TextView textView = (TextView) view;
            Typeface typeface = textView.getTypeface();
            textView.setTypeface(Typeface.create(typeface, weight, typeface != null && typeface.isItalic()));
        }
    }

    /** Sets a text view's font weight (100-900, e.g. 400 regular, 500 medium); needs API 28. */
    public static void setDelay(View view, int weight) {
        if (view instanceof TextView && Build.VERSION.SDK_INT >= 28) {
            TextView textView = (TextView) view;
            Typeface typeface = textView.getTypeface();
            textView.setTypeface(Typeface.create(typeface, weight, typeface != null && typeface.isItalic()));
        }
    }

    /** Sets a text view's font weight (100-900, e.g. 400 regular, 500 medium); needs API 28. */
    public static void setDuration(View view, int weight) {
        if (view instanceof TextView && Build.VERSION.SDK_INT >= 28) {
            TextView textView = (TextView) view;
            Typeface typeface = textView.getTypeface();
            textView.setTypeface(Typeface.create(typeface, weight, typeface != null && typeface.isItalic()));
        }
    }

    /** Sets a text view's font weight (100-900, e.g. 400 regular, 500 medium); needs API 28. */
    public static void setFadeDuration(View view, int weight) {
        if (view instanceof TextView && Build.VERSION.SDK_INT >= 28) {
            TextView textView = (TextView) view;
            Typeface typeface = textView.getTypeface();
            textView.setTypeface(Typeface.create(typeface, weight, typeface != null && typeface.isItalic()));
        }
    }

    /** Sets a text view's font weight (100-900, e.g. 400 regular, 500 medium); needs API 28. */
    public static void setFontWeight(View view, int weight) {
        if (view instanceof TextView && Build.VERSION.SDK_INT >= 28) {
            TextView textView = (TextView) view;
            Typeface typeface = textView.getTypeface();
            textView.setTypeface(Typeface.create(typeface, weight, typeface != null && typeface.isItalic()));
        }
    }

    /** Sets a text view's font weight (100-900, e.g. 400 regular, 500 medium); needs API 28. */
    public static void setLayoutTransitionDuration(View view, int weight) {
        if (view instanceof TextView && Build.VERSION.SDK_INT >= 28) {
            TextView textView = (TextView) view;
            Typeface typeface = textView.getTypeface();
            textView.setTypeface(Typeface.create(typeface, weight, typeface != null && typeface.isItalic()));
        }
    }

    /** Sets a text view's font weight (100-900, e.g. 400 regular, 500 medium); needs API 28. */
    public static void setLimit(View view, int weight) {
        if (view instanceof TextView && Build.VERSION.SDK_INT >= 28) {
            TextView textView = (TextView) view;
            Typeface typeface = textView.getTypeface();
            textView.setTypeface(Typeface.create(typeface, weight, typeface != null && typeface.isItalic()));
        }
    }

    /**
     * An icon-only button shows its content description as a tooltip (TooltipCompat, the library
     * class TooltipHelper copies), set once before its icon is bound.
     */
    public static void prepareIconButton(View view) {
        androidx.appcompat.widget.TooltipCompat.setTooltipText(view, view.getContentDescription());
    }

    /** prepareIconButton under the name the code entry binding calls. */
    public static void prepare(View view) {
        prepareIconButton(view);
    }
}
