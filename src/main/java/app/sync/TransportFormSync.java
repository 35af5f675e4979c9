/*
 * Pulls the transport forms returned by the server's "relevant" listing and mirrors them locally,
 * with their fields, field choices and the slaughterhouse recipients tied to each form. sync pages
 * through the list with the same stored-cursor scheme as the other sync tasks and passes each live
 * record to saveTransportForm. saveTransportForm decides whether the form row needs rewriting and
 * fetches the full record by syncId when given only a bare Entry. It then delegates to
 * saveTransportFormFields, saveTransportFieldChoices and saveTransportRecipients. Each of these
 * upserts rows and deletes local rows the server no longer lists.
 */
package app.sync;

import app.http.DeviceSet;
import app.common.ItemsWrapper;

import app.api.ActivityRecord;
import app.api.Animal;
import app.api.BaseApiRequest;
import app.api.Entry;
import app.api.Memo;
import app.api.Ticket;
import app.api.TicketRecord;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.ApiToken;
import app.model.FormFieldChoice;
import app.model.TransportForm;
import app.model.TransportFormField2;
import app.model.TransportRecipient;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;

import app.api.PagedResponse;
import app.json.ResponseParser;

import android.content.Context;
import android.database.Cursor;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransportFormSync extends BaseSyncTask {

    public static final TransportForm transportFormEntity = new TransportForm();

    @Override
    public final void sync(ApiToken token, DatabaseSession db, SyncResultHolder out, final Context context) throws java.io.IOException, JSONException {
        M_2 progress = new M_2(context, transportFormEntity);
        String prevCursor = BaseSyncTask.getSyncCursor(context, "transportForm");
        String cursor = prevCursor;
        // A run that starts without a stored cursor asks for active records only, on every page; a
        // resumed run sends no active_only.
        Boolean active = cursor == null ? true : null;
        do {
            if (token.isExpired()) {
                SessionGuard.renew(token);
            }
            String nextPageToken = prevCursor != null ? prevCursor : cursor;
            SupportMessage credentials = token.getToken();
            okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "transport_forms");
            // The list comes from transport_forms/relevant rather than the plain collection path.
            request.addPathSegment("relevant");
            if (nextPageToken != null) {
                request.addQueryParameter("page_token", nextPageToken);
            }
            if (active != null) {
                request.addQueryParameter("active_only", active.toString());
            }
            // As in the survey result sync, request failures are not caught and propagate out of
            // sync.
            PagedResponse response = PagedResponse.parse(ClientUtils.getJson(request, credentials), "transport_forms", Memo.FACTORY);
            progress.b(response);
            for (Memo r : (ArrayList<Memo>) response.items) {
                // pinned marks a removed form, which is deleted by its syncId, carried in title.
                if (r.pinned) {
                    DatabaseTables.TRANSPORT_FORMS.deleteWhere("syncId=?", r.title);
                } else {
                    saveTransportForm(db, r, token);
                }
                progress.d();
            }
            progress.a(response);

            String nextToken = (String) response.nextToken;
            cursor = response.isLastPage ? null : nextToken;
            // The token is saved even with the last page, so a later run that reads the
            // "transportForm" cursor starts from it.
            if (nextToken != null) {
                BaseSyncTask.saveSyncCursor(context, "transportForm", nextToken);
            }
            prevCursor = null;
        } while (cursor != null);
    }

    /**
     * Accepts any Entry. A Memo already holds the full form. For anything else, only title (the
     * syncId) and date (the sync version) are used, and the full record is fetched from
     * transport_forms/{syncId} when the form needs rewriting.
     */
    public static void saveTransportForm(DatabaseSession db, Entry entry, ApiToken token) throws java.io.IOException, JSONException {
        final TransportForm localForm = new TransportForm();
        BaseSyncTask.loadBySyncId(localForm, entry.getTitle(), db);
        // Form is up to date: only refresh its fields and recipients when the full record is at hand
        if (localForm.isPersisted() && JsonHelpers.areEqual(localForm.getSyncVersion(), entry.getDate())) {
            if (entry instanceof Memo) {
                Memo m = (Memo) entry;
                saveTransportFormFields(db, localForm, m.scope);
                saveTransportRecipients(db, m.author);
            }
            return;
        }
        final Memo remote;
        if (entry instanceof Memo) {
            remote = (Memo) entry;
        } else {
            SupportMessage credentials = token.getToken();
            String formSyncId = entry.getTitle();
            okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "transport_forms");
            request.addPathSegment(formSyncId);
            DeviceSet call = BaseApiRequest.newCall(request.build(), credentials);
            call.execute();
            JSONObject object = ResponseParser.readJson(call);
            remote = (Memo) Memo.FACTORY.fromJson(object.getJSONObject("transport_form"));
        }
        // A record with no author is treated as gone: the local form row is deleted if it is
        // stored, and nothing else is written.
        if (remote.author == null) {
            if (localForm.isPersisted()) {
                localForm.delete();
            }
            return;
        }
        // The remote id member carries the form's name, and date is written straight to the
        // syncVersion column.
        localForm.setValue(remote.id, "name");
        localForm.setValue(remote.author.id, "slaughterhouseSyncId");
        localForm.setValue(remote.date, "syncVersion");
        // The form is saved before its fields so they can copy its local id.
        localForm.saveOrThrow();
        saveTransportFormFields(db, localForm, remote.scope);
        saveTransportRecipients(db, remote.author);
    }

    /**
     * Upserts a transport form's fields and deletes local fields absent from the remote list. A
     * field with alive set is treated as removed and left out of syncIdList. title is its syncId
     * and date its sync version. An up-to-date field still has its choices refreshed when its type
     * is "choice". For example, remote X and Y (alive) against local X, Y and Z keep only X after
     * the final delete.
     */
    public static void saveTransportFormFields(DatabaseSession db, TransportForm localForm, ItemsWrapper remoteFields) {
        String syncIdCol = "syncId";
        ArrayList<String> syncIdList = new ArrayList<>(remoteFields.elements.size());
        for (Animal rf : (ArrayList<Animal>) remoteFields.elements) {
            if (rf.alive) continue;
            syncIdList.add(rf.title);
            TransportFormField2 lf = new TransportFormField2();
            BaseSyncTask.loadBySyncId(lf, rf.title, db);
            if (lf.isPersisted() && JsonHelpers.areEqual(lf.getSyncVersion(), rf.date)) {
                if (JsonHelpers.areEqual(rf.valueType, "choice")) {
                    saveTransportFieldChoices(db, lf, rf.group);
                }
                continue;
            }
            lf.setValue(localForm.getId(), "transportFormId");
            // Columns are filled from remote members with different names, for example number goes
            // to position, id to name, and male to required.
            lf.setValue(rf.number, "position");
            lf.setValue(rf.id, "name");
            lf.setValue(rf.breed, "textualInputType");
            lf.setValue(rf.color, "textualPattern");
            lf.setValue(rf.age, "textualMinLength");
            lf.setValue(rf.parity, "textualMaxLength");
            lf.setValue(rf.status, "numericUnit");
            lf.setValue(rf.weight, "numericMinValue");
            lf.setValue(rf.height, "numericMaxValue");
            lf.setValue(rf.valueType, "valueType");
            lf.setValue(rf.male, "required");
            lf.setValue(rf.castrated, "multipleChoice");
            lf.setSyncVersion(rf.date);
            lf.saveOrThrow();
            if (JsonHelpers.areEqual(rf.valueType, "choice")) {
                saveTransportFieldChoices(db, lf, rf.group);
                continue;
            }
            // Reached only for a field just rewritten with a non-choice type, which loses all its
            // stored choices.
            lf.getChoicesQuery().delete2();
        }
        SqlFilter syncIdFilter = new SqlFilter(syncIdCol);
        syncIdFilter.negated = true;
        syncIdFilter.inValues(syncIdList);
        // Deletes this form's fields whose syncId is not in syncIdList.
        localForm.queryFields().having(new SqlFilter[]{syncIdFilter}).delete2();
    }

    /**
     * Upserts the choices of one choice-type transport field. A choice with done set is skipped
     * and so dropped by the final delete. title is its syncId and date its sync version, while id,
     * description and rank fill name, description and position. Choices whose version already
     * matches are left untouched.
     */
    public static void saveTransportFieldChoices(DatabaseSession db, TransportFormField2 localField, ItemsWrapper remoteChoices) {
        String syncIdCol = "syncId";
        ArrayList<String> syncIdList = new ArrayList<>(remoteChoices.elements.size());
        for (Ticket rc : (ArrayList<Ticket>) remoteChoices.elements) {
            if (rc.done) continue;
            syncIdList.add(rc.title);
            FormFieldChoice lc = new FormFieldChoice(1);
            BaseSyncTask.loadBySyncId(lc, rc.title, db);
            if (!lc.isPersisted() || !JsonHelpers.areEqual(lc.getSyncVersion(), rc.date)) {
                Long localFieldId = localField.getId();
                // The field was either just saved by the caller or already stored, so its id is
                // required here before linking the choice.
                Objects.requireNonNull(localFieldId);
                lc.setValue(localFieldId, "transportFormFieldId");
                lc.setValue(rc.id, "name");
                lc.setValue(rc.description, "description");
                lc.setValue(rc.rank, "position");
                lc.setSyncVersion(rc.date);
                lc.saveOrThrow();
            }
        }
        SqlFilter syncIdFilter = new SqlFilter(syncIdCol);
        syncIdFilter.negated = true;
        syncIdFilter.inValues(syncIdList);
        localField.getChoicesQuery().having(new SqlFilter[]{syncIdFilter}).delete2();
    }

    /**
     * Recipients belong to one slaughterhouse (remote.id), with one row per location keyed by
     * locationSyncId.
     */
    public static void saveTransportRecipients(DatabaseSession db, ActivityRecord remote) {
        // An archived slaughterhouse has all its recipient rows removed except those whose
        // recentsPosition is set. When locations is null and the slaughterhouse is not archived,
        // nothing is changed.
        if (remote.archived) {
            // Both filters are appended to the where clause of the query built for
            // transportRecipients, and the matching rows are then deleted.
            QueryBuilder deleteQuery = androidx.lifecycle.e0_2.l("transportRecipients");
            SqlFilter syncIdFilter = new SqlFilter("syncId");
            syncIdFilter.equalToValue(remote.id);
            SqlFilter recentsFilter = new SqlFilter("recentsPosition");
            recentsFilter.isNull();
            SqlFilter[] filters = {syncIdFilter, recentsFilter};
            ArrayList whereArgs = (ArrayList) deleteQuery.whereArgs;
            QueryBuilder.appendFilters((StringBuilder) deleteQuery.whereClause, whereArgs, filters, true);
            deleteQuery.delete2();
        } else if (remote.locations != null) {
            String syncIdCol = "locationSyncId";
            ArrayList<String> syncIdList = new ArrayList<>(remote.locations.elements.size());
            // One instance is reused for every location, so clearChanges drops what the previous
            // iteration set before this location is loaded or filled.
            TransportRecipient loc = new TransportRecipient();
            for (TicketRecord rr : (ArrayList<TicketRecord>) remote.locations.elements) {
                // Archived locations are skipped and left out of syncIdList, so the final delete
                // removes their rows.
                if (rr.archived) continue;
                syncIdList.add(rr.locationSyncId);
                loc.clearChanges();
                // An existing row is looked up by locationSyncId alone. A match is loaded so
                // saveIfChanged updates that row, while a new location starts with type
                // "Slaughterhouse".
                QueryBuilder query = new QueryBuilder();
                query.setTable("transportRecipients");
                SqlFilter locationFilter = new SqlFilter("locationSyncId");
                locationFilter.equalToValue(rr.locationSyncId);
                SqlFilter[] filters = {locationFilter};
                ArrayList whereArgs = (ArrayList) query.whereArgs;
                QueryBuilder.appendFilters((StringBuilder) query.whereClause, whereArgs, filters, true);
                Cursor c = query.queryFirst(db);
                if (c.moveToFirst()) loc.loadFromCursor(c);
                else loc.setValue("Slaughterhouse", "type");
                // The cursor is closed on both paths before the row is written.
                c.close();
                // Slaughterhouse-level values (name, government code and syncId) are copied onto
                // every location row.
                loc.setValue(remote.name, "name");
                loc.setValue(remote.governmentCode, "governmentCode");
                loc.setValue(remote.id, "syncId");
                loc.setValue(rr.locationName, "locationName");
                loc.setValue(rr.locationGovernmentCode, "locationGovernmentCode");
                loc.setValue(rr.locationAddress, "locationAddress");
                loc.setValue(rr.locationSyncId, "locationSyncId");
                loc.saveIfChanged();
            }
            // Removes this slaughterhouse's rows that have no recentsPosition and whose
            // locationSyncId is not in syncIdList. For example, remote L1 and L2 (archived)
            // against stored L1, L2 and L3 keep L1, plus any of L2 and L3 whose recentsPosition is
            // set.
            QueryBuilder deleteQuery = androidx.lifecycle.e0_2.l("transportRecipients");
            SqlFilter syncIdFilter = new SqlFilter("syncId");
            syncIdFilter.equalToValue(remote.id);
            SqlFilter recentsFilter = new SqlFilter("recentsPosition");
            recentsFilter.isNull();
            SqlFilter locationFilter = new SqlFilter(syncIdCol);
            locationFilter.negated = true;
            locationFilter.inValues(syncIdList);
            SqlFilter[] filters = {syncIdFilter, recentsFilter, locationFilter};
            ArrayList whereArgs = (ArrayList) deleteQuery.whereArgs;
            QueryBuilder.appendFilters((StringBuilder) deleteQuery.whereClause, whereArgs, filters, true);
            deleteQuery.delete2();
        }
    }
}
