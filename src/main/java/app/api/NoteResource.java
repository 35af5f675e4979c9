/*
 * fetchNotes appends "notes" to a URL builder that the caller supplies, applies the page query and
 * sends an authenticated GET. It then decodes the "notes" array into a PagedResponse with ADAPTER.
 * The builder is changed in place, so reusing one builder for a second call would stack another
 * "notes" segment onto it.
 */
package app.api;

import app.http.DeviceSet;
import app.sync.PageQuery;
import app.auth.SupportMessage;

import app.api.PagedResponse;
import app.json.ResponseParser;

import java.util.Date;

import org.json.JSONObject;

public final class NoteResource extends BaseApiRequest {
    public static final NoteResourceDecoder ADAPTER = new NoteResourceDecoder();

    public String noteSubject;
    public String noteBody;
    public String noteAuthor;
    public boolean isPinned;
    public Date noteCreatedAt;
    public Date noteUpdatedAt;
    public Date noteDeletedAt;
    public String noteId;
    /** The decoded values under the names the note sync (EventSyncLoader) reads; deletedAt is "deleted_at". */
    public String syncId;
    public String message;
    public boolean important;
    public Date createdAt;
    public Date deletedAt;

    public static PagedResponse fetchNotes(okhttp3.HttpUrl.Builder request, SupportMessage auth, PageQuery query) throws org.json.JSONException, java.io.IOException {
        // The segment goes after whatever path the caller has already built; for example, a
        // builder ending in /pigs/7 becomes /pigs/7/notes.
        request.addPathSegment("notes");
        query.applyTo(request);
        DeviceSet builder = BaseApiRequest.buildHeaders(request.build(), auth);
        builder.get();
        JSONObject json = ResponseParser.executeForJson(builder);
        return PagedResponse.fromJson(json, "notes", ADAPTER);
    }
}
