/*
 * Callback handed an Editable text buffer when that text changes.
 */
package app.ui.callback;

import android.text.Editable;

public interface EditableCallback {
    void onEditableChanged(Editable s);
}
