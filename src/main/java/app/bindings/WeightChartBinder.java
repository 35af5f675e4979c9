/*
 * Static binding helpers that turn a pig's weight records into charts and text. setupWeightChart
 * reads the pig's weights through a database session into a line data set and, except for breeding
 * sows and breeding males, adds a daily growth-curve line when a birth date is known;
 * setupBarChart draws caller-supplied entries as bars. The text helpers format weights in metric
 * or imperial per the session's unit system, switch a weight to the theme's critical colour when
 * it lies below the default curve and later restore the saved colour, and derive average daily
 * gain, exact or as a range. Several one-line methods only forward to these under other names.
 */
package app.bindings;

import eu.renrinex.android.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.util.task.DateAxisFormatter;
import app.ui4.GrowthCurve;
import app.ui4.PenReminderKind;
import app.model.Pig;
import app.model.WeightRecord;
import app.pig2.DatabaseTables;
import app.farm.util.JsonHelpers;

@SuppressWarnings({"UnnecessaryLocalVariable", "unused", "RedundantSuppression"})
public abstract class WeightChartBinder {
    // A null compact means false, and a null pig hides the chart before any session is opened. The
    // cursor is ordered by weighedOn and then createdAt, so entry 0 and the last entry are the
    // first and last weighings in that order, which the growth line spans.
    public static void setupWeightChart(LineChart chart, Pig pig, Boolean compact, Integer defaultChartSize) {
        if (compact == null)
            compact = false;

        if (pig == null) {
            chart.setVisibility(View.GONE);
            return;
        }

        Context context = chart.getContext();
        // Released with release(false) on both exits below; the null-pig return must stay above
        // this line or that path would leave a session open.
        DatabaseSession session = DatabaseManager.openSession();

        Cursor weights = pig.getWeights()
                .orderBy("weights", "weighedOn", 1, false)
                .orderBy("weights", "createdAt", 1, false)
                .query(session);

        // defaultChartSize acts as a minimum record count: with 3 and only 2 weights the chart is
        // hidden; null skips the check. Cursor and session are closed before returning.
        if (defaultChartSize != null && weights.getCount() < defaultChartSize) {
            chart.setVisibility(View.GONE);
            weights.close();
            session.release(false);

            return;
        }

        boolean imperial = JsonHelpers.areEqual(PenReminderKind.session.getUnitSystem(chart.getContext()), "imperial");
        // Ratio of one sp to one dp in pixels, which is the user's font scale; the text sizes set
        // below are multiplied by it, so at a scale of 1.3 a size of 16 becomes 20.8.
        float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, chart.getResources().getDisplayMetrics())
                / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, chart.getResources().getDisplayMetrics());
        DateAxisFormatter valueFormatter = new DateAxisFormatter(0, context, imperial);
        LineData lineData = new LineData();
        ArrayList<Entry> weightEntries = new ArrayList<>();

        while (weights.moveToNext()) {
            WeightRecord weight = new WeightRecord();
            weight.loadFromCursor(weights);

            // x is the weighing time in epoch milliseconds, stored as a float.
            float timestamp = weight.getWeighedOn().getTime();
            int weightValue = weight.getWeight();

            float value;
            // 453.59237 grams per pound, so a stored 90000 becomes about 198.4.
            if (imperial)
                value = (float) (weightValue / 453.59237); // grams to pounds
            else
                value = weightValue;

            // The WeightRecord rides along as the entry's data so the first and last records can
            // be read back from the data set below.
            Entry entry = new Entry(timestamp, value, weight);

            weightEntries.add(entry);
        }
        weights.close();

        String lineChartLabel = chart.getResources().getString(R.string.weight);
        LineDataSet dataSet = new LineDataSet(weightEntries, lineChartLabel);
        // Only the size of this list is used, to find the last index.
        List<?> points = dataSet.getEntries();

        // Accent colour for the weight line and, in the regular view, its circles.
        int chartColor = androidx.core.content.ContextCompat.getColor(chart.getContext(), R.color.colorAccent);

        // Smoothed cubic line with low curvature (0.1), no fill and no per-point value labels.
        dataSet.setCubicIntensity(0.1f);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setColor(chartColor);

        dataSet.setDrawFilled(false);

        dataSet.setDrawValues(false);

        lineData.addDataSet(dataSet);

        // The growth line and the birth-based x labels need a birth date and at least two
        // weighings.
        if (pig.getBornOn() != null && points.size() > 1) {
            WeightRecord startWeight = (WeightRecord) dataSet.getEntryForIndex(0).getData();
            WeightRecord endWeight = (WeightRecord) dataSet.getEntryForIndex(points.size() - 1).getData();

            // Skipped for breeding sows and for breeding pigs whose sex is "male"; other pigs,
            // including non-breeding males, get the growth line.
            if (!pig.isBreedingSow() && (!pig.isBreedingPig() || !JsonHelpers.areEqual(pig.getSex(), "male"))) {
                Date birthWeightDate = pig.getBornOn();
                Date startWeightDate = startWeight.getWeighedOn();
                Date endWeightDate;

                // Compact charts end the curve at the last weighing; full charts run it to
                // getDeathReportedAt or the clock's current time, chosen through
                // JsonHelpers.coalesce.
                if (compact)
                    endWeightDate = endWeight.getWeighedOn();
                else
                    endWeightDate = (Date) JsonHelpers.coalesce(new Date[]{pig.getDeathReportedAt(), JsonHelpers.clock.now()});

                GrowthCurve curve = GrowthCurve.DEFAULT_CURVE;

                ArrayList<Entry> growthLineEntries = new ArrayList<>();

                // Ages are day counts from birth. Example: first weighing 10 days after birth and
                // an end 30 days later give startAge 10, numDays 30 and 31 points for ages 10 to
                // 40. If the end precedes the first weighing, numDays is negative and the line has
                // no points.
                int startAge = JsonHelpers.daysBetween(birthWeightDate, startWeightDate);
                int numDays = JsonHelpers.daysBetween(startWeightDate, endWeightDate);
                for (int i = 0; i <= numDays; i++) {
                    // now() only supplies a fresh Date; its time is replaced at once by the first
                    // weighing date plus i days.
                    Date entryDate = JsonHelpers.clock.now();
                    entryDate.setTime(JsonHelpers.addToDate(startWeightDate, Calendar.DATE, i).getTime());
                    float timestamp = entryDate.getTime();

                    // The prediction is converted exactly like the recorded weights, so both lines
                    // share one y scale.
                    int point = curve.predict(startAge + i);
                    float value;
                    if (imperial)
                        value = (float) (point / 453.59237);
                    else
                        value = point;

                    Entry entry = new Entry(timestamp, value);

                    growthLineEntries.add(entry);
                }

                String growthLineLabel = chart.getResources().getString(R.string.growth_curve);
                LineDataSet growthLineDataSet = new LineDataSet(growthLineEntries, growthLineLabel);

                growthLineDataSet.setDrawValues(false);

                growthLineDataSet.setDrawCircles(false);
                growthLineDataSet.setDrawFilled(false);


                int growthLineColor = androidx.core.content.ContextCompat.getColor(chart.getContext(), R.color.growth_curve);
                // Alpha 51 of 255 gives the curve 20% opacity.
                growthLineColor = JsonHelpers.withAlpha(growthLineColor, (int) (0.2 * 255)); // 51
                growthLineDataSet.setColor(growthLineColor);

                // The curve is drawn thicker in compact mode, 2 against 1.
                if (compact)
                    growthLineDataSet.setLineWidth(2f);
                else
                    growthLineDataSet.setLineWidth(1f);

                lineData.addDataSet(growthLineDataSet);
            }

            Date chartMarker = pig.getBornOn();

            XAxis xAxis = chart.getXAxis();
            // Set whenever a birth date and two weighings exist, including for the breeding
            // animals that get no growth line.
            DateAxisFormatter formatter = new DateAxisFormatter(chartMarker);
            xAxis.setValueFormatter(formatter);
        } else {
            XAxis xAxis = chart.getXAxis();
            // Fallback labels from the context-based formatter, tilted 30 degrees.
            DateAxisFormatter formatter = new DateAxisFormatter(context);
            xAxis.setValueFormatter(formatter);

            xAxis = chart.getXAxis();
            xAxis.setLabelRotationAngle(30f);
        }

        // Compact: a bare 4-wide line with no circles, axes, legend or touch, and zero minimum
        // offset so the plot fills the view.
        if (compact) { // compact view
            dataSet.setLineWidth(4f);
            dataSet.setDrawCircles(false);

            YAxis axisLeft = chart.getAxisLeft();
            axisLeft.setEnabled(false);

            YAxis axisRight = chart.getAxisRight();
            axisRight.setEnabled(false);

            XAxis xAxis = chart.getXAxis();
            xAxis.setEnabled(false);

            chart.getLegend().setEnabled(false);

            chart.setTouchEnabled(false);
            chart.setMinOffset(0f);
        } else { // regular view
            int textColor;
            int secondaryTextColor;

            // One TypedValue is reused, so each resourceId read must directly follow its own
            // resolveAttribute call.
            TypedValue typedValue = new TypedValue();
            chart.getContext().getTheme().resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);
            textColor = androidx.core.content.ContextCompat.getColor(chart.getContext(), typedValue.resourceId);

            chart.getContext().getTheme().resolveAttribute(android.R.attr.textColorSecondary, typedValue, true);
            secondaryTextColor = androidx.core.content.ContextCompat.getColor(chart.getContext(), typedValue.resourceId);

            dataSet.setLineWidth(2f);
            // The circles take only the chart colour.
            dataSet.setCircleColor(chartColor);
            dataSet.setDrawCircleHole(false);

            dataSet.setCircleRadius(4f);
            // 16 stays 16 at default font scaling and grows with density otherwise.
            dataSet.setValueTextSize((16f) * density);

            dataSet.setValueTextColor(textColor);

            // Uses the mode-0 formatter built earlier; valueFormatter is reassigned below only for
            // the left axis, so this set keeps mode 0.
            dataSet.setValueFormatter(valueFormatter);

            YAxis lineChartAxis;
            lineChartAxis = chart.getAxisLeft();
            lineChartAxis.setDrawAxisLine(false);
            lineChartAxis.setTextSize((12f) * density);
            lineChartAxis.setTextColor(secondaryTextColor);

            lineChartAxis = chart.getAxisLeft();

            // The y axis starts at 0, not at the lowest weight.
            lineChartAxis.setAxisMinimum(0f);

            lineChartAxis = chart.getAxisLeft();
            // The unit flag is read again and a mode-1 formatter labels the left axis.
            imperial = JsonHelpers.areEqual(PenReminderKind.session.getUnitSystem(context), "imperial");
            valueFormatter = new DateAxisFormatter(1, context, imperial);
            lineChartAxis.setValueFormatter(valueFormatter);

            // Only the left y axis shows; the right one is disabled.
            lineChartAxis = chart.getAxisRight();
            lineChartAxis.setEnabled(false);

            XAxis xAxisAlt = chart.getXAxis();
            xAxisAlt.setPosition(XAxis.XAxisPosition.BOTTOM);

            xAxisAlt = chart.getXAxis();
            xAxisAlt.setDrawGridLines(false);
            xAxisAlt.setDrawAxisLine(false);
            xAxisAlt.setTextSize((11f) * density);
            xAxisAlt.setTextColor(secondaryTextColor);

            chart.getLegend().setTextSize((11f) * density);
            chart.getLegend().setTextColor(textColor);
            chart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);

            // Vertical zoom is turned off; horizontal zoom is left as it was.
            chart.setScaleYEnabled(false);
        }

        chart.setDescription(null);
        // Data is attached after all styling, then VISIBLE undoes any GONE set by an earlier bind
        // of the same chart.
        chart.setData(lineData);

        chart.setVisibility(View.VISIBLE);

        weights.close();
        // Releases the session with false, as the early exit does.
        session.release(false);
    }

    // A null compact means false and a null defaultChartSize means 300. The chart is hidden for
    // null or empty entries, and in compact mode also for a single entry. Entries are copied into
    // BarEntry objects keeping only x and y.
    public static void setupBarChart(BarChart chart, ArrayList<Entry> weightEntries, Integer defaultChartSize, Boolean compact) {
        if (compact == null)
            compact = false;

        if (defaultChartSize == null)
            defaultChartSize = 300;

        if (weightEntries == null || weightEntries.isEmpty() || (compact && weightEntries.size() == 1)) {
            chart.setVisibility(View.GONE);
            return;
        }

        Context context = chart.getContext();

        float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, chart.getResources().getDisplayMetrics())
                / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, chart.getResources().getDisplayMetrics());

        BarData data = new BarData();
        data.setBarWidth(.85f);
        // The second call wins: bar width becomes defaultChartSize times 0.9 in x-axis units, so
        // 300 gives 270.
        data.setBarWidth(defaultChartSize * .9f);

        ArrayList<BarEntry> values = new ArrayList<>(weightEntries.size());
        for (Entry entry : weightEntries)
            values.add(new BarEntry(entry.getX(), entry.getY()));

        BarDataSet set1 = new BarDataSet(values, context.getString(R.string.lifetime_weight));

        for (int i = 0; i < values.size(); i++) {
            BarEntry entry = values.get(i);
        }

        for (int i = 0; i < values.size(); i++) {
            BarEntry entry = values.get(i);
        }

        // Accent colour; its alpha is set per mode below, 51 for compact and 238 otherwise.
        int color = androidx.core.content.ContextCompat.getColor(chart.getContext(), R.color.colorAccent);
        set1.setDrawValues(false);

        data.addDataSet(set1);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis = chart.getXAxis();
        // The x axis uses the mode-1 formatter with the unit flag, the same kind the line chart
        // puts on its y axis.
        boolean imperial = JsonHelpers.areEqual(PenReminderKind.session.getUnitSystem(context), "imperial");
        DateAxisFormatter valueFormatter = new DateAxisFormatter(1, context, imperial);
        xAxis.setValueFormatter(valueFormatter);

        // Compact: faint bars with no axes, legend or touch, and zero offset.
        if (compact) { // compact view
            color = JsonHelpers.withAlpha(color, (int) (0.2 * 255)); // 51
            set1.setColor(color);

            YAxis axisLeft = chart.getAxisLeft();
            axisLeft.setEnabled(false);

            YAxis axisRight = chart.getAxisRight();
            axisRight.setEnabled(false);

            XAxis xAxisAlt = chart.getXAxis();
            xAxisAlt.setEnabled(false);

            chart.getLegend().setEnabled(false);

            chart.setTouchEnabled(false);
            chart.setMinOffset(0f);
        } else { // regular view
            // Alpha 238 of 255, about 93% opacity.
            color = JsonHelpers.withAlpha(color, 238);
            set1.setColor(color);

            int textColor;
            int secondaryTextColor;

            TypedValue typedValue = new TypedValue();
            chart.getContext().getTheme().resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);
            textColor = androidx.core.content.ContextCompat.getColor(chart.getContext(), typedValue.resourceId);

            chart.getContext().getTheme().resolveAttribute(android.R.attr.textColorSecondary, typedValue, true);
            secondaryTextColor = androidx.core.content.ContextCompat.getColor(chart.getContext(), typedValue.resourceId);

            set1.setValueTextSize((16f) * density);

            set1.setValueTextColor(textColor);

            YAxis lineChartAxis;
            lineChartAxis = chart.getAxisLeft();
            lineChartAxis.setDrawAxisLine(false);
            lineChartAxis.setTextSize((12f) * density);
            lineChartAxis.setTextColor(secondaryTextColor);

            lineChartAxis = chart.getAxisLeft();

            lineChartAxis.setAxisMinimum(0f);

            lineChartAxis = chart.getAxisLeft();
            // Left-axis labels are at least 1 unit apart.
            lineChartAxis.setGranularity(1f);

            lineChartAxis = chart.getAxisRight();
            lineChartAxis.setEnabled(false);

            XAxis xAxisAlt = chart.getXAxis();
            xAxisAlt.setDrawGridLines(false);
            xAxisAlt.setDrawAxisLine(false);
            xAxisAlt.setTextSize((11f) * density);
            xAxisAlt.setTextColor(secondaryTextColor);

            chart.getLegend().setTextSize((11f) * density);
            chart.getLegend().setTextColor(textColor);
            chart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);

            // Horizontal zoom is off here, while the line chart turns off vertical zoom instead.
            chart.setScaleXEnabled(false);

            // The axis step is a fifth of the spread of the entries' x values. With min 0 and max
            // 100 the step is 20. With all values equal it is 0.
            if (weightEntries.size() > 1) {
                // min and max start at opposite extremes so the first entry sets both.
                float max = -Float.MAX_VALUE;
                float min = Float.MAX_VALUE;

                for (Entry entry : weightEntries) {
                    float value = entry.getX();

                    if (value > max)
                        max = value;

                    if (value < min)
                        min = value;
                }

                // The fifth is used as extra space before the first and after the last bar: x from
                // 10 to 60 pads 10 on each side. A single entry skips this block and gets no
                // padding.
                float span = max - min;
                span /= 5f;

                xAxis = chart.getXAxis();
                xAxis.setSpaceMin(span);
                xAxisAlt = chart.getXAxis();
                xAxisAlt.setSpaceMax(span);
            }
        }

        chart.setDescription(null);
        chart.setData(data);

        chart.setVisibility(View.VISIBLE);
    }

    // Uses the latest weight of the last 35 days. Age is known only when the birth date is.
    public static void setStartWeightText(Pig pig, TextView weightText) {
        // A null pig, or no record from getWeightDaysAgo(35), clears the text.
        WeightRecord startWeight = pig == null ? null : pig.getWeightDaysAgo(35);

        if (startWeight != null) {
            // Age is days from birth to that weighing; left null, it turns off the growth-curve
            // colouring.
            Integer age = null;
            if (pig.getBornOn() != null)
                age = JsonHelpers.daysBetween(pig.getBornOn(), startWeight.getWeighedOn());

            setWeightTextColor(weightText, startWeight.getWeight(), age);
        } else
            weightText.setText(null);
    }

    // Looks up the record's pig by its pigId to get the birth date; a null record clears the text.
    public static void setEntryText(TextView weightText, WeightRecord weight) {
        if (weight != null) {
            Pig pig = (Pig) DatabaseTables.PIGS.findById((Long) weight.get("pigId"));
            setEntryWeightText(weightText, weight, pig);
        } else
            weightText.setText(null);
    }

    // Age is the pig's age in days on the weighing date; without a pig or birth date it stays null
    // and only the text is set.
    public static void setEntryWeightText(TextView weightText, WeightRecord weight, Pig pig) {
        if (weight != null) {
            Integer age = null;
            if (pig != null && pig.getBornOn() != null) {
                age = JsonHelpers.daysBetween(pig.getBornOn(), weight.getWeighedOn());
            }

            setWeightTextColor(weightText, weight.getWeight(), age);
        } else
            weightText.setText(null);
    }

    /** setRangeText under the name the card bindings call: the lowest and highest weight. */
    public static void setWeightRange(TextView text, Integer min, Integer max) {
        setRangeText(text, min, max);
    }

    /** setRangeText under the name the vertical collection summary binding calls. */
    public static void bindRange(TextView text, Integer min, Integer max) {
        setRangeText(text, min, max);
    }

    /** setEntryWeightText under the name the header bindings call. */
    public static void bindWeight(TextView weightText, WeightRecord weight, Pig pig) {
        setEntryWeightText(weightText, weight, pig);
    }

    /** setupWeightChart under the name the chart bindings call. */
    public static void setData(LineChart chart, Pig pig, Boolean compact, Integer defaultChartSize) {
        setupWeightChart(chart, pig, compact, defaultChartSize);
    }

    /** setWeightTextColor under the name the slaughter bindings call. */
    public static void setWeight(TextView weightText, Integer weight, Integer age) {
        setWeightTextColor(weightText, weight, age);
    }

    // Formats weight for the current unit system. The colour changes only below 365 days of age
    // when DEFAULT_CURVE predicts more than the weight: a prediction of 40000 at age 100 against a
    // weight of 35000 switches to colorCritical. The view's own colours are saved in a tag once
    // and restored, with the tag cleared, when a later call no longer flags it. A null weight
    // clears the text and leaves the colour.
    public static void setWeightTextColor(TextView weightText, Integer weight, Integer age) {
        if (weight == null) {
            weightText.setText(null);
            return;
        }

        Context context = weightText.getContext();
        boolean imperial = JsonHelpers.areEqual(PenReminderKind.session.getUnitSystem(context), "imperial");
        weightText.setText(WeightRecord.formatWeight(context, weight, imperial, 10000));
        TypedValue typedValue = new TypedValue();

        weightText.getContext().getTheme().resolveAttribute(android.R.attr.textColorHint, typedValue, true);
        ColorStateList textHint = androidx.core.content.ContextCompat.getColorStateList(weightText.getContext(), typedValue.resourceId);

        weightText.getContext().getTheme().resolveAttribute(R.attr.colorCritical, typedValue, true);
        ColorStateList textError = androidx.core.content.ContextCompat.getColorStateList(weightText.getContext(), typedValue.resourceId);

        // below the growth curve during the first year
        if (age != null && age < (365) && GrowthCurve.DEFAULT_CURVE.predict(age) > weight) {
            // Saves the colour only if no earlier call did, so repeated flagged binds never store
            // the critical colour as the original.
            if (weightText.getTag(2131297761) == null)
                weightText.setTag(2131297761, weightText.getTextColors());

            weightText.setTextColor(textError);
        } else if (weightText.getTextColors() == textError || weightText.getTextColors() == textHint) {
            // Restores only when the view currently holds the hint or critical list instance
            // (compared with ==) and a saved colour exists.
            ColorStateList originalTextColor = (ColorStateList) weightText.getTag(2131297761);

            if (originalTextColor != null) {
                weightText.setTextColor(originalTextColor);
                weightText.setTag(2131297761, null);
            }
        }
    }

    // Same text as setWeightTextColor, but the colour comes from flags: highlight switches to the
    // hint colour and takes precedence; otherwise a negative weight gets the critical colour;
    // otherwise the saved colour is restored as there.
    public static void setWeightTextHighlight(TextView weightText, Integer weight, boolean highlight) {
        if (weight == null) {
            weightText.setText(null);
            return;
        }

        Context context = weightText.getContext();
        boolean imperial = JsonHelpers.areEqual(PenReminderKind.session.getUnitSystem(context), "imperial");
        weightText.setText(WeightRecord.formatWeight(context, weight, imperial, 10000));
        TypedValue typedValue = new TypedValue();

        weightText.getContext().getTheme().resolveAttribute(android.R.attr.textColorHint, typedValue, true);
        ColorStateList textHint = androidx.core.content.ContextCompat.getColorStateList(weightText.getContext(), typedValue.resourceId);

        weightText.getContext().getTheme().resolveAttribute(R.attr.colorCritical, typedValue, true);
        ColorStateList textError = androidx.core.content.ContextCompat.getColorStateList(weightText.getContext(), typedValue.resourceId);

        if (highlight) {
            if (weightText.getTag(2131297761) == null)
                weightText.setTag(2131297761, weightText.getTextColors());

            weightText.setTextColor(textHint);
        } else if (weight < 0) {
            if (weightText.getTag(2131297761) == null)
                weightText.setTag(2131297761, weightText.getTextColors());

            weightText.setTextColor(textError);
        } else if (weightText.getTextColors() == textError || weightText.getTextColors() == textHint) {
            ColorStateList originalTextColor = (ColorStateList) weightText.getTag(2131297761);

            if (originalTextColor != null) {
                weightText.setTextColor(originalTextColor);
                weightText.setTag(2131297761, null);
            }
        }
    }

    // With a birth-event weight and a getWeightOn(null) weight, the gain is their difference over
    // the days between, truncated: 1400 at birth and 61400 after 100 days gives 600. With only the
    // latter and a birth date, the gain is bounded by using the curves' offsets as birth weights.
    // If neither applies, the text is left unchanged.
    public static void setAverageGainText(Pig pig, TextView growthText) {
        if (pig == null) {
            growthText.setText(null);
            return;
        }

        WeightRecord birthWeight = pig.getBirthEvent();
        WeightRecord currentWeight = pig.getWeightOn(null);

        if (birthWeight != null && currentWeight != null) { // both weights known: average daily gain between them
            int daysSinceBirth = JsonHelpers.daysBetween(birthWeight.getWeighedOn(), currentWeight.getWeighedOn());

            // Same-day or reversed dates clear the text instead of dividing by zero or a negative
            // count.
            if (daysSinceBirth <= 0)
                growthText.setText(null);
            else
                setDailyGainText(growthText, (currentWeight.getWeight() - birthWeight.getWeight()) / daysSinceBirth);
        } else if (currentWeight != null && pig.getBornOn() != null) { // estimate birth weight using growth curve
            int daysSinceBirth = JsonHelpers.daysBetween(pig.getBornOn(), currentWeight.getWeighedOn());

            if (daysSinceBirth > 0) { // gain bounds from the high and low growth curves
                // A higher assumed birth weight leaves less gain, so HIGH_CURVE gives the minimum:
                // with offsets of, say, 2000 and 1000, a weight of 50000 at 100 days gives 480 to
                // 490 per day.
                int minGainPerDay = (currentWeight.getWeight() - GrowthCurve.HIGH_CURVE.offset) / daysSinceBirth;
                int maxGainPerDay = (currentWeight.getWeight() - GrowthCurve.LOW_CURVE.offset) / daysSinceBirth;

                setGainRangeText(growthText, minGainPerDay, maxGainPerDay);
            } else
                growthText.setText(null);
        }
    }

    // Formats one per-day gain into adg_format; null clears the text.
    public static void setDailyGainText(TextView growthText, Integer gainPerDay) {
        if (gainPerDay != null) {
            boolean imperial = JsonHelpers.areEqual(PenReminderKind.session.getUnitSystem(growthText.getContext()), "imperial");
            String gainText = WeightRecord.formatWeight(growthText.getContext(), gainPerDay, imperial, 10000);
            growthText.setText(growthText.getContext().getString(R.string.adg_format, gainText));
        } else
            growthText.setText(null);
    }

    // Picks how precisely to show a gain range, with the middle being min plus half the range,
    // rounded. 400 to 600 is 20% off, above 5%, so both ends are rounded to tens and shown as a
    // range; 480 to 520 is 4%, so the middle 500, rounded to fives, shows in the short form; 500
    // to 502 is about 0.2%, so 501 shows exactly. A null bound clears the text.
    public static void setGainRangeText(TextView growthText, Integer minDailyGain, Integer maxDailyGain) {
        if (minDailyGain == null || maxDailyGain == null) {
            growthText.setText(null);
            return;
        }

        int gainRange = maxDailyGain - minDailyGain;

        int middleDailyGain = gainRange == 0 ?
                minDailyGain : Math.round((gainRange / 2f) + minDailyGain);

        // half the range as a percentage of the middle value
        double errorPercent = gainRange;
        errorPercent *= 50;
        // A middle of 0 divides by zero in double: with a nonzero range it gives Infinity and the
        // range format; with none it gives NaN, every comparison fails and 0 is shown exactly. A
        // negative middle, or min above max, gives a negative percentage and the exact form.
        errorPercent /= middleDailyGain;

        if (errorPercent > 5) {
            // Nearest ten: Math.round(487 / 10f) * 10 is 490.
            int roundedMinDailyGain = Math.round(minDailyGain / 10f) * 10;
            int roundedMaxDailyGain = Math.round(maxDailyGain / 10f) * 10;

            String minGainText = WeightRecord.formatWeight(growthText.getContext(), roundedMinDailyGain, JsonHelpers.areEqual(PenReminderKind.session.getUnitSystem(growthText.getContext()), "imperial"), 10000);
            String maxGainText = WeightRecord.formatWeight(growthText.getContext(), roundedMaxDailyGain, JsonHelpers.areEqual(PenReminderKind.session.getUnitSystem(growthText.getContext()), "imperial"), 10000);

            growthText.setText(growthText.getContext().getString(R.string.adg_range_format_short, minGainText, maxGainText));
        } else if (errorPercent > 0.5) {
            // Nearest five: 503 becomes 505.
            int roundedMiddleDailyGain = Math.round(middleDailyGain / 5f) * 5;

            boolean imperial;
            imperial = JsonHelpers.areEqual(PenReminderKind.session.getUnitSystem(growthText.getContext()), "imperial");
            String gainText = WeightRecord.formatWeight(growthText.getContext(), roundedMiddleDailyGain, imperial, 10000);

            growthText.setText(growthText.getContext().getString(R.string.adg_format_short, gainText));
        } else
            setDailyGainText(growthText, middleDailyGain);
    }

    // Hidden unless more than one is available. A null count becomes 0; when count equals
    // available, unknown_count_format is shown, otherwise min_count_format with both, e.g. 3 and
    // 5.
    public static void setCountText(TextView countText, Integer count, Integer available) {
        if (available == null || available <= 1)
            countText.setVisibility(View.GONE);
        else {
            if (count == null)
                count = 0;

            if (count.intValue() == available.intValue())
                countText.setText(countText.getResources().getString(R.string.unknown_count_format));
            else
                countText.setText(countText.getResources().getString(R.string.min_count_format, count, available));

            countText.setVisibility(View.VISIBLE);
        }
    }

    // Both null clears the text; a missing min shows max alone; two different values fill
    // min_average_max with min and max; a missing max or equal values show min alone, so 40000 and
    // 40000 show one weight.
    public static void setRangeText(TextView text, Integer min, Integer max) {
        if (min == null && max == null)
            text.setText(null);
        else {
            boolean imperial = JsonHelpers.areEqual(PenReminderKind.session.getUnitSystem(text.getContext()), "imperial");

            if (min == null)
                text.setText(WeightRecord.formatWeight(text.getContext(), max, imperial, 10000));
            else if (max != null && !JsonHelpers.areEqual(max, min))
                text.setText(text.getContext().getResources().getString(R.string.min_average_max, WeightRecord.formatWeight(text.getContext(), min, imperial, 10000), WeightRecord.formatWeight(text.getContext(), max, imperial, 10000)));
            else
                text.setText(WeightRecord.formatWeight(text.getContext(), min, imperial, 10000));
        }
    }

    /** setAverageGainText under the name the pen detail card calls. */
    public static void bindPig(Pig pig, TextView growthText) {
        setAverageGainText(pig, growthText);
    }

}
