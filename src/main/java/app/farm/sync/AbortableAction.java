package app.farm.sync;

import app.db.ModelFinder;

/**
 * A correction of a sow's cycle registrations, each named by a reference: insemination_abortion
 * (0), fat_thickness (1), heat_registration (2).
 */
public final class AbortableAction extends ActionBase {
    public AbortableAction(String type, ModelFinder query, int kind) {
        super(type, query, kind);
    }
}
