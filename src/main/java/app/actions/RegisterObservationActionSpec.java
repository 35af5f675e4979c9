/*
 * Ties the "registerObservation" type to a fresh ObservationRecord and a PigActionType definition,
 * with each call building a new object.
 */
package app.actions;

import app.farm.JsonRecord;
import app.farm.ObservationRecord;

/**
 * The observation action: type "registerObservation", an ObservationRecord entity and
 * PigActionType(11).
 */
public final class RegisterObservationActionSpec implements ActionSpec {

    @Override
    public String getType() {
        return "registerObservation";
    }

    @Override
    public JsonRecord createEntity() {
        return new ObservationRecord();
    }

    @Override
    public ActionDefinition createDefinition() {
        // Index 11 picks this action's PigActionType entry, as the other specs pass their own
        // indexes (2, 5, 6, 7, 9, 12).
        return new PigActionType(11);
    }
}
