package app.util.task;

import android.content.Context;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.NumberFormat;
import java.util.Date;

import app.databinding.text.DateFormatter;
import app.model.WeightRecord;
import eu.renrinex.android.R;

/**
 * Labels of the weight charts. With a birth date, x values (timestamps in ms) are shown as the
 * pig's age in days; with a context alone, as dates. With a kind (0 for point labels, 1 for axis
 * labels), values are weights: grams in metric charts, pounds in imperial ones.
 */
public final class DateAxisFormatter extends ValueFormatter {
    private static final long DAY_MS = 86400000L;

    public final int kind;
    public final Context context;
    public final Date bornOn;
    public final boolean imperial;

    /** Dates of the x axis. */
    public DateAxisFormatter(Context context) {
        this.kind = -1;
        this.context = context;
        this.bornOn = null;
        this.imperial = false;
    }

    /** Age in days since bornOn, for the x axis of a pig's growth chart. */
    public DateAxisFormatter(Date bornOn) {
        this.kind = -1;
        this.context = null;
        this.bornOn = bornOn;
        this.imperial = false;
    }

    /** Weights, for point labels (kind 0) or an axis (kind 1). */
    public DateAxisFormatter(int kind, Context context, boolean imperial) {
        this.kind = kind;
        this.context = context;
        this.bornOn = null;
        this.imperial = imperial;
    }

    @Override
    public final String getFormattedValue(float value) {
        if (this.kind >= 0) {
            if (this.imperial) {
                // Imperial chart values are already converted to pounds.
                NumberFormat format = NumberFormat.getInstance();
                format.setMaximumFractionDigits(2);
                return this.context.getString(R.string.weight_in_pounds, format.format(value));
            }
            return WeightRecord.formatWeight(this.context, Math.round(value), false, 1000);
        }
        if (this.bornOn != null) {
            long days = ((long) value - this.bornOn.getTime()) / DAY_MS;
            return NumberFormat.getInstance().format(days);
        }
        return DateFormatter.formatDate(this.context, new Date((long) value));
    }
}
