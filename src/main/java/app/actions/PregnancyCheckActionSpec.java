package app.actions;

import app.farm.JsonRecord;
import app.farm.PregnancyRecord;

/**
 * The pregnancy check action: type "pregnancyCheck", a PregnancyRecord entity and PigActionType(9).
 */
public final class PregnancyCheckActionSpec implements ActionSpec {

    @Override
    public String getType() {
        return "pregnancyCheck";
    }

    @Override
    public JsonRecord createEntity() {
        return new PregnancyRecord();
    }

    @Override
    public ActionDefinition createDefinition() {
        return new PigActionType(9);
    }
}
