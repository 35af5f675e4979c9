/*
 * Renders pig weight rows: name, identifier, a sex icon, the latest weight with an icon rating it
 * against growth curves, and the average daily gain. newView adds fixed leading icons once per
 * view, and bindView keeps them while replacing the trailing rating icon. All values come from one
 * reused Pig model and the weight and birth weight columns of the current row, so rows with
 * missing dates or weights show no rating icon or no gain.
 */
package adapter;

import app.icons2.Icons;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.bindings.TextViewBindings3;
import app.bindings.WeightChartBinder;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import app.model.Pig;
import app.ui4.ClientUtils;
import app.ui4.GrowthCurve;
import app.farm.util.JsonHelpers;

import java.util.Date;
import eu.renrinex.android.R;

public final class WeightCursorAdapter extends ResourceCursorAdapter {
    public final GrowthCurve lowRange;
    public final GrowthCurve weightRange;
    public final GrowthCurve highRange;
    public final Pig binder;

    public WeightCursorAdapter(androidx.appcompat.app.AppCompatActivity context) {
        super(context, 2131493521, null, 0);

        // Built here and used only as the lower end of the midpoint in the thumb rating.
        this.weightRange = new GrowthCurve(0, 0, 0.0d, 0.0d, 63);
        this.lowRange = GrowthCurve.LOW_CURVE;
        this.highRange = GrowthCurve.HIGH_CURVE;
        this.binder = new Pig();
    }

