package app.api;


import io.sentry.android.core.G_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of a paged list reply: {"<key>": [...], "_next_page": {"token": ..., "empty": ...}}.
 * The items are decoded with the resource's decoder. The next page token is kept even on the last
 * page (empty = true), so a later sync can resume from it.
 */
public final class PagedResponse<T> {
    public final ArrayList<T> items;
    public final String nextPageToken;
    public final String nextToken;
    public final boolean lastPage;
    public final boolean last;
    public final boolean isLastPage;
    public final boolean isLast;
    public final boolean done;
    /** Number of items on this page. */
    public final int count;
    /** Token to ask for the next page with, or null on the last page. */
    public final String cursor;

    /**
     * An empty last page, as built with every argument left at its default (the int is the
     * default-argument mask of the callers).
     */
    public PagedResponse(int defaultsMask) {
        this(new ArrayList<>(), null, true);
    }

    public PagedResponse(ArrayList<T> items, String nextPageToken, boolean lastPage) {
        this.items = items;
        this.count = items.size();
        this.cursor = lastPage ? null : nextPageToken;
        this.nextPageToken = nextPageToken;
        this.nextToken = nextPageToken;
        this.lastPage = lastPage;
        this.last = lastPage;
        this.isLastPage = lastPage;
        this.isLast = lastPage;
        this.done = lastPage;
    }

    /**
     * A missing or null list gives no items; a missing "_next_page" counts as the last page.
     */
    @SuppressWarnings("unchecked")
    public static <T> PagedResponse<T> parse(JSONObject root, String key, Object decoder) throws JSONException {
        ArrayList<T> items = new ArrayList<>();
        String token = null;
        boolean empty = true;
        if (root != null) {
            JSONArray array = root.has(key) && !root.isNull(key) ? root.getJSONArray(key) : null;
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    items.add((T) decode(decoder, array.getJSONObject(i)));
                }
            }
            JSONObject nextPage = root.has("_next_page") && !root.isNull("_next_page") ? root.getJSONObject("_next_page") : null;
            if (nextPage != null) {
                token = nextPage.has("token") && !nextPage.isNull("token") ? nextPage.getString("token") : null;
                empty = nextPage.optBoolean("empty", token == null);
            }
        }
        return new PagedResponse<>(items, token, empty);
    }

    public static <T> PagedResponse<T> parseJsonList(JSONObject root, String key, Object decoder) throws JSONException {
        return parse(root, key, decoder);
    }

    public static <T> PagedResponse<T> fetchPage(JSONObject root, String key, Object decoder) throws JSONException {
        return parse(root, key, decoder);
    }

    public static <T> PagedResponse<T> fetch(JSONObject root, String key, Object decoder) throws JSONException {
        return parse(root, key, decoder);
    }

    public static <T> PagedResponse<T> fromResponse(JSONObject root, String key, Object decoder) throws JSONException {
        return parse(root, key, decoder);
    }

    public static <T> PagedResponse<T> of(JSONObject root, String key, Object decoder) throws JSONException {
        return parse(root, key, decoder);
    }

    public static <T> PagedResponse<T> fromJson(JSONObject root, String key, Object decoder) throws JSONException {
        return parse(root, key, decoder);
    }

    /**
     * The resources' decoders are several merged classes, each with its own name for the
     * decode-one-object method; this calls the right one.
     */
    public static Object decode(Object decoder, JSONObject json) throws JSONException {
        if (decoder instanceof app.json.RecordDecoder) {
            return ((app.json.RecordDecoder) decoder).parse(json);
        } else if (decoder instanceof ApiModelDecoder) {
            return ((ApiModelDecoder) decoder).fromJson(json);
        } else if (decoder instanceof JsonRecordParser) {
            return ((JsonRecordParser) decoder).parse(json);
        } else if (decoder instanceof G_2) {
            return ((G_2) decoder).parseJson(json);
        } else if (decoder instanceof io.sentry.hints.i_2) {
            return ((io.sentry.hints.i_2) decoder).fromJson(json);
        }
        throw new IllegalArgumentException("No JSON decoder: " + decoder);
    }
}
