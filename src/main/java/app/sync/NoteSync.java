/*
 * Mirrors notes from the paged "/api/v2/notes" endpoint into the local database, attaching each
 * note to a pig group, pen or pig. Each page is requested and parsed inside a try: a 401 response
 * is rethrown, while any other failure is recorded and ends the run. A note whose noteUpdatedAt is
 * null is stored if its target resolves locally. Any other note is deleted by syncId. The next
 * page token is saved under "Note" after each page.
 */
package app.sync;

import android.content.Context;

import app.errors.ApiException;
import app.api.BaseApiRequest;
import app.http.DeviceSet;
import app.api.NoteResource;
import app.api.PagedResponse;
import app.json.ResponseParser;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.api.NoteResourceDecoder;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.model.ApiToken;
import app.model.Note;
import app.model.SyncedEntity;
import app.pig2.DatabaseTables;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.util.ArrayList;

public final class NoteSync extends BaseSyncTask {
  public static final Note noteEntity;

  static {
    noteEntity = new Note();
  }

  @Override
  public final void sync(ApiToken auth, DatabaseSession dst, SyncResultHolder errors, Context context) throws java.io.IOException, org.json.JSONException {
    M_2 csv = new M_2(context, noteEntity);
    String syncToken = BaseSyncTask.getSyncToken(context, "Note");
    Boolean activeOnly;
    if (syncToken == null) {
      activeOnly = Boolean.TRUE;
    } else {
      activeOnly = null;
    }
    String pageToken = null;
    do {
      if (auth.isExpired()) {
        SessionGuard.refreshIfExpired(auth);
      }
      if (syncToken != null) {
        pageToken = syncToken;
      }
      PagedResponse response;
      try {
        SupportMessage apiToken = auth.getToken();
        NoteResourceDecoder type = NoteResource.ADAPTER;
        okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "notes");
        if (pageToken != null) {
          request.addQueryParameter("page_token", pageToken);
        }
        if (activeOnly != null) {
          request.addQueryParameter("active_only", activeOnly.toString());
        }
        // Building, sending and parsing all sit inside the try, so a failure at any of these steps
        // reaches the catch below.
        DeviceSet connection = BaseApiRequest.buildHeaders(request.build(), apiToken);
        connection.sendRequest();
        response = PagedResponse.parse(ResponseParser.parseResponse(connection), "notes", NoteResource.ADAPTER);
      } catch (Exception e) {
        errors.addException(e);
        // an unauthorized response is passed on, other failures end this sync
        if (e instanceof ApiException && ((ApiException) e).statusCode == 401) {
          throw e;
        } else {
          // Returning here skips saving a token for this page, so the next run requests the same
          // page again.
          return;
        }
      }
      csv.b(response);
      ArrayList items = (ArrayList) response.items;
      for (NoteResource data : (ArrayList<NoteResource>) items) {
        // A null noteUpdatedAt keeps the note; any other value deletes the local note whose syncId
        // is noteId.
        if (data.noteUpdatedAt == null) {
          Note note = new Note();
          BaseSyncTask.loadBySyncId(note, data.noteId, dst);
          SyncedEntity syncedEntity;
          // noteBody names the target's type and noteAuthor holds its syncId; only the _id column
          // is read, since the row is used just as the note's target.
          switch (data.noteBody) {
            case "PigGroup": {
              ModelFinder finder = DatabaseTables.PIG_GROUPS;
              QueryBuilder query = new QueryBuilder(new String[]{"_id"});
              query.addWhere("syncId=?", data.noteAuthor);
              syncedEntity = (SyncedEntity) finder.findFirst(query);
              break;
            }
            case "Pen": {
              ModelFinder finder = DatabaseTables.PENS;
              QueryBuilder query = new QueryBuilder(new String[]{"_id"});
              query.addWhere("syncId=?", data.noteAuthor);
              syncedEntity = (SyncedEntity) finder.findFirst(query);
              break;
            }
            case "Pig": {
              ModelFinder finder = DatabaseTables.PIGS;
              QueryBuilder query = new QueryBuilder(new String[]{"_id"});
              query.addWhere("syncId=?", data.noteAuthor);
              syncedEntity = (SyncedEntity) finder.findFirst(query);
              break;
            }
            default:
              syncedEntity = null;
              break;
          }
          // An unknown type or a target missing locally drops the note without recording an error.
          if (syncedEntity != null) {
            note.setNotable(syncedEntity);
            note.setValue(data.noteSubject, "message");
            note.setValue(data.isPinned, "important");
            note.setValue(data.noteCreatedAt, "createdAt");
            // No version comparison guards this write, so each kept note with a found target is
            // saved again on every run.
            note.setSyncVersion(data.noteDeletedAt);
            try {
              note.saveOrThrow();
            } catch (Exception e) {
              errors.addException(e);
            }
          }
        } else {
          DatabaseTables.NOTES.deleteWhere("syncId=?", data.noteId);
        }
        csv.d();
      }
      csv.a(response);
      if (response.lastPage) {
        syncToken = null;
      } else {
        syncToken = (String) response.nextToken;
      }
      String nextToken = (String) response.nextToken;
      if (nextToken != null) {
        BaseSyncTask.saveSyncToken(context, "Note", nextToken);
      }
    } while (syncToken != null);
  }
}
