package eu.renrinex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bindings.CompoundDrawableHelper;
import app.icons2.Icons;
import app.widget.DateClickListener;
import app.widget.OnShowPickerListener;

import java.util.Date;

/**
 * A date field: shows the date in the device's date format; a tap asks the {@link OnShowPickerListener} to open a
 * picker, and the clear button (shown while null is allowed and a date is set) removes the date. Changes are
 * reported to the {@link OnDateChangeListener}.
 */
public class DateView extends LinearLayout {

    /** Told about every date change, including a cleared date (null). */
    public interface OnDateChangeListener {
        void onDateChanged(DateView view, Date date);
    }

    public OnShowPickerListener showPickerListener;
    private OnDateChangeListener dateChangeListener;
    private final TextView dateText;
    private final ImageButton clearButton;
    private Date date;
    private boolean nullEnabled = true;

    public DateView(Context context) {
        this(context, null);
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        dateText = new TextView(context);
        dateText.setHint(eu.renrinex.android.R.string.date_view_hint);   // the word a person sees while no date is set
        dateText.setOnClickListener(new DateClickListener(this, 0));
        addView(dateText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearButton = new ImageButton(context);
        clearButton.setBackground(null);
        CompoundDrawableHelper.setImageIcon(clearButton, Icons.clearDate,
                dateText.getTextSize() * 1.2f, dateText.getTextColors());
        clearButton.setOnClickListener(new DateClickListener(this, 1));
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateViews();
    }

    public Date getDate() {
        return date;
    }

    /** Shows date (null clears it) and tells the change listener when it differs. */
    public void setDate(Date date) {
        boolean changed = date == null ? this.date != null : !date.equals(this.date);
        this.date = date;
        updateViews();
        if (changed && dateChangeListener != null) {
            dateChangeListener.onDateChanged(this, date);
        }
    }

    /** Whether the date may be cleared; without it the clear button is hidden. */
    public void setNullEnabled(boolean nullEnabled) {
        this.nullEnabled = nullEnabled;
        updateViews();
    }

    public void setShowPickerListener(OnShowPickerListener listener) {
        this.showPickerListener = listener;
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.dateChangeListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        dateText.setEnabled(enabled);
        clearButton.setEnabled(enabled);
    }

    private void updateViews() {
        dateText.setText(date == null ? null : android.text.format.DateFormat.getDateFormat(getContext()).format(date));
        clearButton.setVisibility(nullEnabled && date != null ? VISIBLE : GONE);
    }
}
