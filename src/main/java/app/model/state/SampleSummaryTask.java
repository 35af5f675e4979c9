/*
 * Runs one aggregate query over the samples of a pig selection. It posts the progress and rate
 * computed in run, then the per-type counts read in readSummary. buildSampleQuery adds the count
 * columns to the target's own sample query, which is shaped by the target's initialized flag. The
 * rate and the completeness flag are computed only when that flag is set. The cursor and the
 * session are closed or released on every path.
 */
package app.model.state;

import android.database.Cursor;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.farm.util.JsonHelpers;

import eu.renrinex.android.PigSelection;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.Date;

import kotlin.io.CloseableKt;
import kotlin.math.MathKt;

/**
 * Loads the sampling summary of a pig selection (sample counts per type, pigs sampled, progress
 * and rate) into a SampleViewModel. Runs on a background thread; values are posted.
 */
public final class SampleSummaryTask implements Runnable {
    public final SampleViewModel target;
    /**
     * May be null; then no progress is posted and any earlier progress is cleared.
     */
    public final PigSelection extra;

    public SampleSummaryTask(SampleViewModel target, PigSelection extra) {
        this.target = target;
        this.extra = extra;
    }

    /**
     * COUNT skips NULL, so each CASE column counts only rows of its type; pigCount counts each
     * sampled pig once.
     */
    public FieldRules buildSampleQuery(PigSelection selection) {
        return this.target.buildSampleQuery(this.target.initialized, selection).addTableColumns(null, false, "COUNT(*) AS totalCount").addTableColumns(null, false, "COUNT(DISTINCT pigSamples.pigId) AS pigCount").addTableColumns(null, false, "COUNT(CASE WHEN pigSamples.type = 'tissue' then 1 else null end) AS tissueCount").addTableColumns(null, false, "COUNT(CASE WHEN pigSamples.type = 'blood' then 1 else null end) AS bloodCount").addTableColumns(null, false, "COUNT(CASE WHEN pigSamples.type = 'hair' then 1 else null end) AS hairCount").addTableColumns(null, false, "COUNT(CASE WHEN pigSamples.type = 'feces' then 1 else null end) AS fecesCount");
    }

    /**
     * Column names here must match the aliases in buildSampleQuery; getColumnIndexOrThrow fails on
     * any rename.
     */
    public void readSummary(Cursor cursor) {
        // Collects the types that have at least one sample; loading is posted true only when more
        // than one type appears. For example, 3 blood, 0 feces, 2 hair and 0 tissue give [blood,
        // hair], so true.
        ArrayList arrayList = new ArrayList();
        SampleViewModel sampleViewModel = this.target;
        // The counts go to fields under other names: the total to sickCount, blood to maleCount,
        // feces to sowCount, hair to femaleCount, tissue to pigCount, and distinct pigs to
        // sampleCount.
        sampleViewModel.sickCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("totalCount")));
        int bloodCount = cursor.getInt(cursor.getColumnIndexOrThrow("bloodCount"));
        sampleViewModel.maleCount.postValue(Integer.valueOf(bloodCount));
        if (bloodCount > 0) {
            arrayList.add("blood");
        }
        int fecesCount = cursor.getInt(cursor.getColumnIndexOrThrow("fecesCount"));
        sampleViewModel.sowCount.postValue(Integer.valueOf(fecesCount));
        if (fecesCount > 0) {
            arrayList.add("feces");
        }
        int hairCount = cursor.getInt(cursor.getColumnIndexOrThrow("hairCount"));
        sampleViewModel.femaleCount.postValue(Integer.valueOf(hairCount));
        if (hairCount > 0) {
            arrayList.add("hair");
        }
        int tissueCount = cursor.getInt(cursor.getColumnIndexOrThrow("tissueCount"));
        sampleViewModel.pigCount.postValue(Integer.valueOf(tissueCount));
        if (tissueCount > 0) {
            arrayList.add("tissue");
        }
        sampleViewModel.sampleCount.postValue(Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("pigCount"))));
        sampleViewModel.loading.postValue(Boolean.valueOf(arrayList.size() > 1));
    }

    @Override // java.lang.Runnable
    public final void run() {
        PigSelection pigSelection = this.extra;
        DatabaseSession openSession2 = DatabaseManager.openSession();
        try {
            Cursor queryAll2 = ((QueryBuilder) buildSampleQuery(pigSelection)).queryAll(openSession2);
            SampleViewModel sampleViewModel = this.target;
            try {
                if (queryAll2.moveToFirst()) {
                    // Progress pairs the pig count of the selection's model with the number of
                    // distinct pigs sampled.
                    if (pigSelection != null) {
                        int pigCount = queryAll2.getInt(queryAll2.getColumnIndexOrThrow("pigCount"));
                        int count = pigSelection.getModel().count(null);
                        sampleViewModel.lowestWeight.postValue(new SamplingProgress(count, pigCount));
                    } else if (sampleViewModel.lowestWeight.getValue() != null) {
                        sampleViewModel.lowestWeight.postValue(null);
                    }
                    if (sampleViewModel.initialized) {
                        int totalCount = queryAll2.getInt(queryAll2.getColumnIndexOrThrow("totalCount"));
                        // This gives samples per hour since lastSyncDate: 30 samples over 1800
                        // seconds give 30 * 3600 / 1800 = 60. With no date, or an elapsed time
                        // that is not positive, null is posted instead of dividing by zero or by a
                        // negative.
                        Date date = (Date) sampleViewModel.lastSyncDate.getValue();
                        Long elapsedSeconds;
                        if (date == null) {
                            elapsedSeconds = null;
                        } else {
                            elapsedSeconds = Long.valueOf((JsonHelpers.clock.now().getTime() - date.getTime()) / 1000L);
                        }
                        sampleViewModel.earliestBornOn.postValue((elapsedSeconds == null || elapsedSeconds.longValue() <= 0) ? null : Integer.valueOf(MathKt.roundToInt(totalCount * 3600.0f / ((float) elapsedSeconds.longValue()))));
                        // Counts the target's query again with false and posts whether the current
                        // total is below that count.
                        sampleViewModel.latestBornOn.postValue(Boolean.valueOf(totalCount < sampleViewModel.buildSampleQuery(false, pigSelection).count(null)));
                    }
                    readSummary(queryAll2);
                } else {
                    SentryLogcatAdapter.e("PigSampleSummaryVM", "Cursor did not contain any rows!");
                }
            } catch (Throwable error) {
                // Closes the cursor, keeping any close failure with the original error, then
                // rethrows.
                CloseableKt.closeFinally(queryAll2, error);
                throw error;
            }
            queryAll2.close();
        } catch (RuntimeException e) {
            // Runtime failures are logged and swallowed; values posted before the failure remain.
            SentryLogcatAdapter.e("PigSampleSummaryVM", "Could not load sampling summary info", e);
        } finally {
            openSession2.release(false);
        }
    }
}
