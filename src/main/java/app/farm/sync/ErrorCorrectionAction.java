package app.farm.sync;

import org.json.JSONObject;

import app.db.ModelFinder;
import app.model.SyncedEntity;

/**
 * A correction of what was done to pigs: adoption (0), mark_as_breeding_pig (1), movement (2),
 * insemination_pregnancy (3), wean (4). Adoptions and movements name each pig under "pig" in
 * their resources; the others name the record itself.
 */
public final class ErrorCorrectionAction extends ActionBase {
    public ErrorCorrectionAction(String type, ModelFinder query, int kind) {
        super(type, query, kind);
    }

    @Override
    protected JSONObject resourceOf(SyncedEntity entity) {
        switch (this.kind) {
            case 0:
            case 2:
                return resourceField("pig", entity);
            default:
                return super.resourceOf(entity);
        }
    }
}
