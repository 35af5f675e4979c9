/*
 * One class works as both a logcat logger and a JSON decoder, and the kind fixed at construction
 * decides which calls work. Each method switches on it, so a logger call on kind 19 or a decode on
 * kind 5 throws IllegalStateException instead of doing nothing.
 */
package io.sentry.hints;

import android.util.Log;

import org.json.JSONObject;

import app.api.HealthEventResource;
import app.farm.util.JsonHelpers;
import app.farm.util.Logger2;
import app.json.JsonDecoder;

/**
 * The app's small stateless helpers, one per kind.
 * <ul>
 * <li>5: the logger used when Sentry is off; it writes to logcat.</li>
 * <li>19: the JSON decoder of {@link HealthEventResource} (a room).</li>
 * </ul>
 */
public final class i_2 implements Logger2, JsonDecoder {
    /**
     * Any value other than 5 or 19 makes every method throw.
     */
    public final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void logException(Throwable throwable) {
        switch (kind) {
            case 5:
                // Logs at error level under the tag "App", with the throwable's stack trace
                // appended.
                Log.e("App", "Reported exception", throwable);
                return;
            default:
                throw new IllegalStateException("Kind " + kind + " is no logger");
        }
    }

    @Override
    public void logMessage(String loggerName, int priority, String text) {
        switch (kind) {
            case 5:
                // The logger name becomes the logcat tag, and the priority goes to Log.println
                // unchanged.
                Log.println(priority, loggerName, text);
                return;
            default:
                throw new IllegalStateException("Kind " + kind + " is no logger");
        }
    }

    public Object fromJson(JSONObject json) {
        switch (kind) {
            case 19: {
                HealthEventResource resource = new HealthEventResource();
                resource.syncId = JsonHelpers.getString("id", json);
                JSONObject barn = JsonHelpers.getJsonObject("barn", json);
                // When getJsonObject gives null, barnSyncId stays null; otherwise it is the nested
                // id, e.g. {"barn":{"id":"b1"}} gives "b1".
                resource.barnSyncId = barn == null ? null : JsonHelpers.getString("id", barn);
                resource.name = JsonHelpers.getString("name", json);
                resource.rfidTag = JsonHelpers.getString("rfid_tag", json);
                resource.archivedAt = JsonHelpers.getDate("archived_at", json);
                resource.deletedAt = JsonHelpers.getDate("deleted_at", json);
                resource.updatedAt = JsonHelpers.getDate("updated_at", json);
                return resource;
            }
            default:
                throw new IllegalStateException("Kind " + kind + " is no decoder");
        }
    }
}
