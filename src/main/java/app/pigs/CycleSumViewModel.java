/*
 * Sums a selected sow's farrowing results over all her sow card cycles and shows them through
 * LiveData. setModel accepts only Pig models and calls reload. reload first fills the pen, last
 * insemination and parity straight from the pig. It then runs one aggregate query for the
 * liveborn, stillborn and mummified totals and the weighted average birth weight. Query failures
 * are logged rather than thrown, so the fields keep whatever they held before.
 */
package app.pigs;

import android.database.Cursor;
import androidx.lifecycle.MutableLiveData;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.QueryBuilder;
import io.sentry.android.core.SentryLogcatAdapter;
import app.model.Insemination;
import app.model.Pen;
import app.model.Pig;
import app.farm.util.JsonHelpers;

public class CycleSumViewModel extends ListViewModelBase {
    public final MutableLiveData<Integer> livebornLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> stillbornLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> mummifiedLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> totalLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> averageWeightLiveData = new MutableLiveData<>();
    /** Liveborn count and average birth weight under the names the farrowing-finished litter card reads. */
    public final MutableLiveData<Integer> aliveLiveData = livebornLiveData;
    public final MutableLiveData<Integer> weanedLiveData = averageWeightLiveData;
    /** The selected pig (modelLiveData) under the name the sow card cycle card reads. */
    public final MutableLiveData<Model> pigLiveData = modelLiveData;
    /** The selected pig's pen and last insemination, which the sow card cycle card's status line shows. */
    public final MutableLiveData<Pen> penLiveData = new MutableLiveData<>();
    public final MutableLiveData<Insemination> inseminationLiveData = new MutableLiveData<>();
    /** The pig's parity, which the sow card's "Parity" names. */
    public final MutableLiveData<Integer> countLiveData = new MutableLiveData<>();
    @Override
    public final void reload() {
        // The base reload runs before the pig is read from modelLiveData.
        super.reload();
        DatabaseSession session;
        // setModel passes on only Pig models, and this cast relies on that.
        Pig pig = (Pig) modelLiveData.getValue();
        if (pig != null) {
            penLiveData.setValue(pig.getPen());
            inseminationLiveData.setValue(pig.getLastInsemination());
            countLiveData.setValue(pig.getSowParity());
            session = DatabaseManager.openSession();
            // The query sums over the pig's cycles and has no grouping, so it returns a single
            // row. The fourth column weights each cycle's average by its weighed count: 10 weighed
            // at 1500 and 5 at 1200 give (15000 + 6000) / 15 = 1400.
            QueryBuilder cycles = pig.getSowCardCycles()
                    .addTableColumns(null, false, "SUM(livebornCount)")
                    .addTableColumns(null, false, "SUM(stillbornCount)")
                    .addTableColumns(null, false, "SUM(mummifiedCount)")
                    .addTableColumns(null, false, "SUM(birthWeightCount*averageBirthWeight)/SUM(birthWeightCount)")
            ;
            // The cursor is closed on every path. A RuntimeException is logged, not rethrown, so
            // the other LiveData keep their old values.
            try (Cursor cursor = cycles.queryAll(session)) {
                if (cursor.moveToFirst()) {
                    int liveborn = cursor.getInt(0);
                    int stillborn = cursor.getInt(1);
                    int mummified = cursor.getInt(2);
                    // The average is read into an Integer through JsonHelpers rather than with
                    // getInt like the three sums.
                    Integer averageWeight = JsonHelpers.getIntegerFromCursor(cursor, 3);
                    livebornLiveData.setValue(liveborn);
                    stillbornLiveData.setValue(stillborn);
                    mummifiedLiveData.setValue(mummified);
                    averageWeightLiveData.setValue(averageWeight);
                    // The total is derived here rather than in SQL: 12 liveborn, 1 stillborn and 2
                    // mummified give 15.
                    totalLiveData.setValue(liveborn + stillborn + mummified);
                } else {
                    SentryLogcatAdapter.e("RIVM", "Cursor did not contain any rows!");
                }
            } catch (RuntimeException exception) {
                SentryLogcatAdapter.e("RIVM", "Could not load sow card cycle sums", exception);
            }
            // The session is released after the cursor has closed, whether the query succeeded or
            // its RuntimeException was logged.
            session.release(false);
        }
    }
    @Override
    public final void setModel(Model model) {
        // Any model that is not a Pig is ignored, so the previous pig and its sums stay shown.
        if (model instanceof Pig) {
            super.setModel(model);
            reload();
        }
    }
}
