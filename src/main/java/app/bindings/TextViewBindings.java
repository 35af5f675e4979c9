package app.bindings;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import eu.renrinex.android.R;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.text.NumberFormat;
import java.util.regex.Pattern;

public abstract class TextViewBindings {

    /** setNumberText under the name the counter bindings call. */
    public static final void setNumber(TextView view, Number value) {
        setNumberText(view, value);
    }

    /**
     * Integral values drop decimals. An EditText gets plain digits, other views get locale
     * formatting with grouping.
     */
    public static final void setNumberText(TextView view, Number value) {
        boolean isEditText = view instanceof EditText;
        // Leave the text alone while the user is typing the same number
        if (isEditText && view.hasFocus()) {
            String input = ((EditText) view).getText().toString();
            // Strip trailing signs, separators and spaces so partial input like "12." still
            // matches 12 and is not overwritten mid-edit.
            Pattern trailingSeparators = Pattern.compile("[-., ]+$");
            String trimmed = trailingSeparators.matcher(input).replaceAll("");
            // An empty field keeps its text only for a null value; a non-null value falls through
            // and is written.
            if (trimmed.length() == 0) {
                if (value == null) {
                    return;
                }
            } else if (value != null) {
                try {
                    // Compared at float precision; unparseable input such as "1,5" falls through
                    // and gets replaced.
                    if (value.floatValue() == Float.parseFloat(trimmed)) {
                        return;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }

        String text;
        if (value == null) {
            text = null;
        } else if (value.doubleValue() == value.longValue()) {
            if (isEditText) {
                text = String.valueOf(value.longValue());
            } else {
                text = NumberFormat.getInstance().format(value.longValue());
            }
        } else if (isEditText) {
            // Float text: a double like 0.30000000000000004 shows as "0.3".
            String plain = String.valueOf(value.floatValue());
            Pattern trailingZeros = Pattern.compile("0+$");
            text = trailingZeros.matcher(plain).replaceAll("");
        } else {
            text = NumberFormat.getInstance().format(value.floatValue());
        }
        view.setText(text);
    }

    /**
     * Shows the value with its share of factor, in warning color when the share exceeds threshold.
     * For example, 30 of 120 gives 25%. A zero value or a missing or non-positive factor shows the
     * plain number.
     */
    public static final void setPercentText(TextView textView, Integer value, Integer factor, Double threshold) {
        boolean z;
        if (value == null) {
            textView.setText(((CharSequence) null));
            z = false;
        } else {
            if (value == 0 || factor == null || factor <= 0) {
                textView.setText(NumberFormat.getInstance().format(value));
                z = false;
            } else {
                double f = (double) value.intValue() / factor.intValue();
                // threshold is unboxed here, so a null threshold throws.
                z = f > threshold;
                textView.setText(textView.getResources().getString(R.string.leeoUserDataPercentageTypeTemplate, new Object[]{value, NumberFormat.getPercentInstance().format(f)}));
            }
        }

        if (!z) {
            // The tag holds the colors from before the warning; restore them and clear the tag
            // once the warning no longer applies.
            Object taggedColorStates = textView.getTag(2131297761);
            ColorStateList originalColors = taggedColorStates instanceof ColorStateList ? ((ColorStateList) taggedColorStates) : null;
            if (originalColors != null) {
                textView.setTextColor(originalColors);
                textView.setTag(2131297761, null);
            }
            return;
        }

        // Save only the first time, so a repeated warning never stores the warning color as the
        // original.
        if (textView.getTag(2131297761) == null) {
            textView.setTag(2131297761, textView.getTextColors());
        }

        TypedValue typedValue = new TypedValue();
        textView.getContext().getTheme().resolveAttribute(R.attr.textColorWarning, typedValue, true);
        textView.setTextColor(ContextCompat.getColorStateList(textView.getContext(), typedValue.resourceId));
    }

    /**
     * A null color removes only a MaterialShapeDrawable background and keeps any other background. An
     * existing MaterialShapeDrawable is reused, and a null radius means 4dp.
     */
    public static final void setRoundedBackground(TextView view, ColorStateList color, Float value) {
        if (color != null) {
            Drawable background = view.getBackground();
            MaterialShapeDrawable drawable = background instanceof MaterialShapeDrawable ? ((MaterialShapeDrawable) background) : null;
            if (drawable == null) {
                drawable = new MaterialShapeDrawable();
            }

            drawable.setFillColor(color);
            drawable.setCornerSize((value == null ? TypedValue.applyDimension(1, 4.0f, view.getResources().getDisplayMetrics()) : value.floatValue()));
            view.setBackground(drawable);
        } else if (view.getBackground() instanceof MaterialShapeDrawable) {
            view.setBackground(null);
        }
    }

    /** setNumberText under the name the record card bindings call. */
    public static final void setInteger(TextView view, Integer value) {
        setNumberText(view, value);
    }

    /** setPercentText under the name the pen detail bindings call. */
    public static final void bindProgress(TextView textView, Integer value, int factor, double threshold) {
        setPercentText(textView, value, factor, threshold);
    }

    /** setRoundedBackground under the name the row bindings call: the color on a rounded shape of the given radius. */
    public static final void setBackgroundTint(TextView view, ColorStateList color, Float radius) {
        setRoundedBackground(view, color, radius);
    }

    /** setPercentText under the name the weaning bindings call: the count with its share of total. */
    public static final void setCountAndPercentage(TextView textView, Integer count, Integer total, Double threshold) {
        setPercentText(textView, count, total, threshold);
    }

    /** WeightChartBinder.setCountText under the name the litter bindings call. */
    public static final void setCountText(TextView view, Integer count, Integer available) {
        WeightChartBinder.setCountText(view, count, available);
    }

    /** WeightChartBinder.setupBarChart under the name the litter bindings call. */
    public static final void setChartData(com.github.mikephil.charting.charts.BarChart chart, java.util.ArrayList<com.github.mikephil.charting.data.Entry> entries, Integer defaultChartSize, Boolean compact) {
        WeightChartBinder.setupBarChart(chart, entries, defaultChartSize, compact);
    }

    /** A weight at an age (WeightChartBinder.setWeightTextColor), under the name the farrowing-finished binding calls. */
    public static void setIntegerText(TextView view, Integer weight, Integer age) {
        WeightChartBinder.setWeightTextColor(view, weight, age);
    }

    /** A pig's average gain (WeightChartBinder.bindPig), under the name the farrowing-finished binding calls. */
    public static void setPigText(app.model.Pig pig, TextView view) {
        WeightChartBinder.bindPig(pig, view);
    }
}
