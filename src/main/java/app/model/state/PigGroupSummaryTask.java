/*
 * Builds the litter summary on a background thread. It first posts the sow, her pen, the next
 * parity and the offspring breed, then runs one aggregate query over the insemination's offspring
 * and reads its row through readSummary. A count over the sow's pen, nested as a subquery,
 * supplies the incoming adoptions. Without an insemination the first values are posted as null and
 * both queries match no rows.
 */
package app.model.state;

import android.database.Cursor;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.Breed;
import app.model.Insemination;
import app.model.Pig;
import app.pig2.DatabaseTables;

import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Loads the litter summary of an insemination (its sow, pen, next parity, offspring breed and the
 * offspring and adoption counts) into a PigsSummaryVM. Runs on a background thread; values are
 * posted.
 */
public final class PigGroupSummaryTask implements Runnable {
    public final PigsSummaryVM target;
    /**
     * May be null; see run for what is posted then.
     */
    public final Insemination extra;

    public PigGroupSummaryTask(PigsSummaryVM target, Insemination extra) {
        this.target = target;
        this.extra = extra;
    }

    /**
     * Column names here must match the aliases in the query built in run; getColumnIndexOrThrow
     * fails on any rename.
     */
    public void readSummary(Cursor cursor) {
        // Reads the current row; run calls this only after moveToFirst succeeded. The three
        // pigGroupInfo_ counts leave out mummified and stillborn offspring.
        PigsSummaryVM pigsSummaryVM = this.target;
        pigsSummaryVM.totalCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_totalCount")));
        pigsSummaryVM.maleCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_maleCount")));
        pigsSummaryVM.femaleCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_femaleCount")));
        pigsSummaryVM.deadCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("deadCount")));
        pigsSummaryVM.mummifiedCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("mummifiedCount")));
        pigsSummaryVM.stillbornCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("stillbornCount")));
        pigsSummaryVM.incomingAdoptions.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("incomingAdoptions")));
        pigsSummaryVM.outgoingAdoptions.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("outgoingAdoptions")));
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Released in the finally block at the end, so every way out of run gives the session
        // back.
        DatabaseSession openSession = DatabaseManager.openSession();
        Insemination insemination = this.extra;
        // Each step is null when the step before it was: no insemination means no sow, and no sow
        // means no pen.
        Pig pig = insemination == null ? null : insemination.getSow();
        Model pen = pig == null ? null : pig.getPen();
        PigsSummaryVM pigsSummaryVM = this.target;
        // The sow goes to pigGroup, her pen to pigGroupKey and the next parity to groupId.
        pigsSummaryVM.pigGroup.postValue(pig);
        pigsSummaryVM.pigGroupKey.postValue(pen);
        pigsSummaryVM.groupId.postValue(insemination == null ? null : Integer.valueOf(insemination.getNextParity()));
        // A missing offspringBreedId gives null instead of a breed lookup.
        pigsSummaryVM.offspringBreed.postValue((insemination == null || ((Long) insemination.getValue("offspringBreedId")) == null) ? null : (Breed) DatabaseTables.BREEDS.findById(((Long) insemination.getValue("offspringBreedId")).longValue()));
        // This id is written into the SQL text of outgoingAdoptions below, not bound as an
        // argument.
        Long id = pen == null ? null : pen.getId();
        QueryBuilder incomingQuery;
        // Incoming adoptions are unweaned pigs in the sow's pen whose insemination is not this
        // one; the third filter is negated.
        if (insemination == null) {
            incomingQuery = new QueryBuilder("pigs", false, new String[0]);
            incomingQuery.matchNone();
        } else {
            QueryBuilder pigs = DatabaseTables.PIGS;
            SqlFilter penFilter = new SqlFilter("penId");
            penFilter.equalToValue(id);
            SqlFilter weanedFilter = new SqlFilter("isWeaned");
            weanedFilter.equalToValue(Boolean.FALSE);
            SqlFilter inseminationFilter = new SqlFilter("inseminationId");
            inseminationFilter.negated = true;
            inseminationFilter.equalToValue(insemination.getId());
            incomingQuery = pigs.having(new SqlFilter[]{penFilter, weanedFilter, inseminationFilter});
        }
        QueryBuilder offspringQuery;
        if (insemination == null) {
            offspringQuery = new QueryBuilder("pigs", false, new String[0]);
            offspringQuery.matchNone();
        } else {
            offspringQuery = insemination.getOffspring().whereNotRemoved();
        }
        // Each SUM adds comparisons that are 1 or 0, so it counts matching rows. For example, 10
        // offspring with one mummified, one stillborn and two others dead give totalCount 8,
        // deadCount 2, stillbornCount 1 and mummifiedCount 1. outgoingAdoptions counts offspring
        // with no deathType outside the sow's pen.
        QueryBuilder summaryQuery = offspringQuery.addTableColumns(null, false, "SUM((pigs.deathType IS NULL OR pigs.deathType NOT IN ('mummified','stillborn'))) AS pigGroupInfo_totalCount").addTableColumns(null, false, "SUM(((pigs.deathType IS NULL OR pigs.deathType NOT IN ('mummified','stillborn'))) AND pigs.sex='male') AS pigGroupInfo_maleCount").addTableColumns(null, false, "SUM(((pigs.deathType IS NULL OR pigs.deathType NOT IN ('mummified','stillborn'))) AND pigs.sex='female') AS pigGroupInfo_femaleCount").addTableColumns(null, false, "SUM(((pigs.deathType IS NULL OR pigs.deathType NOT IN ('mummified','stillborn'))) AND deathType IS NOT NULL) AS deadCount").addTableColumns(null, false, "SUM(pigs.deathType='stillborn') AS stillbornCount").addTableColumns(null, false, "SUM(pigs.deathType='mummified') AS mummifiedCount").addTableColumns(null, false, "SUM(deathType IS NULL AND penId<>" + id + ") AS outgoingAdoptions").addTableColumns(null, false, "(" + incomingQuery.addTableColumns(null, false, "COUNT(*)").toSql(true) + ") AS incomingAdoptions");
        try {
            Cursor queryAll = summaryQuery.queryAll(openSession);
            try {
                // An empty cursor is logged, and no counts are posted.
                if (queryAll.moveToFirst()) {
                    readSummary(queryAll);
                } else {
                    SentryLogcatAdapter.e("PigsSummaryModel", "Cursor did not contain any rows!");
                }
            } catch (Throwable error) {
                if (queryAll != null) {
                    try {
                        queryAll.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }
            queryAll.close();
        } catch (RuntimeException e) {
            SentryLogcatAdapter.e("PigsSummaryModel", "Could not load pig group info", e);
        } finally {
            openSession.release(false);
        }
    }
}
