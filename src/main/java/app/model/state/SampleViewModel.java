/*
 * Holds the live values of a pig-sampling summary and builds the pig-sample query a
 * SampleSummaryTask runs on the shared parallel background executor. reload submits a new task
 * with the current selection, and refresh only calls reload. buildSampleQuery first picks a base
 * query. In incremental mode with a known last sync date, it takes samples created after that date
 * whose createdBySyncId equals the value held in highestWeight. In incremental mode without a
 * date, it takes all pigSamples. Otherwise it takes samples created since the start of the
 * previous month. It then narrows the query by the selection and always returns a PigSampleQuery.
 */
package app.model.state;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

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

public final class SampleViewModel extends ViewModel {

    public final static ExecutorService executor = BackgroundExecutors.INSTANCE.parallel;

    public final MutableLiveData selection = new MutableLiveData();
    public final MutableLiveData pigCount = new MutableLiveData();
    public final MutableLiveData maleCount = new MutableLiveData();
    public final MutableLiveData femaleCount = new MutableLiveData();
    public final MutableLiveData sowCount = new MutableLiveData();
    public final MutableLiveData sickCount = new MutableLiveData();
    public final MutableLiveData sampleCount = new MutableLiveData();
    /**
     * Starts as FALSE rather than null, so readers of loading or enabled see a boolean before any
     * task runs.
     */
    public final MutableLiveData loading = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData lowestWeight = new MutableLiveData();
    /** The sampling progress (a SamplingProgress), held in lowestWeight by the summary tasks. */
    public final MutableLiveData progress = lowestWeight;
    public final MutableLiveData lastSyncDate = new MutableLiveData();
    /**
     * The fields under the names the sampling summary card reads: the sample total, the blood, feces, hair and tissue
     * counts, the number of pigs sampled, and whether more than one sample type occurs.
     */
    public final MutableLiveData total = sickCount;
    public final MutableLiveData selectionCount = maleCount;
    public final MutableLiveData status = sowCount;
    public final MutableLiveData limit = femaleCount;
    public final MutableLiveData tissueCount = pigCount;
    public final MutableLiveData maximum = sampleCount;
    public final MutableLiveData enabled = loading;
    public final MutableLiveData highestWeight = new MutableLiveData();
    public final MutableLiveData earliestBornOn = new MutableLiveData();
    public final MutableLiveData latestBornOn = new MutableLiveData();
    public boolean initialized;

    public final PigSampleQuery buildSampleQuery(boolean incremental, PigSelection selection) {
        FieldRules result;
        // The incremental mode needs a prior sync date; without one it falls back to every row of
        // pigSamples.
        if (incremental) {
            Date lastSyncDate = (Date) this.lastSyncDate.getValue();
            if (lastSyncDate != null) {
                QueryBuilder createdAfter = DatabaseTables.PIG_SAMPLES.whereCreatedAfter(lastSyncDate);
                SqlFilter syncFilter = new SqlFilter("pigSamples", "createdBySyncId");
                // The sync id compared here is the value currently held in highestWeight.
                syncFilter.equalToValue(this.highestWeight.getValue());
                result = createdAfter.having(new SqlFilter[]{syncFilter});
            } else {
                result = new PigSampleQuery(ClientUtils.createQuery("pigSamples"), 0);
            }
        } else {
            result = DatabaseTables.PIG_SAMPLES.whereCreatedAfter(JsonHelpers.startOfPreviousMonth());
        }
        // A null selection leaves the query unfiltered. Otherwise the selection filters it by
        // pigSamples.pigId.
        if (selection != null) {
            FieldRules copy = selection.filter(result, "pigSamples", "pigId");
            result = copy;
        }
        // The earlier branches and the selection filter may return a plain FieldRules. Wrapping it
        // on the pigSamples table makes the cast below hold in every case.
        if (!(result instanceof PigSampleQuery)) {
            result = new PigSampleQuery(ModelFinder.ensureTable(result, "pigSamples"), 0);
        }
        return (PigSampleQuery) result;
    }


    /** reload under the name the sample list's observer uses. */
    public final void refresh() {
        reload();
    }

    public final void reload() {
        // The selection is read now and handed to the task, so a later change needs another reload
        // to take effect.
        SampleSummaryTask task = new SampleSummaryTask(this, (PigSelection) this.selection.getValue());
        executor.submit(task);
    }

}
