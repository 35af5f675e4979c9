package app.text;

import android.text.TextWatcher;

/**
 * Base of the app's text watchers that only act once the text has changed: the two earlier
 * callbacks do nothing, subclasses implement afterTextChanged.
 */
public abstract class TextWatcherBase implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
