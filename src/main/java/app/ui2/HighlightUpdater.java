package app.ui2;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

import eu.renrinex.android.R;
import kotlin.text.StringsKt;

/**
 * Shows the next code with only its number part bold and highlighted, then steps that number
 * forward on each run while the view is visible, so repeated posting cycles through upcoming
 * codes.
 */
public final class HighlightUpdater implements Runnable {

    public final app.pigs.AssignCodesViewModel viewModel;
    public final TextView view;
    public String originalText;
    public String currentText;
    public int retryCount;

    public HighlightUpdater(app.pigs.AssignCodesViewModel viewModel, TextView view) {
        this.viewModel = viewModel;
        this.view = view;
        this.originalText = (String) viewModel.nextCode.getValue();
        this.currentText = originalText;
    }

    public SpannableStringBuilder buildHighlightedText() {
        // Returns null for a null code or one where StringsKt.x holds; run then compares the view
        // text against null.
        if (currentText == null || StringsKt.isBlank(currentText)) return null;

        final SpannableStringBuilder w = new SpannableStringBuilder();
        final app.pigs.AssignCodesViewModel viewModel = this.viewModel;

        String prefix = (String) viewModel.prefix.getValue();
        if (prefix == null) prefix = "";

        // Append the prefix non-highlighted
        w.append(prefix);

        // Append the current number with highlight, but not the prefix
        int color = androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.hf_yellow);
        BackgroundColorSpan highlightSpan = new BackgroundColorSpan(color);

        int start = w.length();

        StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        // Start is taken after the prefix, so both spans cover only currentText and the suffix
        // appended later stays plain. With prefix "NL" and code "0042", the spans cover 2 to 6.
        start = w.length();
        w.append(currentText);
        w.setSpan(boldSpan, start, w.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        w.setSpan(highlightSpan, start, w.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Append the suffix non-highlighted
        String suffix = (String) viewModel.suffix.getValue();
        if (suffix == null) suffix = "";
        w.append(suffix);

        return w;
    }

    /**
     * Also zeroes retryCount, so a new base code gets a full 100 steps.
     */
    public void resetText() {
        this.originalText = (String) viewModel.nextCode.getValue();
        this.currentText = originalText;
        this.retryCount = 0;
    }

    /** Restarts the cycle from the current next code (resetText); the code range screens call it when the range changes. */
    public void cancel() {
        resetText();
    }

    @Override
    public void run() {
        // nextCode is read again on every run, so a change restarts the cycle from the new value.
        if (!Objects.equals(originalText, viewModel.nextCode.getValue())) {
            // The original value changed, so update what we're highlighting
            resetText();
        }

        final SpannableStringBuilder newText = buildHighlightedText();
        // The text is set through post, and skipped when it already matches.
        if (!Objects.equals(view.getText(), newText)) {
            view.post(() -> view.setText(newText));
        }

        if (view.getVisibility() == View.VISIBLE) {
            // Advance the highlighted code up to 100 times, then start over from the original one
            final androidx.lifecycle.LiveData endCode = viewModel.endCode;
            final String next = (String) endCode.getValue();
            // retryCount is compared before it is incremented, so at most 100 advances happen
            // before returning to originalText. Advancing also requires the end code to be null,
            // match StringsKt.x, or pass isLongerCode against the current text.
            if (retryCount++ < 100 && (next == null || StringsKt.isBlank(next) || app.pigs.AssignCodesViewModel.isLongerCode((String) endCode.getValue(), currentText))) {
                currentText = app.farm.util.StringUtils.increment(1, currentText);
            } else {
                retryCount = 0;
                currentText = originalText; // Reset to the original code
            }
        }
    }
}
