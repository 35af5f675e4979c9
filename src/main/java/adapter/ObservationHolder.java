/*
 * Binds one event to a four-label row: the message is rendered from HTML, the date is chosen from
 * the registration and occurrence times, and the female and male counts are hidden when absent.
 * Each bind also records a BoundItem of position and event id, which getBoundItem returns to the
 * selection code.
 */
package adapter;

import app.databinding.text.DateFormatter;
import app.farm.util.JsonHelpers;
import app.model.Event;
import app.ui.binding.QuadTextBinding;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Date;

public final class ObservationHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements app.selection.BoundHolder {
    public app.selection.BoundItem boundItem;
    /**
     * Default-locale number format, created once per holder and reused for both counts.
     */
    public final NumberFormat numberFormat;
    public final QuadTextBinding binding;

    public ObservationHolder(QuadTextBinding binding) {
        super(binding.getRoot());
        this.numberFormat = NumberFormat.getInstance();
        this.binding = binding;
    }

    @Override
    public final app.selection.BoundItem getBoundItem() {
        return this.boundItem;
    }

    public final void bind(Event event, int i) {
        this.boundItem = new app.selection.BoundItem(i, event.getId());
        QuadTextBinding binding = this.binding;
        Context context = binding.getRoot().getContext();
        Spanned spanned = Html.fromHtml((String) event.getValue("message"));
        binding.thirdLabel.setText(spanned);
        Date date = (Date) event.getValue("registeredAt");
        TextView textView = binding.fourthLabel;
        // Without a registration time the occurrence date is shown. With both times on different
        // days the occurrence date wins; otherwise the registration time is shown in the adaptive
        // format. Example: registered 3 March and occurred 1 March shows 1 March.
        if (date == null) {
            textView.setText(DateFormatter.formatDate(context, (Date) event.getValue("occurredOn")));
        } else if (((Date) event.getValue("occurredOn")) != null) {
            Date date2 = (Date) event.getValue("registeredAt");
            Date date3 = (Date) event.getValue("occurredOn");
            // Show the occurrence date when it falls on another day than the registration.
            if (!JsonHelpers.startOfDay(date2).equals(JsonHelpers.startOfDay(date3))) {
                textView.setText(DateFormatter.formatDate(context, (Date) event.getValue("occurredOn")));
            } else {
                textView.setText(DateFormatter.formatDateAdaptive(context, (Date) event.getValue("registeredAt"), true));
            }
        } else {
            textView.setText(DateFormatter.formatDateAdaptive(context, (Date) event.getValue("registeredAt"), true));
        }
        Integer value = (Integer) event.getValue("pigsFemaleCount");
        TextView textView2 = binding.firstLabel;
        NumberFormat numberFormat = this.numberFormat;
        // A null count hides the label (8 is View.GONE, 0 is View.VISIBLE). Visibility is set in
        // both branches because a recycled holder may carry the previous row's state.
        if (value == null) {
            textView2.setVisibility(8);
        } else {
            textView2.setVisibility(0);
            textView2.setText(numberFormat.format((Integer) event.getValue("pigsFemaleCount")));
        }
        Integer value2 = (Integer) event.getValue("pigsMaleCount");
        TextView textView3 = binding.secondLabel;
        if (value2 == null) {
            textView3.setVisibility(8);
        } else {
            textView3.setVisibility(0);
            textView3.setText(numberFormat.format((Integer) event.getValue("pigsMaleCount")));
        }
        // Applies the binding now rather than on the next frame, so a recycled row shows its new
        // values at once.
        binding.executePendingBindings();
    }
}
