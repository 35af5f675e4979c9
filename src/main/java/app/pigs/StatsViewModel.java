package app.pigs;

import app.ui4.BackgroundExecutors;
import query.PigQuery;

import java.util.concurrent.ExecutorService;

public class StatsViewModel extends androidx.lifecycle.c0_2 {
    public static final ExecutorService executor = BackgroundExecutors.INSTANCE.executor;
    public final androidx.lifecycle.K_2 countData = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 intervalData = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 averageData = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 spanData = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 totalData = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 firstDateData = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 lastDateData = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 minDay = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 maxDay = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 errorData = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 resultData = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 progressData = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 statusData = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 summaryData = new androidx.lifecycle.K_2();

    /**
     * Returns the midpoint of minDay and maxDay only if they are at most 5 apart, and null
     * otherwise. It is also null if either is unset. Integer division truncates, so 10 and 13 give
     * 11, while 10 and 16 give null.
     */
    public final Integer averageInterval() {
        final Integer minDay = (Integer) this.minDay.d();
        final Integer maxDay = (Integer) this.maxDay.d();
        if (minDay != null && maxDay != null && maxDay - minDay <= 5) {
            return (minDay + maxDay) / 2;
        }
        return null;
    }

    public final void loadStatistics(PigQuery query, String labelExpression, boolean includeInactive) {
        // The loader runs on the shared background executor, and this call returns at once.
        executor.submit(new WeightChartLoader(this, query, labelExpression, includeInactive));
    }
}
