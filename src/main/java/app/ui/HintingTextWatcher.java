/*
 * Text watcher for one target view: kind 0 mirrors the typed integer into the view's hint, and any
 * other kind moves focus to the view once the text is exactly six characters long.
 */
package app.ui;

import android.text.Editable;
import android.widget.TextView;

import app.widget.SimpleTextWatcher;

import app.farm.util.StringUtils;

public final class HintingTextWatcher extends SimpleTextWatcher {

    public final int kind;
    public final TextView view;

    public HintingTextWatcher(TextView textView, int kind) {
        super();
        this.kind = kind;
        this.view = textView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                String string = editable.toString();
                int value = 0;
                // Empty text gives the hint "0"; text that is not an int, such as "abc" or a
                // number beyond int range, returns early and leaves the previous hint.
                if (!StringUtils.isEmpty(string)) {
                    try {
                        value = Integer.parseInt(editable.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                }
                this.view.setHint(Integer.toString(value));
                return;
            default:
                // Focus moves only when the length equals 6, so text pasted straight to seven or
                // more characters does not trigger it.
                if (editable.length() == 6) {
                    this.view.requestFocus();
                }
                return;
        }
    }
}
