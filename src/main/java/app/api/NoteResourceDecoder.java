/*
 * Reads one note JSON object into a NoteResource. It fills the note-prefixed fields from the keys
 * and then copies them into the plain syncId, message, important, createdAt and deletedAt fields.
 */
package app.api;

import app.farm.util.JsonHelpers;
import app.json.RecordDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decodes one NoteResource (NoteResource.ADAPTER). org.json getBoolean throws JSONException when
 * "important" is missing or not a boolean, so that key is required.
 */
public final class NoteResourceDecoder implements RecordDecoder {

    @Override
    public Object parse(JSONObject jsonObject) throws JSONException {
        final NoteResource noteResource = new NoteResource();
        noteResource.noteId = JsonHelpers.getString("id", jsonObject);
        // Both fields taken from the nested "notable" object stay at their defaults when that
        // object is absent.
        final JSONObject notable = JsonHelpers.getJsonObject("notable", jsonObject);
        if (notable != null) {
            noteResource.noteBody = JsonHelpers.getString("type", notable);
            noteResource.noteAuthor = JsonHelpers.getString("id", notable);
        }
        noteResource.noteSubject = JsonHelpers.getString("message", jsonObject);
        noteResource.isPinned = jsonObject.getBoolean("important");
        noteResource.noteCreatedAt = JsonHelpers.getDate("created_at", jsonObject);
        noteResource.noteDeletedAt = JsonHelpers.getDate("updated_at", jsonObject);
        // noteUpdatedAt is set only when the key "deleted_at" exists. A reply without that key
        // leaves this field at its default, and also deletedAt, which is copied from it below.
        if (jsonObject.has("deleted_at")) {
            noteResource.noteUpdatedAt = JsonHelpers.getDate("deleted_at", jsonObject);
        }
        // The plain fields mirror values already read, so the two sets always hold the same values
        // when parse returns.
        noteResource.syncId = noteResource.noteId;
        noteResource.message = noteResource.noteSubject;
        noteResource.important = noteResource.isPinned;
        noteResource.createdAt = noteResource.noteCreatedAt;
        noteResource.deletedAt = noteResource.noteUpdatedAt;
        return noteResource;
    }
}
