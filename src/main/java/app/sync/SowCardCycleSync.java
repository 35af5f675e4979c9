/*
 * Downloads sow card cycles page by page and upserts one local cycle row per pig and cycle number.
 * When a downloaded cycle number is higher, the pig's currentCycle is raised to it. Each record
 * finds its local pig through the record's syncId, using a left join that also picks up any
 * existing cycle row with the same number. Paging, token storage under "SowCardCycle" and the
 * active_only rule follow the same pattern as the other sync tasks. Missing pigs become warnings,
 * and save failures become collected exceptions.
 */
package app.sync;

import app.api.BaseApiRequest;
import app.api.PigMetricsResource;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.databinding.adapters.ViewUtils;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.ApiToken;
import app.model.SowCardCycle;
import app.api.PagedResponse;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.e0_2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.util.ArrayList;

public final class SowCardCycleSync extends BaseSyncTask {
    public static final SowCardCycle sowCardCycleWriter = new SowCardCycle();

    @Override
    public void sync(ApiToken token, DatabaseSession session, SyncResultHolder holder, Context context) throws org.json.JSONException, java.io.IOException {
        M_2 rateLimiter = new M_2(context, sowCardCycleWriter);
        String cursor2 = loadToken(context, "SowCardCycle");
        // Without a stored page token only active records are requested
        Boolean activeOnly = cursor2 == null ? Boolean.TRUE : null;
        // cursor3 is the token sent with requests. cursor2 drives the loop and turns null when the
        // server reports the last page.
        String cursor3 = null;
        do {
            if (token.isExpired()) {
                SessionGuard.refresh(token);
            }
            if (cursor2 != null) {
                cursor3 = cursor2;
            }
            SupportMessage credentials = token.getToken();
            okhttp3.HttpUrl.Builder url = BaseApiRequest.buildUrl("/api/v2", "sow_card_cycles");
            if (cursor3 != null) {
                url.addQueryParameter("page_token", cursor3);
            }
            if (activeOnly != null) {
                url.addQueryParameter("active_only", activeOnly.toString());
            }
            PagedResponse page = PagedResponse.fetch(ClientUtils.toJson(url, credentials), "sow_card_cycles", PigMetricsResource.parser);
            rateLimiter.b(page);
            for (PigMetricsResource record : (ArrayList<PigMetricsResource>) page.items) {
                // record.syncId identifies the pig, not the cycle. The cycle-number filter sits in
                // the left join rather than in the WHERE clause, so a pig with no cycle of that
                // number still returns a row.
                QueryBuilder query = DatabaseTables.PIGS;
                SqlFilter leftJoinFilter = e0_2.j("sowCardCycles", "pigId", "pigs", "_id");
                SqlFilter whereFilter = new SqlFilter("sowCardCycles", "cycle");
                whereFilter.equalToValue(record.cycle);
                QueryBuilder where = (QueryBuilder) query.addLeftJoinWhere("sowCardCycles", new SqlFilter[]{leftJoinFilter, whereFilter});
                where.appendTableColumns("pigs", true, "_id", "currentCycle");
                where.appendTableColumns("sowCardCycles", true, "_id");
                SqlFilter whereFilter2 = new SqlFilter("pigs", "syncId");
                whereFilter2.equalToValue(record.syncId);
                QueryBuilder.appendFilters(where.whereClause, (ArrayList) where.whereArgs, new SqlFilter[]{whereFilter2}, true);
                Cursor cursor = where.queryFirst(session);
                Long pigId;
                Long sowCardCycleId;
                Integer currentCycle;
                try {
                    // Indices follow the columns appended above: 0 is pigs._id, 1 is
                    // pigs.currentCycle and 2 is sowCardCycles._id. Only the first row is read.
                    if (cursor.moveToFirst()) {
                        pigId = JsonHelpers.getLongFromCursor(cursor, 0);
                        currentCycle = JsonHelpers.getIntegerFromCursor(cursor, 1);
                        sowCardCycleId = JsonHelpers.getLongFromCursor(cursor, 2);
                    } else {
                        sowCardCycleId = null;
                        pigId = null;
                        currentCycle = null;
                    }
                } finally {
                    // Closing in finally releases the cursor even when reading a column throws.
                    cursor.close();
                }
                // No row means no local pig has this syncId, so the record is only reported as a
                // warning.
                if (pigId == null) {
                    holder.addWarning(new IllegalStateException(ViewUtils.buildMessage(new StringBuilder("Pig '"), record.syncId, "' cannot be found")));
                } else {
                    Model cycle = new SowCardCycle();
                    // When a cycle row already exists, only its _id is set and its pigId and cycle
                    // are not touched. Otherwise the new row gets the pig id and the record's
                    // cycle number.
                    if (sowCardCycleId != null) {
                        cycle.setValue(sowCardCycleId, "_id");
                    } else {
                        cycle.setValue(pigId, "pigId");
                        Integer num = record.cycle;
                        // getClass() on a null Integer throws NullPointerException. This call sits
                        // outside any try, so a new cycle with no number ends the whole sync
                        // instead of being collected.
                        num.getClass();
                        cycle.setValue(num, "cycle");
                    }
                    // Every metric field is copied on each run, nulls included, with no version
                    // comparison.
                    cycle.setValue(record.litterNumber, "litterNumber");
                    cycle.setValue(record.inseminationCount, "inseminationCount");
                    cycle.setValue(record.lastInseminatedOn, "lastInseminatedOn");
                    cycle.setValue(record.lastInseminationBreedName, "lastInseminationBreedName");
                    cycle.setValue(record.lastInseminationBreedSyncId, "lastInseminationBreedSyncId");
                    cycle.setValue(record.lastInseminationBoarName, "lastInseminationBoarName");
                    cycle.setValue(record.lastInseminationBoarSyncId, "lastInseminationBoarSyncId");
                    cycle.setValue(record.gestationDuration, "gestationDuration");
                    cycle.setValue(record.sowInseminationWeight, "sowInseminationWeight");
                    cycle.setValue(record.bornOn, "bornOn");
                    cycle.setValue(record.livebornCount, "livebornCount");
                    cycle.setValue(record.stillbornCount, "stillbornCount");
                    cycle.setValue(record.mummifiedCount, "mummifiedCount");
                    cycle.setValue(record.averageBirthWeight, "averageBirthWeight");
                    cycle.setValue(record.birthWeightCount, "birthWeightCount");
                    cycle.setValue(record.sowFarrowingWeight, "sowFarrowingWeight");
                    cycle.setValue(record.incomingAdoptionCount, "incomingAdoptionCount");
                    cycle.setValue(record.outgoingAdoptionCount, "outgoingAdoptionCount");
                    cycle.setValue(record.weanedOn, "weanedOn");
                    cycle.setValue(record.weaningDuration, "weaningDuration");
                    cycle.setValue(record.weanedCount, "weanedCount");
                    cycle.setValue(record.averageWeaningWeight, "averageWeaningWeight");
                    cycle.setValue(record.weaningWeightCount, "weaningWeightCount");
                    cycle.setValue(record.sowWeaningWeight, "sowWeaningWeight");
                    cycle.setValue(record.unweanedDropoutCount, "unweanedDropoutCount");
                    cycle.setValue(record.weanedDropoutCount, "weanedDropoutCount");
                    cycle.setValue(record.slaughteredCount, "slaughteredCount");
                    cycle.setValue(record.averageSlaughterAge, "averageSlaughterAge");
                    cycle.setValue(record.averageSlaughterWeight, "averageSlaughterWeight");
                    cycle.setValue(record.slaughterWeightCount, "slaughterWeightCount");
                    try {
                        cycle.saveOrThrow();
                    } catch (Exception ex) {
                        holder.addException(ex);
                    }
                    // This runs even when saveOrThrow failed above. Example: currentCycle 3 with
                    // record cycle 4 sets it to 4, record cycle 2 leaves it at 3, and a null
                    // currentCycle takes the record's number.
                    if (record.cycle != null && (currentCycle == null || currentCycle.intValue() < record.cycle.intValue())) {
                        ContentValues values = new ContentValues();
                        values.put("currentCycle", record.cycle);
                        QueryBuilder filter = DatabaseTables.PIGS;
                        SqlFilter whereFilter3 = new SqlFilter("_id");
                        whereFilter3.equalToValue(pigId);
                        // Only this pig's row is updated, with ContentValues holding the single
                        // currentCycle column.
                        filter.having(new SqlFilter[]{whereFilter3}).updateRows(values);
                    }
                }
                rateLimiter.d();
            }
            rateLimiter.a(page);
            // The token is saved even from the last page, so the next run starts from it and sends
            // no active_only.
            cursor2 = page.done ? null : (String) page.nextPageToken;
            String nextPageToken = (String) page.nextPageToken;
            if (nextPageToken != null) {
                saveToken(context, "SowCardCycle", nextPageToken);
            }
        } while (cursor2 != null);
    }
}
