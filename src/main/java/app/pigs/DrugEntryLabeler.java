package app.pigs;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import app.farm.DrugEntryForm;
import app.farm.util.StringUtils;
import app.model.Drug;
import eu.renrinex.android.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the label for a drug entry. The name comes from the selected drug and falls back to the
 * custom name only when that name is null, not when it is blank. separator is placed between name
 * and label.
 */
public final class DrugEntryLabeler implements Function1 {
    public final Context context;
    public final String separator;

    public DrugEntryLabeler(Context context, String separator) {
        this.context = context;
        this.separator = separator;
    }

    @Override
    public final Object invoke(Object p1) {
        DrugEntryForm entry = (DrugEntryForm) p1;
        Intrinsics.checkNotNullParameter(entry, "item");
        Drug drug = (Drug) entry.drug.getSelected();
        String drugName = null;
        if (drug != null) {
            drugName = drug.getName();
        }
        if (drugName == null) {
            drugName = entry.customName.get();
        }
        String label = entry.label.get();
        Context androidContext = this.context;
        // When both parts are blank, the plain none text is returned without styling.
        if ((drugName == null || StringUtils.isBlank(drugName)) && (label == null || StringUtils.isBlank(label))) {
            String s = androidContext.getResources().getString(R.string.text_none);
            Intrinsics.checkNotNull(s);
            return s;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Add the drug name, or an italic placeholder if no name is present
        if (drugName != null && !StringUtils.isBlank(drugName)) {
            spannableStringBuilder.append(drugName);
        } else {
            StyleSpan italicSpan = new StyleSpan(Typeface.ITALIC);
            // start is taken before appending so the span covers just the placeholder. The
            // exclusive end keeps text appended later, such as the separator, out of the span.
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append(androidContext.getResources().getString(R.string.none_lowercase));
            spannableStringBuilder.setSpan(italicSpan, start, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        spannableStringBuilder.append(this.separator);
        // A label is shown in monospace. A missing label gets an italic none placeholder instead.
        if (label != null && !StringUtils.isBlank(label)) {
            TypefaceSpan typefaceSpan = new TypefaceSpan("monospace");
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append(label);
            spannableStringBuilder.setSpan(typefaceSpan, start, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            StyleSpan italicSpan = new StyleSpan(Typeface.ITALIC);
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append(androidContext.getResources().getString(R.string.none));
            spannableStringBuilder.setSpan(italicSpan, start, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }
}
