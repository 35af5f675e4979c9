/*
 * Cursor adapter for the choice list of FormChoiceDialog when the field is neither multiple choice
 * nor required. It adds a stacked icon at the start of each row's text view, and the icon depends
 * on whether the owning dialog's field is multiple choice. Blank positions from
 * HeaderFooterCursorAdapter are checked by the dialog's onItemClick, which treats them as choosing
 * nothing.
 */
package app.ui;

import app.databinding.text.IconStack;
import adapter.HeaderFooterCursorAdapter;

import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import eu.renrinex.android.R;

public final class FormChoiceAdapter extends HeaderFooterCursorAdapter {
    public final FormChoiceDialog owner;

    public FormChoiceAdapter(FormChoiceDialog formChoiceDialog, Context context, String[] strArr, int[] iArr) {
        super(context, android.R.layout.simple_list_item_1, strArr, iArr, 2131887128, false);
        this.owner = formChoiceDialog;
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View view = super.newView(context, cursor, viewGroup);
        // The icon is set once when a row view is created, not on each bind. Recycled rows keep
        // the right icon because the icon depends only on the field, never on the row.
        TextView textView = (TextView) view.findViewById(16908308);
        FontAwesomeIcon icon;
        FontAwesomeIcon overlayIcon;
        // owner.formField must be set before the list creates its first row, or this read fails.
        if (this.owner.formField.isMultipleChoice()) {
            icon = Colors.MULTIPLE_CHOICE;
            overlayIcon = Icons.MULTIPLE_CHOICE;
        } else {
            icon = Colors.SINGLE_CHOICE;
            overlayIcon = Icons.SINGLE_CHOICE;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(IconStack.create(view.getContext(), R.color.form_choice, icon, overlayIcon), null, null, null);
        return view;
    }
}
