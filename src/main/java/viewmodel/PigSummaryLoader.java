package viewmodel;

import app.pig2.PigQuery2;
import app.pigs.StatsViewModel;
import app.pigs.WeightChartLoader;

/**
 * Loads the weight statistics of a pig query into a summary view model (WeightChartLoader, under
 * the name the weighing summary uses): view model, pigs, label expression and unit as there.
 */
public final class PigSummaryLoader implements Runnable {
    public final WeightChartLoader loader;

    public PigSummaryLoader(StatsViewModel viewModel, PigQuery2 pigs, String labelExpression, boolean imperial) {
        this.loader = new WeightChartLoader(viewModel, pigs, labelExpression, imperial);
    }

    @Override
    public void run() {
        loader.run();
    }
}
