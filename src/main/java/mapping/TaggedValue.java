/*
 * Holds an attribute id with its parsed value and the raw text it came from. It renders them as
 * "key -> value" and adds the raw text only when that text differs from the value.
 */
package mapping;

import app.util.ColorMath;

import kotlin.jvm.internal.Intrinsics;

public final class TaggedValue {
    public final int key;
    public final Object value;
    public final String rawData;

    public TaggedValue(int attributeId, Object value, String rawData) {
        this.key = attributeId;
        this.value = value;
        this.rawData = rawData;
    }

    @Override
    public String toString() {
        String rawDataString = "";
        // Intrinsics.areEqual is a null-safe equals, so value 42 with rawData "42" still counts as
        // different (an Integer against a String) and gets the suffix.
        if (!Intrinsics.areEqual(this.value, this.rawData)) {
            rawDataString = ColorMath.concat(" ('", this.rawData, "')");
        }

        StringBuilder sb = new StringBuilder();
        sb.append(this.key);
        sb.append(" -> ");
        sb.append(this.value);
        sb.append(rawDataString);
        return sb.toString();
    }
}
