/*
 * Runs one of several reactions after each edit of a text field, chosen by kind, with target as
 * the object updated. The reactions filter form choices, relabel or enable a button or view, show
 * a parsed number as a hint, or refresh form state in a fragment.
 */
package app.ui;

import app.widget.SimpleTextWatcher;

import app.farm.util.StringUtils;
import app.helpers.SearchListener;
import app.ui.binding.PigEntryFormBinding;
import app.ui2.ObservationsFragment;
import app.ui2.PigRegistrationFragment;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

public final class InputWatcher extends SimpleTextWatcher {
    public final int kind;
    public final Object target;

    public InputWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                {
                    // Splitting an empty box yields one empty term, not an empty array, so
                    // filterChoices still takes its filtering path. Leading whitespace likewise
                    // produces an empty first term.
                    String[] terms = s.toString().split("\\s+");
                    ((FormChoiceDialog) obj).filterChoices(terms);
                    return;
                }
            case 1:
                ((Button) obj).setText(TextUtils.isEmpty(s) ? 2131888339 : android.R.string.ok);
                return;
            case 2:
                {
                    int value;
                    // Blank text shows 0 and '12' shows '12'. Text that parseInt rejects, such as
                    // 'abc', '1.5' or a value beyond int range, returns early and leaves the hint
                    // unchanged.
                    if (!StringUtils.isBlank(s.toString())) {
                        try {
                            value = Integer.parseInt(s.toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                    } else {
                        value = 0;
                    }
                    ((PigEntryFormBinding) obj).noteInput.setHint(Integer.toString(value));
                    return;
                }
            case 3:
                {
                    PigRegistrationFragment fragment = (PigRegistrationFragment) obj;
                    View view = fragment.getView();
                    // The save button is refreshed only while the fragment still has a view.
                    if (view != null) {
                        fragment.updateSaveButton(view);
                    }
                    return;
                }
            case 4:
                {
                    ObservationsFragment fragment = (ObservationsFragment) obj;
                    fragment.updateFormState(ObservationsFragment.firstValidPigId(fragment.getViewModel().pigId));
                    return;
                }
            case 5:
                ((SearchListener) obj).showMessage(s.toString());
                return;
            default:
                ((View) obj).setEnabled(s.length() > 0);
                return;
        }
    }
}
