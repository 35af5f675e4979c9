package app.actions;

import app.farm.JsonRecord;
import app.farm.NeuterRecord;

/**
 * The neuter action: type "neuter", a NeuterRecord entity and PigActionType(7).
 */
public final class NeuterActionSpec implements ActionSpec {
    @Override
    public String getType() {
        return "neuter";
    }

    @Override
    public JsonRecord createEntity() {
        return new NeuterRecord();
    }

    @Override
    public ActionDefinition createDefinition() {
        return new PigActionType(7);
    }
}
