/*
 * Checks the scale reader field on every text change. When the fragment reports a scale matching
 * the entered text, confirm is disabled, the warning is shown and the message is set to a fixed
 * string. Otherwise confirm is enabled, the warning is hidden and the fragment refreshes its
 * status.
 */
package app.ui2;

import android.text.Editable;
import android.widget.Button;
import android.widget.TextView;

import app.widget.SimpleTextWatcher;

public final class ValidationWatcher extends SimpleTextWatcher {
    public final ConnectScaleReaderFragment fragment;
    public final Button confirmButton;
    public final TextView warningView;
    public final TextView messageView;

    public ValidationWatcher(ConnectScaleReaderFragment connectScaleReaderFragment, Button button, TextView textView, TextView textView2) {
        this.fragment = connectScaleReaderFragment;
        this.confirmButton = button;
        this.warningView = textView;
        this.messageView = textView2;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String string = editable.toString();
        ConnectScaleReaderFragment connectScaleReaderFragment = this.fragment;
        // Runs on every keystroke, so hasMatchingScale is called once per edit.
        if (connectScaleReaderFragment.hasMatchingScale(string)) {
            this.confirmButton.setEnabled(false);
            this.warningView.setVisibility(0);
            this.messageView.setText(2131888850);
            // The early return means refreshStatus runs only for text that matches no scale. The
            // message set here is not cleared by this watcher.
            return;
        }
        this.confirmButton.setEnabled(true);
        this.warningView.setVisibility(8);
        connectScaleReaderFragment.refreshStatus();
    }
}