    @Override
    public final void bindView(View view, Context context, Cursor c) {
        Pig pigItem = binder;
        pigItem.loadFromCursor(c);

        Integer valueOfBirthWeight = JsonHelpers.getIntegerFromCursor(c, c.getColumnIndexOrThrow("birthWeight_weight"));
        // Both dates pass through fromUtcMidnight before any day counts are taken.
        Date valueOfBirthWeightOn = JsonHelpers.fromUtcMidnight(JsonHelpers.getDateFromCursor(c, c.getColumnIndexOrThrow("birthWeight_weighedOn")));
        Integer valueOfWeight = JsonHelpers.getIntegerFromCursor(c, c.getColumnIndexOrThrow("weights_weight"));
        Date valueOfWeightWeighedOn = JsonHelpers.fromUtcMidnight(JsonHelpers.getDateFromCursor(c, c.getColumnIndexOrThrow("weights_weighedOn")));

        TextView gender_label = view.findViewById(2131297937);
        ImageView image_icon = view.findViewById(2131298465);

        gender_label.setText(pigItem.getDisplayName());

        TextView txt_identifier = (TextView) view.findViewById(2131296392);
        TextViewBindings3.setEntityLabel(pigItem, txt_identifier);

        // Male is checked before female; a pig that is neither gets the other-sex icon.
        if (pigItem.isMale()) {
            IconDrawable iconDrawable = new IconDrawable(context, Icons.MALE);
            ClientUtils.applyStyle(context, 2131165371, iconDrawable, context, 2131100611);
            image_icon.setImageDrawable(iconDrawable);
        } else if (pigItem.isFemale()) {
            IconDrawable drawable2 = new IconDrawable(context, Icons.FEMALE);
            ClientUtils.applyStyle(context, 2131165371, drawable2, context, 2131099887);
            image_icon.setImageDrawable(drawable2);
        } else {
            IconDrawable drawable3 = new IconDrawable(context, Icons.OTHER_SEX);
            ClientUtils.applyStyle(context, 2131165371, drawable3, context, 2131099915);
            image_icon.setImageDrawable(drawable3);
        }

        TextView weight_view = view.findViewById(2131299024);

        WeightChartBinder.setWeightTextColor(weight_view, valueOfWeight, pigItem.getAgeInDays());

        IconDrawable iconDrawable = null;
        int weightColor = 0;
        // The rating needs a weight, its date and a birth date; the age in days runs from birth to
        // weighing.
        if (valueOfWeight != null && valueOfWeightWeighedOn != null && pigItem.getBornOn() != null) {
            int daysBetween = JsonHelpers.daysBetween(pigItem.getBornOn(), valueOfWeightWeighedOn);
            // Checked in order: below the low curve, above the high curve, then above the midpoint
            // of this curve and the high one. With predictions of 20, 30 and 50, weight 15 gives
            // the minimum icon, 55 the maximum, 45 the thumb (above 40), and 35 none.
            if (valueOfWeight < lowRange.predict(daysBetween)) {
                iconDrawable = new IconDrawable(context, Icons.MINIMUM);
                weightColor = 2131100987;
            } else if (valueOfWeight > highRange.predict(daysBetween)) {
                iconDrawable = new IconDrawable(context, Icons.MAXIMUM);
                weightColor = 2131100987;
            } else if (valueOfWeight > (weightRange.predict(daysBetween) + highRange.predict(daysBetween)) / 2) {
                iconDrawable = new IconDrawable(context, Icons.THUMB_ICON);
                weightColor = 2131100940;
            }
        }

        // Index 0 is the weight icon from newView, kept in both branches.
        Drawable prevDrawable = weight_view.getCompoundDrawables()[0];
        if (iconDrawable != null) {
            iconDrawable.applyTintList(androidx.core.content.ContextCompat.getColorStateList(context, weightColor));
            iconDrawable.setSize(context.getResources().getDimensionPixelSize(2131165385));
            weight_view.setCompoundDrawablesWithIntrinsicBounds(prevDrawable, null, iconDrawable, null);
        } else {
            Drawable drawable5 = weight_view.getCompoundDrawables()[2];

            // The right icon is cleared only when one is shown, since recycled views may carry one
            // from another row.
            if (drawable5 != null) {
                weight_view.setCompoundDrawablesWithIntrinsicBounds(prevDrawable, null, null, null);
            }
        }

        Integer averageDailyGrowth = null;
        Integer dailyGrowthRangeEnd = null;
        // Gain needs a weight with its date plus either a full birth weight record or a birth
        // date.
        if (valueOfWeight != null && valueOfWeightWeighedOn != null && ((valueOfBirthWeight != null && valueOfBirthWeightOn != null) || pigItem.getBornOn() != null)) {
            if (valueOfBirthWeight == null || valueOfBirthWeightOn == null) {
                int daysBetween2 = JsonHelpers.daysBetween(pigItem.getBornOn(), valueOfWeightWeighedOn);
                // A zero or negative day count leaves both values null, which also avoids dividing
                // by zero.
                if (daysBetween2 > 0) {
                    // Without a birth weight, the curves' offsets stand in for it and give a
                    // range: weight 100, HIGH_CURVE offset 10, LOW_CURVE offset 4 and 4 days give
                    // 22 to 24, truncated by integer division.
                    averageDailyGrowth = (valueOfWeight - GrowthCurve.HIGH_CURVE.offset) / daysBetween2;
                    dailyGrowthRangeEnd = (valueOfWeight - GrowthCurve.LOW_CURVE.offset) / daysBetween2;
                }
            } else {
                int daysBetween3 = JsonHelpers.daysBetween(valueOfBirthWeightOn, valueOfWeightWeighedOn);
                if (daysBetween3 > 0) {
                    averageDailyGrowth = (valueOfWeight - valueOfBirthWeight) / daysBetween3;
                }
                // With a real birth weight the range collapses to a single value, or stays null.
                dailyGrowthRangeEnd = averageDailyGrowth;
            }
        }
        TextView txtDailyGrowth = view.findViewById(2131296856);
        WeightChartBinder.setGainRangeText(txtDailyGrowth, averageDailyGrowth, dailyGrowthRangeEnd);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = super.newView(context, cursor, parent);
        TextView gender_label = view.findViewById(2131297937);
        IconDrawable group2DrawableText1 = new IconDrawable(context, Icons.CLOCK);
        group2DrawableText1.setSize(context.getResources().getDimensionPixelSize(R.dimen.icon_size_default));
        // These leading icons are set once per view and kept by bindView.
        gender_label.setCompoundDrawablesWithIntrinsicBounds(group2DrawableText1, null, null, null);
        TextView gainedWeight = view.findViewById(2131299024);
        FontAwesomeIcon weightIcon = Icons.WEIGHT;
        IconDrawable wg_drawable = androidx.lifecycle.e0_2.r(weightIcon, "metadata", context, weightIcon);
        ClientUtils.applyStyle(context, 2131165385, wg_drawable, context, 2131100996);
        gainedWeight.setCompoundDrawablesWithIntrinsicBounds(wg_drawable, null, null, null);
        return view;
    }
}
