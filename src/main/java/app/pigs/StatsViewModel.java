package app.pigs;

import app.ui4.BackgroundExecutors;
import app.pig2.PigQuery2;

import java.util.concurrent.ExecutorService;

public class StatsViewModel extends androidx.lifecycle.ViewModel {
    public static final ExecutorService executor = BackgroundExecutors.INSTANCE.executor;
    public final androidx.lifecycle.MutableLiveData countData = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData intervalData = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData averageData = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData spanData = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData totalData = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData firstDateData = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData lastDateData = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData minDay = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData maxDay = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData errorData = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData resultData = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData progressData = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData statusData = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData summaryData = new androidx.lifecycle.MutableLiveData();

    /**
     * Returns the midpoint of minDay and maxDay only if they are at most 5 apart, and null
     * otherwise. It is also null if either is unset. Integer division truncates, so 10 and 13 give
     * 11, while 10 and 16 give null.
     */
    public final Integer averageInterval() {
        final Integer minDay = (Integer) this.minDay.getValue();
        final Integer maxDay = (Integer) this.maxDay.getValue();
        if (minDay != null && maxDay != null && maxDay - minDay <= 5) {
            return (minDay + maxDay) / 2;
        }
        return null;
    }

    public final void loadStatistics(PigQuery2 query, String labelExpression, boolean includeInactive) {
        // The loader runs on the shared background executor, and this call returns at once.
        executor.submit(new WeightChartLoader(this, query, labelExpression, includeInactive));
    }
}
