/*
 * Drop-down spinner adapter whose stored items are char sequences. getItem hands each one out as
 * the text that SupportMessage.getPluralText returns for quantity 1.
 */
package app.ui2;

import android.content.Context;
import android.widget.ArrayAdapter;

import app.auth.SupportMessage;

public final class SpinnerItemAdapter extends ArrayAdapter {
    public final Context context;

    public SpinnerItemAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_dropdown_item);
        this.context = context;
    }

    /**
     * Reads the raw item through the superclass so that the getItem override is not re-entered; a
     * null item gives null.
     */
    public final String getItemText(int position) {
        CharSequence charSequence = (CharSequence) super.getItem(position);
        if (charSequence == null) {
            return null;
        }
        return charSequence.toString();
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final Object getItem(int position) {
        String itemText = getItemText(position);
        if (itemText == null) {
            return null;
        }
        // A new SupportMessage is built on every call, so the text is resolved against the context
        // each time an item is read.
        return new SupportMessage(itemText, 3).getPluralText(this.context, 1);
    }
}
