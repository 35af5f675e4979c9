package app.actions;

import app.farm.JsonRecord;
import app.farm.PenMoveRecord;

/**
 * The breeding pig action: type "markAsBreedingPig", a PenMoveRecord entity and PigActionType(6).
 */
public final class MarkAsBreedingPigActionSpec implements ActionSpec {

    @Override
    public String getType() {
        return "markAsBreedingPig";
    }

    @Override
    public JsonRecord createEntity() {
        return new PenMoveRecord();
    }

    @Override
    public ActionDefinition createDefinition() {
        return new PigActionType(6);
    }
}
