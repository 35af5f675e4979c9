package app.data;

import app.db.Model;
import app.db.ModelFinder;

/** Looks a row up by its local id, allowing for an id that is not known. */
public final class ModelLookup {
    private ModelLookup() {
    }

    /** The row of table with the given local id, or null when the id is null or no row has it. */
    public static Model find(ModelFinder table, Long id) {
        return id == null ? null : table.findById(id);
    }
}
