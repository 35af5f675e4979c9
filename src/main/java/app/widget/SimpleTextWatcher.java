package app.widget;

import android.text.TextWatcher;

/**
 * TextWatcher for watchers that only act after the text changed: subclasses implement
 * afterTextChanged, the two other callbacks have nothing to do.
 */
public abstract class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
