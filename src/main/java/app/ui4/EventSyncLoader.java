/*
 * Pulls server changes for one synced entity (a pig, pen, pig group or, for events only, a user
 * record) into the local database on a background task, paging until the server gives no next
 * page. Mode 0 fetches pages through fetchEvents and upserts them into the events table inside one
 * database session; any other mode fetches notes and upserts or deletes rows in the notes table.
 * The first page of each asks only for changes since the newest stored syncVersion for the entity,
 * when there is one. callApi returns a marker object naming the sync kind, and onPostExecute
 * passes its result to the listener unless an exception was recorded.
 */
package app.ui4;

import android.content.Context;
import android.database.Cursor;

import app.api.BaseApiRequest;
import app.api.NoteResource;
import app.api.Schedule;
import app.auth.SupportMessage;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.ApiToken;
import app.model.Event;
import app.model.Note;
import app.model.Pen;
import app.model.Pig;
import app.model.PigGroup;
import app.model.SyncedEntity;
import app.model.UserRecord;
import app.http.DeviceSet;
import app.api.PagedResponse;
import app.json.ResponseParser;
import app.pig2.DatabaseTables;

import app.sync.PageQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class EventSyncLoader extends ApiAsyncTask {
    /**
     * Identity markers returned by callApi: eventsResult after an events sync and notesResult
     * after a notes sync, so a listener can compare the finished result with == to tell the two
     * apart.
     */
    public static final Object eventsResult = new Object();
    public static final Object notesResult = new Object();

    /**
     * 0 selects the events sync; any other value selects the notes sync.
     */
    public final int mode;

    /**
     * Entity whose events or notes are synced; its class picks the API path and its syncId fills
     * the path segment.
     */
    public final SyncedEntity target;

    /** Told when the sync starts, when it fails and when it finishes (with its result); may stay null. */
    public app.sync.LoadListener callback;

    @Override
    public void onPreExecute() {
        if (this.callback != null) {
            this.callback.onLoaded();
        }
    }

    /**
     * An error wins over the result: with an exception recorded only onError runs, and without a
     * callback nothing is reported at all.
     */
    @Override
    public void onPostExecute(Object result) {
        // A failed sync leaves its exception behind and returns null.
        if (this.callback != null && this.exception != null) {
            this.callback.onError(this.exception);
        } else if (this.callback != null) {
            this.callback.onFinished(result);
        }
    }

    public EventSyncLoader(Context context, SyncedEntity target, int mode) {
        super(context);
        this.mode = mode;
        this.target = target;
    }

    /**
     * Runs the sync chosen by mode and returns eventsResult or notesResult; an exception from a
     * request, the parsing or saveOrThrow propagates out and leaves the remaining pages unfetched.
     */
    @Override
    public final Object callApi(ApiToken token) throws Exception {
        SyncedEntity target = this.target;

        switch (mode) {
            case 0:
                // One session is held for the whole events sync and released in the finally block,
                // even when a request or a save throws.
                DatabaseSession session = DatabaseManager.openSession();
                Cursor cursor = null;
                String nextPage = null;

                try {
                    // A single Event object is reused for every item; clearChanges is called on it
                    // before each lookup, and the stored row, if one is found, is loaded into it.
                    Event event = new Event();
                    do {
                        PagedResponse events = fetchEvents(token, nextPage);
                        for (Schedule param : (ArrayList<Schedule>) events.items) {
                            // A fresh query is built per item, scoped to the target entity and
                            // selecting _id, syncId and syncVersion; its where clause and args are
                            // extended in place below.
                            QueryBuilder eventClause = DatabaseTables.EVENTS.forEntity(target).addTableColumns(null, false, new String[]{"_id", "syncId", "syncVersion"});
                            StringBuilder whereClause = (StringBuilder) eventClause.whereClause;
                            ArrayList whereArgs = (ArrayList) eventClause.whereArgs;

                            // Look up the stored event by type and sync id; without a sync id, also by occurrence date
                            SqlFilter typeFilter = new SqlFilter("events", "type");
                            typeFilter.equalToValue(param.code);
                            SqlFilter syncIdFilter = new SqlFilter("events", "syncId");
                            syncIdFilter.equalToValue(param.name);
                            QueryBuilder.appendFilters(whereClause, whereArgs, new SqlFilter[]{typeFilter, syncIdFilter}, true);

                            // When the item has no sync id, the occurredOn date must also match,
                            // so items of one type without sync ids are kept apart by their dates.
                            if(param.name == null) {
                                SqlFilter occurredOnFilter = new SqlFilter("events", "occurredOn");
                                occurredOnFilter.equalToDate(param.updatedAt);
                                QueryBuilder.appendFilters(whereClause, whereArgs, new SqlFilter[]{occurredOnFilter}, true);
                            }

                            cursor = eventClause.queryFirst(session);
                            event.clearChanges();
                            if(cursor.moveToFirst()) {
                                event.loadFromCursor(cursor);
                            }
                            // Closed right after reading; the close in the finally block covers an
                            // exception thrown between queryFirst and this line.
                            cursor.close();

                            // Writes only when the event is new or its stored syncVersion differs,
                            // null-safe, from the item's deletedAt; for example, a stored value
                            // equal to the incoming one skips the save, so a re-fetched item does
                            // not rewrite an unchanged row.
                            if(event.isNew() || !JsonHelpers.equalsNullSafe(event.getSyncVersion(), param.deletedAt)) {
                                // Owner, type and sync id are set only at creation: belongsToId
                                // when the target has a local id, otherwise belongsToSyncId.
                                if(event.isNew()) {
                                    event.setValue(target.getEntityName(), "belongsToType");
                                    if(target.isPersisted()) {
                                        event.setValue(target.getId(), "belongsToId");
                                    } else {
                                        event.setValue(target.getSyncId(), "belongsToSyncId");
                                    }
                                    event.setValue(param.code, "type");
                                    event.setSyncId(param.name);
                                }
                                // Mapping from the response item: note to message, updatedAt to
                                // occurredOn, createdAt to registeredAt, startHour and endHour to
                                // the female and male pig counts, and deletedAt becomes the
                                // syncVersion compared above.
                                event.setValue(param.note, "message");
                                event.setValue(param.updatedAt, "occurredOn");
                                event.setValue(param.createdAt, "registeredAt");
                                event.setValue(param.startHour, "pigsFemaleCount");
                                event.setValue(param.endHour, "pigsMaleCount");
                                event.setSyncVersion(param.deletedAt);
                                event.saveOrThrow();
                            }
                        }
                        // Paging stops when a page reports count 0 or carries no cursor; for
                        // example, count 3 with a cursor fetches another page, while count 0 ends
                        // the loop even if a cursor is present.
                        nextPage = events.count > 0 ? (String) events.cursor : null;
                    } while (nextPage != null);
                } finally {
                    session.release(false);
                    if(cursor != null) {
                        cursor.close();
                    }
                }
                return eventsResult;
            default:
                // Reuses the nextPage variable declared in case 0, since both cases share the
                // switch scope; null marks the first notes page.
                nextPage = null;
                do {
                    PageQuery param = new PageQuery();
                    // The first page asks for notes updated since the newest stored syncVersion
                    // for the target, if there is one; later pages send only the page token.
                    if(nextPage == null) {
                        Date lastSync = DatabaseTables.NOTES.forEntity(target).scalarDateTime("MAX(syncVersion)");
                        if(lastSync != null) {
                            param.updatedSince = lastSync;
                        }
                    } else {
                        param.pageToken = nextPage;
                    }
                    PagedResponse notes;
                    // Notes come from the pigs, pens or pig_groups path plus the target's syncId;
                    // any other type is reported without throwing and replaced by new
                    // PagedResponse(1).
                    if(target instanceof Pig) {
                        String id = target.getSyncId();
                        SupportMessage accessToken = token.getToken();
                        okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "pigs");
                        request.addPathSegment(id);
                        notes = NoteResource.fetchNotes(request, accessToken, param);
                    } else if(target instanceof Pen) {
                        String id = target.getSyncId();
                        SupportMessage accessToken = token.getToken();
                        okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "pens");
                        request.addPathSegment(id);
                        notes = NoteResource.fetchNotes(request, accessToken, param);
                    } else if(target instanceof PigGroup) {
                        String id = target.getSyncId();
                        SupportMessage accessToken = token.getToken();
                        okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "pig_groups");
                        request.addPathSegment(id);
                        notes = NoteResource.fetchNotes(request, accessToken, param);
                    } else {
                        JsonHelpers.reportException(new IllegalArgumentException("Getting notes for " + target.getClass() + " not implemented").fillInStackTrace(), true);
                        notes = new PagedResponse(1);
                    }

                    for (NoteResource note : (ArrayList<NoteResource>) notes.items) {
                        // A server deletion removes every local note with that syncId; any other
                        // note is updated in place or created, linked to the target and keyed by
                        // its syncId.
                        if (note.deletedAt != null) {
                            DatabaseTables.NOTES.deleteWhere("syncId=?", note.syncId);
                        } else {
                            Note noteRecord = (Note)DatabaseTables.NOTES.findBy(note.syncId, "syncId");
                            if(noteRecord == null) {
                                noteRecord = new Note();
                                noteRecord.setNotable(target);
                                noteRecord.setSyncId(note.syncId);
                            }
                            noteRecord.setValue(note.message, "message");
                            noteRecord.setValue(note.important, "important");
                            noteRecord.setValue(note.createdAt, "createdAt");
                            noteRecord.saveOrThrow();
                        }
                    }
                    // Unlike the events loop, notes paging ends only when the cursor is null, with
                    // no count check.
                    nextPage = (String) notes.cursor;
                } while (nextPage != null);
                return notesResult;
        }
    }

    /**
     * Builds and sends the request for one events page and parses the items under the events key
     * with Schedule.FACTORY; nextPage is the token from the previous page, or null for the first
     * page.
     */
    public PagedResponse fetchEvents(ApiToken token, String nextPage) throws Exception {
        Device tracker = new Device(21);
        SyncedEntity target = this.target;
        // Without a page token, continue from the newest stored sync version or fall back to a default start date
        if(nextPage == null) {
            Date lastSync = DatabaseTables.EVENTS.forEntity(target).scalarDateTime("MAX(syncVersion)");
            if(lastSync != null) {
                tracker.since = lastSync;
            } else if(target instanceof Pig) {
                tracker.fallbackSince = JsonHelpers.pastDate(5, 1);
            } else if(target instanceof UserRecord) {
                tracker.fallbackSince = JsonHelpers.pastDate(72, 10);
            } else {
                tracker.fallbackSince = JsonHelpers.pastDate(1, 1);
            }
        } else {
            tracker.pageToken = nextPage;
        }

        // Pigs use /pigs/{syncId}/events, while pens, pig groups and user records use the grouped
        // endpoint under pens, pig_groups and employees; each request also carries the device
        // language as the locale parameter.
        if(target instanceof Pig) {
            String id = target.getSyncId();
            SupportMessage accessToken = token.getToken();
            okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "pigs");
            request.addPathSegment(id);
            request.addPathSegment("events");
            tracker.applyTo(request);
            request.addQueryParameter("locale", Locale.getDefault().getLanguage());
            DeviceSet call = BaseApiRequest.buildHeaders(request.build(), accessToken);
            call.send();
            return PagedResponse.of(ResponseParser.parseResponse(call), "events", Schedule.FACTORY);
        } else if(target instanceof Pen) {
            String id = target.getSyncId();
            SupportMessage accessToken = token.getToken();
            okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "pens");
            request.addPathSegment(id);
            request.addPathSegment("events");
            request.addPathSegment("grouped");
            tracker.applyTo(request);
            request.addQueryParameter("locale", Locale.getDefault().getLanguage());
            DeviceSet call = BaseApiRequest.buildHeaders(request.build(), accessToken);
            call.send();
            return PagedResponse.of(ResponseParser.parseResponse(call), "events", Schedule.FACTORY);
        } else if(target instanceof PigGroup) {
            String id = target.getSyncId();
            SupportMessage accessToken = token.getToken();
            okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "pig_groups");
            request.addPathSegment(id);
            request.addPathSegment("events");
            request.addPathSegment("grouped");
            tracker.applyTo(request);
            request.addQueryParameter("locale", Locale.getDefault().getLanguage());
            DeviceSet call = BaseApiRequest.buildHeaders(request.build(), accessToken);
            call.send();
            return PagedResponse.of(ResponseParser.parseResponse(call), "events", Schedule.FACTORY);
        } else if(target instanceof UserRecord) {
            String id = target.getSyncId();
            SupportMessage accessToken = token.getToken();
            okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "employees");
            request.addPathSegment(id);
            request.addPathSegment("events");
            request.addPathSegment("grouped");
            tracker.applyTo(request);
            request.addQueryParameter("locale", Locale.getDefault().getLanguage());
            DeviceSet call = BaseApiRequest.buildHeaders(request.build(), accessToken);
            call.send();
            return PagedResponse.of(ResponseParser.parseResponse(call), "events", Schedule.FACTORY);
        }

        // A target of any other type is reported and gets new PagedResponse(1) instead of an
        // exception.
        JsonHelpers.reportException(new IllegalArgumentException("Getting events for " + target.getClass() + " not implemented").fillInStackTrace(), true);
        return new PagedResponse(1);
    }
}
