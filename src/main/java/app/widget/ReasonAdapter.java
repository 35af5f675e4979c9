package app.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import app.livestock.PostponeReason;

/**
 * Spinner adapter over postpone reasons: each row shows the reason's label; getItem is the reason
 * itself, which the postpone screen reads back from the spinner.
 */
public final class ReasonAdapter extends ArrayAdapter<PostponeReason> {

    public ReasonAdapter(Context context, List<PostponeReason> reasons) {
        super(context, android.R.layout.simple_spinner_item, reasons);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return label(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label(super.getDropDownView(position, convertView, parent), position);
    }

    private View label(View view, int position) {
        PostponeReason reason = getItem(position);
        if (reason != null && view instanceof TextView) {
            ((TextView) view).setText(reason.labelRes);
        }
        return view;
    }
}
