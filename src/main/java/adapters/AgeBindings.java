package adapters;

import android.content.res.Resources;
import android.widget.TextView;

import eu.renrinex.android.R;

/**
 * Binding adapter for the age range of a group of pigs, in days: the youngest and the oldest pig.
 */
public final class AgeBindings {

    private AgeBindings() {
    }

    /**
     * No age clears the text; one known age, or two equal ones, show a single number of days. Two
     * different ages show "youngest – oldest days", the lower end a bare number.
     */
    public static void setAgeRange(TextView view, Integer earliestAge, Integer latestAge) {
        Resources resources = view.getResources();
        if (earliestAge == null && latestAge == null) {
            view.setText(null);
            return;
        }
        if (earliestAge == null || latestAge == null || earliestAge.equals(latestAge)) {
            int days = earliestAge != null ? earliestAge.intValue() : latestAge.intValue();
            view.setText(resources.getQuantityString(R.plurals.plural_days, days, Integer.valueOf(days)));
            return;
        }
        int min = Math.min(earliestAge.intValue(), latestAge.intValue());
        int max = Math.max(earliestAge.intValue(), latestAge.intValue());
        view.setText(resources.getString(R.string.range_separator, String.valueOf(min), resources.getQuantityString(R.plurals.plural_days, max, Integer.valueOf(max))));
    }
}
