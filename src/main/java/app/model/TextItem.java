/*
 * Wraps an ErrorMessage whose label is the plain text field; resolveLabel ignores the Context and
 * returns text, which stays null until set.
 */
package app.model;

import android.content.Context;

import app.db.ErrorMessage;

public final class TextItem extends ErrorMessage {

    public TextItem(ErrorMessage message) {
        super(message);
    }

    public String text;

    @Override
    public final CharSequence resolveLabel(Context context) {
        return this.text;
    }
}
