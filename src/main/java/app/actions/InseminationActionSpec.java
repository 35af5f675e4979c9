package app.actions;

import app.farm.InseminationRecord;
import app.farm.JsonRecord;

/**
 * The insemination action: type "insemination", an InseminationRecord entity and PigActionType(5).
 */
public final class InseminationActionSpec implements ActionSpec {

    @Override
    public String getType() {
        return "insemination";
    }

    @Override
    public JsonRecord createEntity() {
        return new InseminationRecord();
    }

    @Override
    public ActionDefinition createDefinition() {
        return new PigActionType(5);
    }
}
