package app.common;

import app.api.PagedResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A nested list of an API resource (e.g. a drug's "packaging_units", a form's "fields"), decoded
 * with the item resource's decoder. A missing or null key gives an empty list.
 */
public final class ItemsWrapper<T> {
    public final ArrayList<T> items;
    public final ArrayList<T> elements;

    @SuppressWarnings("unchecked")
    public ItemsWrapper(JSONObject json, String key, Object decoder) throws JSONException {
        ArrayList<T> list = new ArrayList<>();
        JSONArray array = json.has(key) && !json.isNull(key) ? json.getJSONArray(key) : null;
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add((T) PagedResponse.decode(decoder, array.getJSONObject(i)));
            }
        }
        this.items = list;
        this.elements = list;
    }
}
