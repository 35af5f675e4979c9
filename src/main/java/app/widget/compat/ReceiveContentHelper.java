/*
 * Inserts clip content into a TextView's Editable text. A payload whose source is 2 is returned
 * untouched; for any other it inserts every clip item that yields text and returns null, handing
 * nothing back. The first item replaces the current selection, and each later one is added at the
 * selection end after a newline.
 */
package app.widget.compat;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.viewtree.ContentPayload;
import app.viewtree.PayloadDetails;

public final class ReceiveContentHelper {
    public static ContentPayload receiveContent(View view, ContentPayload payload) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        if (payload.details.getSource() == 2) {
            return payload;
        }
        PayloadDetails details = payload.details;
        ClipData clip = details.getClip();
        int flags = details.getFlags();
        // The view must be a TextView holding an Editable, or these casts throw.
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean inserted = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item itemAt = clip.getItemAt(i);
            CharSequence text;
            if ((flags & 1) != 0) {
                // flag bit 1 asks for plain text without styling
                text = itemAt.coerceToText(context);
                // coerceToText may still return a Spanned, so it is flattened to a String to drop
                // styling.
                if (text instanceof Spanned) {
                    text = text.toString();
                }
            } else {
                text = itemAt.coerceToStyledText(context);
            }
            if (text != null) {
                if (inserted) {
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), text);
                } else {
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // Selection getters return -1 without a selection, so bounds are floored at 0
                    // and ordered; a backward selection from 7 to 3 replaces characters 3 to 7.
                    int start = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int end = Math.max(0, Math.max(selectionStart, selectionEnd));
                    Selection.setSelection(editable, end);
                    editable.replace(start, end, text);
                    inserted = true;
                }
            }
        }
        return null;
    }
}
