package app.model.state;

import androidx.lifecycle.K_2;
import androidx.lifecycle.c0_2;

import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.farm.util.JsonHelpers;

import app.pig2.DatabaseTables;
import app.pig2.PigSampleQuery;

import app.ui4.BackgroundExecutors;
import app.ui4.ClientUtils;

import eu.renrinex.android.PigSelection;

import java.util.Date;
import java.util.concurrent.ExecutorService;

public final class SampleViewModel extends c0_2 {

    public final static ExecutorService executor = BackgroundExecutors.INSTANCE.parallel;

    public final K_2 selection = new K_2();
    public final K_2 pigCount = new K_2();
    public final K_2 maleCount = new K_2();
    public final K_2 femaleCount = new K_2();
    public final K_2 sowCount = new K_2();
    public final K_2 sickCount = new K_2();
    public final K_2 sampleCount = new K_2();
    /**
     * Starts as false so that observers see a value before the first load.
     */
    public final K_2 loading = new K_2(Boolean.FALSE);
    public final K_2 lowestWeight = new K_2();
    public final K_2 lastSyncDate = new K_2();
    public final K_2 highestWeight = new K_2();
    public final K_2 earliestBornOn = new K_2();
    public final K_2 latestBornOn = new K_2();
    public boolean initialized;

    /**
     * Incremental with a known last sync date selects samples created after that date. Incremental
     * without one selects all pigSamples. Non-incremental selects samples created since the start
     * of the previous month. A selection further restricts the result by pigId.
     */
    public final PigSampleQuery buildSampleQuery(boolean incremental, PigSelection selection) {
        FieldRules result;
        if (incremental) {
            Date lastSyncDate = (Date) this.lastSyncDate.d();
            if (lastSyncDate != null) {
                QueryBuilder createdAfter = DatabaseTables.PIG_SAMPLES.whereCreatedAfter(lastSyncDate);
                SqlFilter syncFilter = new SqlFilter("pigSamples", "createdBySyncId");
                syncFilter.equalToValue(this.highestWeight.d());
                result = createdAfter.having(new SqlFilter[]{syncFilter});
            } else {
                result = new PigSampleQuery(ClientUtils.createQuery("pigSamples"), 0);
            }
        } else {
            result = DatabaseTables.PIG_SAMPLES.whereCreatedAfter(JsonHelpers.startOfPreviousMonth());
        }
        if (selection != null) {
            FieldRules copy = selection.filter(result, "pigSamples", "pigId");
            result = copy;
        }
        // Filtering may return a plain query type, and rewrapping it guarantees that the cast
        // below succeeds.
        if (!(result instanceof PigSampleQuery)) {
            result = new PigSampleQuery(ModelFinder.ensureTable(result, "pigSamples"), 0);
        }
        return (PigSampleQuery) result;
    }


    public final void reload() {
        SummaryLoadTask task = new SummaryLoadTask(this, 1, (PigSelection) this.selection.d());
        executor.submit(task);
    }

}
