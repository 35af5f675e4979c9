/*
 * Holds weight statistics for a group of pigs. loadStatistics submits a WeightChartLoader, built
 * from this model, the query, a label expression and the include-inactive flag, to a shared
 * background executor, and returns at once. averageInterval derives a midpoint day from minDay and
 * maxDay. Most later fields are aliases, so several bindings read one LiveData under different
 * names, and a write under one name shows under all of them.
 */
package app.pigs;

import app.ui4.BackgroundExecutors;
import app.pig2.PigQuery2;

import java.util.concurrent.ExecutorService;

public class StatsViewModel extends androidx.lifecycle.ViewModel {
    /**
     * This is static, so every instance submits to the one executor taken from
     * BackgroundExecutors.INSTANCE.
     */
    public static final ExecutorService executor = BackgroundExecutors.INSTANCE.executor;
    public final androidx.lifecycle.MutableLiveData pigCount = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData interval = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData averageWeight = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData individualWeightCount = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData totalPigs = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData firstPig = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData secondPig = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData minDay = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData maxDay = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData groupType = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData chartPoints = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData maximumDailyGain = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData minimumDailyGain = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData averageDailyGain = new androidx.lifecycle.MutableLiveData();

    public final Integer averageInterval() {
        final Integer minDay = (Integer) this.minDay.getValue();
        final Integer maxDay = (Integer) this.maxDay.getValue();
        // A midpoint is given only when the day span is at most 5. Example: 10 and 14 give 12, and
        // 10 and 13 give 11 by integer division. 10 and 16 give null.
        if (minDay != null && maxDay != null && maxDay - minDay <= 5) {
            return (minDay + maxDay) / 2;
        }
        return null;
    }

    public final void loadStatistics(PigQuery2 query, String labelExpression, boolean includeInactive) {
        // The Future from submit is not kept, so callers neither wait for nor cancel the load, and
        // repeated calls queue separate loads.
        executor.submit(new WeightChartLoader(this, query, labelExpression, includeInactive));
    }

    // The names the chart and pen detail bindings read the same values by.
    public final androidx.lifecycle.MutableLiveData analysis = averageWeight;
    /**
     * unit and minWeight both carry pigCount's value, and product and maxWeight carry
     * individualWeightCount's, whatever their names suggest.
     */
    public final androidx.lifecycle.MutableLiveData unit = pigCount;
    public final androidx.lifecycle.MutableLiveData product = individualWeightCount;
    public final androidx.lifecycle.MutableLiveData total = firstPig;
    public final androidx.lifecycle.MutableLiveData weight = secondPig;
    public final androidx.lifecycle.MutableLiveData minWeight = pigCount;
    public final androidx.lifecycle.MutableLiveData maxWeight = individualWeightCount;
    public final androidx.lifecycle.MutableLiveData weightEntries = chartPoints;
    /**
     * This field shares its name with the averageInterval() method but aliases chartPoints; it
     * does not hold the method's result.
     */
    public final androidx.lifecycle.MutableLiveData averageInterval = chartPoints;
    /**
     * selectedIndex and maxDayData alias interval, not maxDay.
     */
    public final androidx.lifecycle.MutableLiveData selectedIndex = interval;
    public final androidx.lifecycle.MutableLiveData maxDayData = interval;
    public final androidx.lifecycle.MutableLiveData sequenceType = groupType;
    // The names the farrowing-finished birth-weight card reads, as the pen detail card binds the same
    // values: average weight (at the interval), weighed and individually weighed counts, the two
    // pigs, the chart points.
    public final androidx.lifecycle.MutableLiveData weightLiveData = averageWeight;
    public final androidx.lifecycle.MutableLiveData countLiveData = pigCount;
    public final androidx.lifecycle.MutableLiveData litterCountLiveData = individualWeightCount;
    public final androidx.lifecycle.MutableLiveData startPigLiveData = firstPig;
    public final androidx.lifecycle.MutableLiveData pigLiveData = secondPig;
    public final androidx.lifecycle.MutableLiveData historyLiveData = chartPoints;
    /**
     * daysLiveData is interval, read alongside weightLiveData as the day the average weight is
     * judged at.
     */
    public final androidx.lifecycle.MutableLiveData daysLiveData = interval;
    /**
     * The names the weaning summary cards read: the average, highest and lowest daily gain, the chart's bars and
     * width, the number of pigs weighed one by one, and the average weight with the age it is judged at.
     */
    public final androidx.lifecycle.MutableLiveData firstGain = averageDailyGain;
    public final androidx.lifecycle.MutableLiveData secondGain = maximumDailyGain;
    public final androidx.lifecycle.MutableLiveData thirdGain = minimumDailyGain;
    public final androidx.lifecycle.MutableLiveData chartEntries = chartPoints;
    /**
     * chartLimit is interval, used as the chart's width.
     */
    public final androidx.lifecycle.MutableLiveData chartLimit = interval;
    public final androidx.lifecycle.MutableLiveData entryCount = individualWeightCount;
    public final androidx.lifecycle.MutableLiveData weightValue = averageWeight;

    /** loadStatistics under the name the collection weight screen uses. */
    public final void load(PigQuery2 query, String labelExpression, boolean includeInactive) {
        // Same arguments and behaviour as loadStatistics.
        loadStatistics(query, labelExpression, includeInactive);
    }
}
