package app.actions;

import app.farm.CullPigsObservation;
import app.farm.JsonRecord;

/**
 * The cull action: type "cull", a CullPigsObservation entity and PigActionType(2).
 */
public final class CullActionSpec implements ActionSpec {

    @Override
    public String getType() {
        return "cull";
    }

    @Override
    public JsonRecord createEntity() {
        return new CullPigsObservation();
    }

    @Override
    public ActionDefinition createDefinition() {
        return new PigActionType(2);
    }
}
