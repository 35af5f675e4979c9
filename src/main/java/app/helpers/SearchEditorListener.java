/*
 * Passes the field's current text to SearchListener.onSearch on any editor action, whatever the
 * action id or key event.
 */
package app.helpers;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final SearchListener target;

    public SearchEditorListener(final SearchListener target) {
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        this.target.onSearch(textView.getText().toString());
        // Returning false leaves the action unconsumed, so the platform's default handling still
        // runs.
        return false;
    }
}
