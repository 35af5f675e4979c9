package viewmodel;

import java.util.concurrent.ExecutorService;

import app.pigs.StatsViewModel;

/**
 * The weight statistics of the weighed pigs (StatsViewModel, under the name the weighing summary
 * uses), filled by a PigSummaryLoader on EXECUTOR.
 */
public class PigSummaryViewModel extends StatsViewModel {
    /** The background executor the loaders run on (StatsViewModel's). */
    public static final ExecutorService EXECUTOR = executor;
}
