/*
 * Mutable holder tying a source Room to an untyped item list and a count.
 */
package app.ui2;

import java.util.ArrayList;

import app.model.Room;

public final class BreedingRecordHolder {
    public int count;
    public final ArrayList items;
    public final Room source;

    public BreedingRecordHolder(Room room) {
        this.source = room;
        this.items = new ArrayList();
    }
}
