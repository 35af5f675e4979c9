/*
 * Builds a nested JSON description of a room layout. The root object holds name and a "rooms"
 * array, which contains one object per PenGroupEntry, each with its name and a "pens" array of
 * type/name/capacity objects. penGroups starts empty, callers fill it, and toJson reads it without
 * changing it. Each element must be a PenGroupEntry and each pen a NameCapacityPair, or the casts
 * throw ClassCastException.
 */
package app.api;

import app.farm.util.JsonHelpers;
import app.json.JsonConvertible;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RoomLayout implements JsonConvertible {
    public final ArrayList penGroups;
    public Object name;

    public RoomLayout() {
        this.penGroups = new ArrayList();
    }

    @Override
    public final JSONObject toJson() {
        JSONArray roomArray = new JSONArray();
        Iterator groupsIt = this.penGroups.iterator();

        while (groupsIt.hasNext()) {
            PenGroupEntry group = (PenGroupEntry)groupsIt.next();
            JSONArray penArray = new JSONArray();
            Iterator pensIt = group.pens.iterator();

            while (pensIt.hasNext()) {
                NameCapacityPair pen = (NameCapacityPair)pensIt.next();
                JSONObject penJson = new JSONObject();
                JsonHelpers.putValue(penJson, "type", pen.type);
                JsonHelpers.putValue(penJson, "name", pen.name);
                JsonHelpers.putValue(penJson, "capacity", pen.capacity);
                penArray.put(penJson);
            }

            JSONObject groupJson = new JSONObject();
            JsonHelpers.putValue(groupJson, "name", group.name);
            JsonHelpers.putValue(groupJson, "pens", penArray);
            roomArray.put(groupJson);
        }

        JSONObject rootJson = new JSONObject();
        JsonHelpers.putValue(rootJson, "name", this.name);
        // Groups go under the key "rooms". For example, two groups of one pen each give rooms:
        // [{name, pens: [{type, name, capacity}]}, {name, pens: [{type, name, capacity}]}].
        JsonHelpers.putValue(rootJson, "rooms", roomArray);
        return rootJson;
    }
}
