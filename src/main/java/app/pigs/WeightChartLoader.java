/*
 * Computes weight statistics and a weight histogram for one group of pigs and publishes each
 * result through the LiveData fields of a StatsViewModel. run() first chooses a WeighingGroup. An
 * explicit type other than "normal" is used directly. Otherwise it searches recent two-week
 * periods, then weaning and birth weighings, for a set of records that covers enough of the pigs.
 * The chosen group's query gets aggregate columns and is read once, then its column list is
 * replaced by twenty bucket counts for the chart. One DatabaseSession is opened at the start and
 * released on every return path.
 */
package app.pigs;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;

import com.github.mikephil.charting.data.BarEntry;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.util.ColorMath;
import app.cache.holder.WeighingGroup;
import io.sentry.android.core.SentryLogcatAdapter;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.pig2.RecordQuery;
import app.farm.util.JsonHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds only the inputs fixed at construction; all work happens in run(), and results go out
 * through postValue, so run() may execute on a worker thread.
 */
public final class WeightChartLoader implements Runnable {
    /**
     * When true, SQL scales each weight by 100/453.59237, and the chart x values and interval are
     * divided by 100 before posting.
     */
    public final boolean metric;
    public final PigQuery2 database;
    /**
     * Null means any weighing type except birth, with weaning and birth as fallbacks. "normal"
     * means only normal records in a qualifying recent period. Any other value takes every record
     * of that type, with no date window and no coverage check.
     */
    public final String type;
    public final StatsViewModel viewModel;

    public WeightChartLoader(StatsViewModel viewModel, PigQuery2 database, String type, boolean metric) {
        this.viewModel = viewModel;
        this.database = database;
        this.type = type;
        this.metric = metric;
    }

