/*
 * Each user edit of a two-way-bound view calls onChange, which casts binding to the type its kind
 * implies and pushes the view's current value into one LiveData or ObservableBoolean of that
 * binding's model. Text fields go through textOf, and numeric fields also go through parseNumber,
 * so an empty or unparsable entry stores null. A missing model or field is skipped without error,
 * while an unrecognized kind throws.
 */
package A;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding.CheckableCardBinding;
import app.ui.binding.CountCheckItemBinding;
import app.ui.binding.PartialInputBinding;
import app.ui.binding.RadioFormBinding2;
import app.ui.binding.TailboardWeightBinding2;

import java.text.NumberFormat;
import java.text.ParseException;

/**
 * The two-way binding listeners of the app's bindings: when the user changes a view, the kind's case
 * writes the view's value back into the bound model.
 */
public final class a_2 implements InverseBindingListener {
    /**
     * Set once and never changed. It must match the concrete type of binding, or the cast in
     * onChange throws ClassCastException.
     */
    public final int kind;
    public final Object binding;

    public a_2(int kind, Object binding) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public void onChange() {
        switch (kind) {
            case 10: {
                // The query typed in the search field.
                PartialInputBinding b = (PartialInputBinding) binding;
                String text = textOf((TextView) (Object) b.queryInput);
                if (b.viewModel != null) {
                    MutableLiveData query = (MutableLiveData) (Object) b.viewModel.query;
                    if (query != null) {
                        query.setValue(text);
                    }
                }
                return;
            }
            case 12: {
                // The count typed in the input field.
                RadioFormBinding2 b = (RadioFormBinding2) binding;
                Number value = parseNumber(textOf((TextView) (Object) b.inputField));
                if (b.itemModel != null) {
                    MutableLiveData count = (MutableLiveData) (Object) b.itemModel.count;
                    if (count != null) {
                        // intValue truncates a decimal entry: in an English locale "12.7" parses
                        // to 12.7 and the count becomes 12.
                        count.setValue(value != null ? Integer.valueOf(value.intValue()) : null);
                    }
                }
                return;
            }
            case 19: {
                // The check box of a pen move row.
                CountCheckItemBinding b = (CountCheckItemBinding) binding;
                boolean checked = ((CompoundButton) (Object) b.checkBox).isChecked();
                if (b.viewModel != null) {
                    ObservableBoolean field = b.viewModel.checked;
                    if (field != null) {
                        field.set(checked);
                    }
                }
                return;
            }
            case 22: {
                // The finished check box of a treatment card.
                CheckableCardBinding b = (CheckableCardBinding) binding;
                boolean checked = ((CompoundButton) (Object) b.mCheckBox).isChecked();
                if (b.mViewModel != null) {
                    ObservableBoolean field = b.mViewModel.finish;
                    if (field != null) {
                        field.set(checked);
                    }
                }
                return;
            }
            case 26: {
                // The weight typed in the tailboard weight input.
                TailboardWeightBinding2 b = (TailboardWeightBinding2) binding;
                Number value = parseNumber(textOf((TextView) (Object) b.weightInput));
                if (b.summaryModel != null) {
                    MutableLiveData rawWeight = (MutableLiveData) (Object) b.summaryModel.rawWeightLiveData;
                    if (rawWeight != null) {
                        // The parsed value may be a Long or a Double; either one is converted, so
                        // "80" is stored as 80.0f.
                        rawWeight.setValue(value != null ? Float.valueOf(value.floatValue()) : null);
                    }
                }
                return;
            }
            default:
                // Any kind without a case fails here on the first edit rather than when the
                // listener is built.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    private static String textOf(TextView view) {
        CharSequence text = view.getText();
        // A null text stays null, and parseNumber then turns it into a null model value.
        return text != null ? text.toString() : null;
    }

    /**
     * Empty or unreadable text gives null, in the number format of the device's language.
     */
    private static Number parseNumber(String text) {
        // Blank input returns null before parsing, so clearing the field clears the model value.
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            // parse reads only a leading number and ignores the rest of the text, so "12kg" gives
            // 12. Only text that does not start with a number throws ParseException.
            return NumberFormat.getNumberInstance().parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
