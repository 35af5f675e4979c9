/*
 * Stand-in for SimpleTextWatcher of the app maker's in-house Android library (no registry serves it).
 * A TextWatcher whose callbacks do nothing, so a subclass overrides only the ones it needs.
 */
package common.android.toolkit.core;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
