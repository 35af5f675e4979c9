/*
 * Named group whose pens list starts empty and is mutable; RoomLayout.toJson reads every item in
 * the list as a NameCapacityPair.
 */
package app.api;

import java.util.ArrayList;

public final class PenGroupEntry {
    public final Object name;
    public final ArrayList pens;

    public PenGroupEntry(CharSequence name) {
        this.name = name;
        this.pens = new ArrayList();
    }
}
