/*
 * Ties the heat registration to its type string, a fresh HeatBreedingRecord and a
 * RegisterHeatAction definition, unlike the other action specs, which use PigActionType.
 */
package app.actions;

import app.farm.HeatBreedingRecord;
import app.farm.JsonRecord;

/**
 * The heat registration: type "RegisterHeatAction", a HeatBreedingRecord entity and RegisterHeatAction.
 */
public final class RegisterHeatActionSpec implements ActionSpec {

    @Override
    public String getType() {
        return "RegisterHeatAction";
    }

    @Override
    public JsonRecord createEntity() {
        return new HeatBreedingRecord();
    }

    @Override
    public ActionDefinition createDefinition() {
        // Each call builds a new definition, so no state is shared.
        return new RegisterHeatAction();
    }
}
