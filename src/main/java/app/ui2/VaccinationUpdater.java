/*
 * Implements the callbacks that refresh one piece of a vaccination card binding each time an
 * observed value arrives. Modes 0 and 1 write a plural label, with its number in bold and
 * enlarged, into the footer's summary or count text. Modes 2 and 3 colour the first or second
 * status indicator by a day count, and any other mode wires the drug-applicator click on the
 * details view. Every mode returns Unit.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import app.ui.binding.CardItemBinding6;

import eu.renrinex.android.fragment.VaccinationFragment;

import java.text.NumberFormat;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Updates a part of the vaccination card; the mode selects which part.
 */
public final class VaccinationUpdater implements Function1 {
    /**
     * Set at construction. With the cast in invoke, it decides what the argument must be: an
     * Integer for modes 0 to 3.
     */
    public final int mode;
    public final CardItemBinding6 binding;
    public final VaccinationFragment fragment;

    public VaccinationUpdater(CardItemBinding6 binding, VaccinationFragment fragment, int mode) {
        this.mode = mode;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        VaccinationFragment fragment = this.fragment;
        CardItemBinding6 binding = this.binding;
        switch (mode) {
            case 0: {
                Integer count = (Integer) o;
                // A null or zero count clears the summary instead of showing a zero label.
                if ((count != null ? count.intValue() : 0) == 0) {
                    binding.footerBinding.summaryText.setText(null);
                } else {
                    Resources resources = fragment.getResources();
                    // Picks the plural form for the count, then TextUtils.replace swaps its %d
                    // placeholder for the styled number, so only the digits carry the spans.
                    String quantity = resources.getQuantityString(2131755235, count.intValue());
                    SpannableStringBuilder replacementBuilder = new SpannableStringBuilder();
                    Object[] spans = new Object[] {
                            new StyleSpan(1),
                            new RelativeSizeSpan(1.2f)
                    };
                    int start = replacementBuilder.length();
                    // NumberFormat uses the default locale, so 1234 becomes 1,234 in an English
                    // locale.
                    replacementBuilder.append(NumberFormat.getInstance().format(count));

                    for (int i = 0; i < 2; ++i) {
                        // Both spans cover just the appended digits. Flag 17 is
                        // SPAN_INCLUSIVE_EXCLUSIVE, and StyleSpan(1) is bold.
                        replacementBuilder.setSpan(spans[i], start, replacementBuilder.length(), 17);
                    }

                    binding.footerBinding.summaryText.setText(TextUtils.replace(
                            quantity,
                            new String[] { "%d" },
                            new SpannableStringBuilder[] { replacementBuilder }
                    ));
                }
                return unit;
            }
            case 1: {
                // Unlike mode 0, a zero count is still shown here, through the plural form for
                // zero.
                Integer count = (Integer) o;
                Resources resources = fragment.getResources();
                String quantity = resources.getQuantityString(2131755234, count.intValue());
                SpannableStringBuilder replacementBuilder = new SpannableStringBuilder();
                Object[] spans = new Object[] {
                        new StyleSpan(1),
                        new RelativeSizeSpan(1.2f)
                };
                int start = replacementBuilder.length();
                replacementBuilder.append(NumberFormat.getInstance().format(count));

                for (int i = 0; i < 2; ++i) {
                    replacementBuilder.setSpan(spans[i], start, replacementBuilder.length(), 17);
                }

                binding.footerBinding.countText.setText(TextUtils.replace(
                        quantity,
                        new String[] { "%d" },
                        new SpannableStringBuilder[] { replacementBuilder }
                ));
                return unit;
            }
            case 2: {
                Integer days = (Integer) o;
                View label = binding.detailsBinding.firstStatusIndicator;
                com.google.android.material.shape.MaterialShapeDrawable background = new com.google.android.material.shape.MaterialShapeDrawable();
                Context context = fragment.requireContext();
                // A null day count is treated as 0.
                int value = days != null ? days : 0;
                int color;
                // 0 to 89 days gets the first colour, 90 to 149 the second, and 150 or more, as
                // well as any negative value, gets the third. For example, 120 falls in the second
                // band.
                if (value >= 0 && value < 90) {
                    color = 2131099920;
                } else if (90 <= value && value < 150) {
                    color = 2131100912;
                } else {
                    color = 2131100915;
                }
                background.setFillColor(androidx.core.content.ContextCompat.getColorStateList(context, color));
                // A fresh drawable on each call gives the indicator a filled shape with corner
                // size 12.
                background.setCornerSize(12.0f);
                label.setBackground(background);
                return unit;
            }
            case 3: {
                Integer days = (Integer) o;
                View label = binding.detailsBinding.secondStatusIndicator;
                com.google.android.material.shape.MaterialShapeDrawable background = new com.google.android.material.shape.MaterialShapeDrawable();
                Context context = fragment.requireContext();
                int value = days != null ? days : 0;
                int color;
                if (value >= 0 && value < 90) {
                    color = 2131099920;
                } else if (90 <= value && value < 150) {
                    color = 2131100912;
                } else {
                    color = 2131100915;
                }
                background.setFillColor(androidx.core.content.ContextCompat.getColorStateList(context, color));
                background.setCornerSize(12.0f);
                label.setBackground(background);
                return unit;
            }
            // Every mode above 3, and any negative mode, lands here and ignores the argument.
            default: {
                View view = binding.detailsBinding.getRoot();
                fragment.bindDrugApplicatorClick(view);
                return unit;
            }
        }
    }

    /**
     * Sets the same fields as the first constructor, with fragment and binding given in the other
     * order.
     */
    public VaccinationUpdater(VaccinationFragment fragment, CardItemBinding6 binding, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.binding = binding;
    }
}