    @Override
    public final void run() {
        // Every cursor below runs on this session, which is why each exit path calls
        // release(false).
        DatabaseSession session = DatabaseManager.openSession();
        QueryBuilder pigQuery = this.database;
        // This pig count is the denominator of every coverage ratio below, and it is posted to the
        // view model once a group is found.
        int totalPigs = pigQuery.copy().countOfColumn("pigs", "_id");
        FieldRules weightRules = ModelFinder.ensureTable(pigQuery.innerJoinEq("weights", "pigId", "pigs", "_id"), "weights");
        QueryBuilder mappedQuery = new RecordQuery(weightRules, 11);
        String weighingType = this.type;
        WeighingGroup group;
        // Picks the weighing type whose recent records cover enough of the pigs
        selectGroup:
        {
            // An explicit non-normal type skips every coverage test, so a type with a single
            // record still yields a group.
            if (weighingType != null && !"normal".equals(weighingType)) {
                FieldRules typeRules = ModelFinder.ensureTable(
                        mappedQuery.having(new SqlFilter[]{e0_2.i("weights", "type", weighingType)}), "weights");
                group = new WeighingGroup(weighingType, new RecordQuery(typeRules, 11));
            } else {
                SqlFilter typeFilter;
                // With no type given, every record whose type is not "birth" is a candidate.
                if (weighingType == null) {
                    typeFilter = new SqlFilter("weights", "type");
                    typeFilter.negated = true;
                    typeFilter.equalToValue("birth");
                } else {
                    typeFilter = e0_2.i("weights", "type", weighingType);
                }
                SqlFilter recentFilter = new SqlFilter("weights", "weighedOn");
                // Keeps records weighed after startOfToday shifted through addToDate by -90; the
                // MAX and MIN of this set bound the period search.
                recentFilter.greaterThanDate(JsonHelpers.addToDate(JsonHelpers.startOfToday(), 5, -90));
                QueryBuilder recentQuery = mappedQuery.having(new SqlFilter[]{typeFilter, recentFilter});
                Date lastWeighing = recentQuery.scalarDate("MAX(weights.weighedOn)");
                // A null maximum means there are no recent candidate records, so the period search
                // is skipped.
                if (lastWeighing != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(JsonHelpers.startOfDay(lastWeighing));
                    // Field 7 is Calendar.DAY_OF_WEEK. Setting it to the locale's first day moves
                    // to the start of that week, and adding 7 then makes the first period end at
                    // the start of the following week, just after the latest weighing.
                    calendar.set(7, calendar.getFirstDayOfWeek());
                    Date periodEnd = JsonHelpers.addToDate(calendar.getTime(), 5, 7);
                    Date firstWeighing = recentQuery.scalarDate("MIN(weights.weighedOn)");
                    // Slides a two-week period back one week at a time
                    while (periodEnd.after(firstWeighing)) {
                        // Each period spans 14 back from periodEnd. Because periodEnd moves back
                        // by 7 per pass, consecutive periods overlap by half.
                        Date periodStart = JsonHelpers.addToDate(periodEnd, 5, -14);
                        // Inside the loop the same type filter as above is applied, so an explicit
                        // normal type considers only normal records.
                        SqlFilter periodFilter = new SqlFilter("weights", "weighedOn");
                        periodFilter.betweenDates(periodStart, periodEnd);
                        FieldRules periodRules = mappedQuery.having(new SqlFilter[]{typeFilter, periodFilter});
                        // For example, 30 of 40 pigs gives 0.75 and passes, while 29 of 40 fails.
                        // If both counts are zero the float ratio is NaN, and the comparison is
                        // false. A passing period is labelled "normal" even when the type was
                        // null.
                        if ((float) periodRules.copy().countOfColumn("weights", "pigId") / totalPigs >= 0.75) {
                            group = new WeighingGroup("normal", new RecordQuery(ModelFinder.ensureTable(periodRules, "weights"), 11));
                            break selectGroup;
                        }
                        periodEnd = JsonHelpers.addToDate(periodEnd, 5, -7);
                        try {
                            // An interrupt restores the thread's interrupt status and stops loading.
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            session.release(false);
                            return;
                        }
                    }
                }
                // Only a null type falls back to weaning and birth; an explicit "normal" with no
                // qualifying period ends with no group.
                if (weighingType == null) {
                    SqlFilter weaningFilter = e0_2.i("weights", "type", "weaning");
                    SqlFilter weaningDateFilter = new SqlFilter("weights", "weighedOn");
                    // The window runs from startOfToday shifted by -56 up to startOfNextMonth, so
                    // it also includes records dated later in the current month.
                    weaningDateFilter.betweenDates(JsonHelpers.addToDate(JsonHelpers.startOfToday(), 5, -56), JsonHelpers.startOfNextMonth());
                    FieldRules weaningRules = mappedQuery.having(new SqlFilter[]{weaningFilter, weaningDateFilter});
                    float weanedCount = weaningRules.copy().countOfColumn("weights", "pigId");
                    float pigTotal = totalPigs;
                    // Weaning needs at least half the pigs, for example 20 of 40; birth records
                    // are tried only when this test fails.
                    if (weanedCount / pigTotal >= 0.5) {
                        group = new WeighingGroup("weaning", new RecordQuery(ModelFinder.ensureTable(weaningRules, "weights"), 11));
                        break selectGroup;
                    }
                    SqlFilter birthFilter = e0_2.i("weights", "type", "birth");
                    SqlFilter birthDateFilter = new SqlFilter("weights", "weighedOn");
                    birthDateFilter.betweenDates(JsonHelpers.addToDate(JsonHelpers.startOfToday(), 5, -56), JsonHelpers.startOfNextMonth());
                    FieldRules birthRules = mappedQuery.having(new SqlFilter[]{birthFilter, birthDateFilter});
                    if (birthRules.copy().countOfColumn("weights", "pigId") / pigTotal >= 0.5) {
                        group = new WeighingGroup("birth", new RecordQuery(ModelFinder.ensureTable(birthRules, "weights"), 11));
                        break selectGroup;
                    }
                }
                group = null;
            }
        }
        // With no group, the displayed stats are cleared and pigCount is set to 0. It returns
        // before totalPigs, interval and chartPoints are posted.
        if (group == null) {
            this.viewModel.groupType.postValue(null);
            this.viewModel.averageWeight.postValue(null);
            this.viewModel.minDay.postValue(null);
            this.viewModel.maxDay.postValue(null);
            this.viewModel.pigCount.postValue(0);
            session.release(false);
            return;
        }
        boolean metric = this.metric;
        // Every aggregate, the variance and the histogram use this same expression, so their
        // values share one unit.
        String weightColumn = metric ? "weight / 453.59237*100" : "weight";
        String weightExpression = "weights.".concat(weightColumn);
        RecordQuery recordQuery = group.query;
        // individualWeightCount counts distinct pigs with at least one record whose entryType is
        // not 'average'; the CASE yields NULL for those, and COUNT DISTINCT skips NULL.
        // weightVariance is (n·Σx² − (Σx)²)/n², so weights 2 and 4 give (2·20 − 36)/4 = 1. Ages
        // divide the weighedOn − bornOn difference by 86400000, the milliseconds in a day.
        QueryBuilder statsQuery = recordQuery.addTableColumns(null, false, new String[]{
                "COUNT(DISTINCT pigs._id) pigCount",
                "COUNT(DISTINCT CASE WHEN weights.entryType IS 'average' THEN NULL ELSE pigs._id END) individualWeightCount",
                ColorMath.aggregate("AVG(", weightExpression, ") averageWeight"),
                ColorMath.aggregate("MIN(", weightExpression, ") minimumWeight"),
                ColorMath.aggregate("MAX(", weightExpression, ") maximumWeight"),
                "(COUNT(weights.weight)*SUM(" + weightExpression + "*" + weightExpression + ") - (SUM(" + weightExpression + ")*SUM(" + weightExpression
                        + ")))/((COUNT(weights.weight))*(COUNT(weights.weight))) weightVariance",
                "MIN((weights.weighedOn-pigs.bornOn)/86400000) minimumWeightAge",
                "MAX((weights.weighedOn-pigs.bornOn)/86400000) maximumWeightAge"});
        String groupType = group.type;
        if (!"birth".equals(groupType)) {
            // Joins each pig's birth weighing to compute daily gain. Without one, the gain uses
            // 1500 and the pig's bornOn instead. For example, weight 9000 with birth weight 1500
            // weighed 30 days earlier gives 250.
            FieldRules withBirthWeights = statsQuery.addLeftJoinWhere("weights birthWeights",
                    e0_2.j("birthWeights", "pigId", "weights", "pigId"),
                    e0_2.i("birthWeights", "type", "birth"));
            statsQuery = ((QueryBuilder) withBirthWeights).addTableColumns(null, false, new String[]{
                    "AVG((weights.weight - COALESCE(birthWeights.weight, 1500)) / ((weights.weighedOn - COALESCE(birthWeights.weighedOn, pigs.bornOn)) / 86400000)) averageDailyGain",
                    "MIN((weights.weight - COALESCE(birthWeights.weight, 1500)) / ((weights.weighedOn - COALESCE(birthWeights.weighedOn, pigs.bornOn)) / 86400000)) minimumDailyGain",
                    "MAX((weights.weight - COALESCE(birthWeights.weight, 1500)) / ((weights.weighedOn - COALESCE(birthWeights.weighedOn, pigs.bornOn)) / 86400000)) maximumDailyGain"});
        }
        this.viewModel.totalPigs.postValue(totalPigs);
        this.viewModel.groupType.postValue(groupType);
        // -1 is the "no statistics" marker; the histogram runs only when both values end up
        // positive. An exception leaves whatever had been assigned before it was thrown.
        int averageWeight = -1;
        int deviation = -1;
        try (Cursor cursor = statsQuery.queryAll(session)) {
            if (cursor.moveToFirst()) {
                int pigCount = cursor.getInt(cursor.getColumnIndexOrThrow("pigCount"));
                int individualCount = cursor.getInt(cursor.getColumnIndexOrThrow("individualWeightCount"));
                this.viewModel.pigCount.postValue(pigCount);
                this.viewModel.individualWeightCount.postValue(individualCount);
                LiveData maxDay = this.viewModel.maxDay;
                LiveData minDay = this.viewModel.minDay;
                LiveData maximumDailyGain = this.viewModel.maximumDailyGain;
                LiveData minimumDailyGain = this.viewModel.minimumDailyGain;
                LiveData averageDailyGain = this.viewModel.averageDailyGain;
                LiveData secondPig = this.viewModel.secondPig;
                LiveData firstPig = this.viewModel.firstPig;
                LiveData averageWeightData = this.viewModel.averageWeight;
                // A zero pigCount clears every per-group value and keeps both markers at -1.
                if (pigCount > 0) {
                    if (metric) {
                        // The scaled average stays in averageWeight for the histogram, while the
                        // posted value reverses the scaling. For example, 441 becomes
                        // round(453.59237·441/100) = 2000.
                        double average = cursor.getDouble(cursor.getColumnIndexOrThrow("averageWeight"));
                        ((androidx.lifecycle.MutableLiveData) averageWeightData).postValue((int) Math.round(453.59237 * average / 100.0));
                        averageWeight = (int) average;
                    } else {
                        averageWeight = cursor.getInt(cursor.getColumnIndexOrThrow("averageWeight"));
                        ((androidx.lifecycle.MutableLiveData) averageWeightData).postValue(averageWeight);
                    }
                    // The variance is read as an int, and abs keeps sqrt defined if that value is
                    // negative. For example, 1600 gives a deviation of 40.
                    deviation = (int) Math.round(Math.sqrt(Math.abs(cursor.getInt(cursor.getColumnIndexOrThrow("weightVariance")))));
                    ((androidx.lifecycle.MutableLiveData) minDay).postValue(cursor.getInt(cursor.getColumnIndexOrThrow("minimumWeightAge")));
                    ((androidx.lifecycle.MutableLiveData) maxDay).postValue(cursor.getInt(cursor.getColumnIndexOrThrow("maximumWeightAge")));
                    // Runs only when more than two pigs have individual weights. Each query builds
                    // on statsQuery, selects all pig columns ordered on weights.weight, and
                    // findFirst turns the first row into a Pig.
                    if (individualCount > 2) {
                        ModelFinder pigs = DatabaseTables.PIGS;
                        QueryBuilder firstPigQuery = new QueryBuilder(statsQuery, 1);
                        firstPigQuery.orderBy("weights", "weight", 1, false);
                        firstPigQuery.setTableColumns("pigs", false, "*");
                        ((androidx.lifecycle.MutableLiveData) firstPig).postValue((Pig) pigs.findFirst(firstPigQuery));
                        QueryBuilder secondPigQuery = new QueryBuilder(statsQuery, 1);
                        secondPigQuery.orderBy("weights", "weight", 2, false);
                        secondPigQuery.setTableColumns("pigs", false, "*");
                        ((androidx.lifecycle.MutableLiveData) secondPig).postValue((Pig) pigs.findFirst(secondPigQuery));
                    } else {
                        ((androidx.lifecycle.MutableLiveData) firstPig).postValue(null);
                        ((androidx.lifecycle.MutableLiveData) secondPig).postValue(null);
                    }
                    // The daily-gain columns exist only for non-birth groups, and
                    // getColumnIndexOrThrow would throw if they were read for a birth group.
                    if (!"birth".equals(groupType)) {
                        ((androidx.lifecycle.MutableLiveData) averageDailyGain).postValue(JsonHelpers.getIntegerFromCursor(cursor, cursor.getColumnIndexOrThrow("averageDailyGain")));
                        ((androidx.lifecycle.MutableLiveData) minimumDailyGain).postValue(JsonHelpers.getIntegerFromCursor(cursor, cursor.getColumnIndexOrThrow("minimumDailyGain")));
                        ((androidx.lifecycle.MutableLiveData) maximumDailyGain).postValue(JsonHelpers.getIntegerFromCursor(cursor, cursor.getColumnIndexOrThrow("maximumDailyGain")));
                    } else {
                        ((androidx.lifecycle.MutableLiveData) averageDailyGain).postValue(null);
                        ((androidx.lifecycle.MutableLiveData) minimumDailyGain).postValue(null);
                        ((androidx.lifecycle.MutableLiveData) maximumDailyGain).postValue(null);
                    }
                } else {
                    ((androidx.lifecycle.MutableLiveData) averageWeightData).postValue(null);
                    ((androidx.lifecycle.MutableLiveData) minDay).postValue(null);
                    ((androidx.lifecycle.MutableLiveData) maxDay).postValue(null);
                    ((androidx.lifecycle.MutableLiveData) firstPig).postValue(null);
                    ((androidx.lifecycle.MutableLiveData) secondPig).postValue(null);
                    ((androidx.lifecycle.MutableLiveData) averageDailyGain).postValue(null);
                    ((androidx.lifecycle.MutableLiveData) minimumDailyGain).postValue(null);
                    ((androidx.lifecycle.MutableLiveData) maximumDailyGain).postValue(null);
                    averageWeight = -1;
                    deviation = -1;
                }
            } else {
                // An empty result is logged, and the markers stay at -1, so no chart is built.
                SentryLogcatAdapter.e("WCVM", "Cursor did not contain any rows!");
                averageWeight = -1;
                deviation = -1;
            }
        } catch (RuntimeException e) {
            // A failure here is logged rather than thrown. If both markers were already positive
            // when it happened, the histogram still runs.
            SentryLogcatAdapter.e("WCVM", "Could not load pig group info", e);
        }
        LiveData interval = this.viewModel.interval;
        ArrayList<BarEntry> points;
        if (averageWeight > 0 && deviation > 0) {
            // Splits the weights around the average into 20 buckets of a rounded width
            int magnitude = (int) Math.pow(10.0, Math.floor(Math.log10(averageWeight)));
            float average = averageWeight;
            int step = (int) Math.round(Math.max(Math.round(average / magnitude) / 20.0 * magnitude, 10.0));
            long stepCount = Math.round(deviation * 0.2 / step);
            long stepSize = step;
            int bucketWidth = (int) Math.max(stepCount * stepSize, stepSize);
            // This centres the 20 buckets on the rounded average. Continuing the example:
            // round(2000/100)·100 − 1000 = 1000, and rangeEnd is 3000.
            int firstBucketStart = Math.round(average / step) * step - bucketWidth * 10;
            int rangeEnd = bucketWidth * 20 + firstBucketStart;
            // Replacing the aggregate columns keeps the group's filters and joins. Each comparison
            // yields 1 or 0 in SQLite, so SUM counts the matching records. The first bucket is
            // open below, for example weight < 1100.
            statsQuery.setColumns(new String[]{
                    e0_2.q("SUM(", weightExpression, " < ").append(firstBucketStart + bucketWidth).append(")").toString()});
            // Indices 1 to 18 add the closed middle buckets, such as [1100, 1200) up to [2800,
            // 2900). With the two open-ended buckets this makes 20 columns, read by index 0 to 19.
            for (int i = 1; i < 19; i++) {
                double bucketStart = bucketWidth * i + firstBucketStart;
                statsQuery.addColumns("SUM(" + weightExpression + " >= " + bucketStart + " AND " + weightExpression + " < " + (bucketStart + bucketWidth) + ")");
            }
            // The last bucket is open above, for example weight >= 2900.
            statsQuery.addColumns(e0_2.q("SUM(", weightExpression, " >= ").append(rangeEnd - bucketWidth).append(")").toString());
            try (Cursor cursor = statsQuery.queryAll(session)) {
                points = new ArrayList<>(cursor.getCount());
                if (cursor.moveToFirst()) {
                    double width = bucketWidth;
                    // Metric scaling is undone here so the bar positions match the posted
                    // average's unit.
                    if (metric) {
                        width /= 100.0;
                    }
                    double start = firstBucketStart;
                    if (metric) {
                        start /= 100.0;
                    }
                    for (int i = 0; i < 20; i++) {
                        // Bars sit at bucket centres; in the example, bucket 0 is at 1050.
                        float center = (float) (width / 2.0 + (i * width + start));
                        int count = cursor.getInt(i);
                        // Empty buckets add no bar, so the list can hold fewer than 20 entries.
                        if (count > 0) {
                            points.add(new BarEntry(center, count));
                        }
                    }
                } else {
                    SentryLogcatAdapter.e("WCVM", "Cursor did not contain any rows!");
                }
            } catch (RuntimeException e) {
                SentryLogcatAdapter.e("WCVM", "Could not load pig group info", e);
                // A failed histogram query posts a null chart, but the interval is still posted
                // below.
                points = null;
            }
            ((androidx.lifecycle.MutableLiveData) interval).postValue(metric ? Math.round(bucketWidth / 100.0F) : bucketWidth);
        } else {
            ((androidx.lifecycle.MutableLiveData) interval).postValue(null);
            // Without usable statistics, both the interval and the chart points are posted as
            // null.
            points = null;
        }
        this.viewModel.chartPoints.postValue(points);
        // This release closes the session for the normal path; the early returns release it
        // themselves.
        session.release(false);
    }
}
