/*
 * Fills single-line list rows from a cursor and puts a stacked icon in front of each row's text.
 * The host dialog's form field picks the pair of icons: the multiple-choice background and mark,
 * or the single-choice ones. The adapter is built with no cursor and flag 0, so rows appear only
 * once a cursor is supplied.
 */
package app.ui;

import app.databinding.text.IconStack;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.icons2.RegularIcons;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public final class CursorIconAdapter extends SimpleCursorAdapter {
    public final FormChoiceDialog host;

    public CursorIconAdapter(FormChoiceDialog host, Context context, String[] strArr, int[] iArr) {
        super(context, android.R.layout.simple_list_item_1, null, strArr, iArr, 0);
        this.host = host;
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View inflate = super.newView(context, cursor, viewGroup);
        TextView textView = (TextView) inflate.findViewById(android.R.id.text1);
        FontAwesomeIcon deselected;
        FontAwesomeIcon icon;
        // Multiple choice fields get other icons than single choice fields
        if (host.formField.isMultiple()) {
            deselected = Icons.MULTI_CHOICE_BACKGROUND;
            icon = RegularIcons.MULTI_CHOICE_MARK;
        } else {
            deselected = Icons.SINGLE_CHOICE_BACKGROUND;
            icon = RegularIcons.SINGLE_CHOICE_MARK;
        }
        // The stacked drawable goes in the left (start) slot only, so it sits before the choice
        // text. Top, right and bottom stay empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(IconStack.create(inflate.getContext(), 2131099678, deselected, icon), null, null, null);
        return inflate;
    }
}
