package app.relation;

import app.db.Model;
import app.db.ModelFinder;

/**
 * A model's link to the row its foreign key column points at, loaded through the finder of the
 * referenced table. The loaded row is kept until the key changes.
 */
public final class BelongsTo {
    public final Model owner;
    public final String foreignKey;
    public final ModelFinder finder;
    private Model target;

    public BelongsTo(Model owner, String foreignKey, ModelFinder finder) {
        this.owner = owner;
        this.foreignKey = foreignKey;
        this.finder = finder;
    }

    /**
     * The referenced row, or null when the key is not set or no row has that id.
     */
    public final Model resolve() {
        Object key = owner.getValue(foreignKey);
        if (key == null) {
            target = null;
            return null;
        }
        long id = ((Number) key).longValue();
        if (target == null || target.getId() == null || target.getId() != id) {
            target = finder.findById(id);
        }
        return target;
    }

    /** resolve under the name the survey result screen calls. */
    public final Model load() {
        return resolve();
    }

    /** resolve under the name the distribution dialog calls. */
    public final Model get() {
        return resolve();
    }

    /**
     * Forgets the loaded row, so the next resolve reads it again (used before the key is rewritten).
     */
    public final void invalidate() {
        target = null;
    }

    /** invalidate under the name the distribution group sync uses before it rewrites the key. */
    public final void reset() {
        invalidate();
    }

}
