/*
 * Counts the pigs of a transport and posts the counts to its view model; postValue lets run()
 * execute off the main thread. One aggregated query over the transport's pigs returns the group
 * totals and two neuter sums in a single row. The pig count adds the transport's tags to the group
 * total. A RuntimeException is logged, not thrown, and the database session is ended whether or
 * not the query succeeds.
 */
package app.pigs;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.model.Transport;
import app.pig2.PigQueries;

import android.database.Cursor;

import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Counts the pigs of a transport (total, male, female, fully and partially neutered) into its {@link TransportViewModel};
 * the transport's tags count as pigs too.
 */
public final class TransportCountsLoader implements Runnable {
    private final TransportViewModel viewModel;
    private final Transport transport;

    public TransportCountsLoader(TransportViewModel viewModel, Transport transport) {
        this.viewModel = viewModel;
        this.transport = transport;
    }

    @Override
    public void run() {
        Transport transport = this.transport;
        DatabaseSession session = DatabaseManager.openSession();
        // Summing a boolean expression counts the rows where it holds. The partial sum excludes
        // pigs that also have neuteredAt, so a pig with both dates counts only as fully neutered.
        try (Cursor cursor = PigQueries.addGroupInfoColumns(transport.getPigs(true),
                        new String[]{"pigGroupInfo_totalCount", "pigGroupInfo_maleCount",
                        "pigGroupInfo_femaleCount"}, null)
                .addTableColumns(null, false,
                        new String[]{"SUM(pigs.neuteredAt IS NOT NULL) AS transportInfo_fullNeuterCount"})
                .addTableColumns(null, false,
                        "SUM(pigs.partiallyNeuteredAt IS NOT NULL AND pigs.neuteredAt IS NULL) AS transportInfo_partialNeuterCount")
                .queryAll(session)) {
            boolean hasRow = cursor.moveToFirst();
            TransportViewModel viewModel = this.viewModel;
            int totalCount;
            if (hasRow) {
                totalCount = cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_totalCount"));
                viewModel.maleCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_maleCount")));
                viewModel.femaleCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_femaleCount")));
                viewModel.fullNeuterCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("transportInfo_fullNeuterCount")));
                viewModel.partialNeuterCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("transportInfo_partialNeuterCount")));
            } else {
                SentryLogcatAdapter.e("Tailboard-VM", "Cursor did not contain any rows!");
                totalCount = 0;
            }
            // For example, a group total of 40 and 3 tags gives a pig count of 43.
            int pigCount = totalCount + transport.getTags().count(null);
            viewModel.pigCount.postValue(pigCount);
        } catch (RuntimeException e) {
            SentryLogcatAdapter.e("Tailboard-VM", "Could not load pig group info", e);
        } finally {
            // The cursor is closed by try-with-resources before this runs, so the session ends
            // after its cursor.
            session.end(false);
        }
    }
}
