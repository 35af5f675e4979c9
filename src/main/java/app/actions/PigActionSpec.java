package app.actions;

import app.farm.JsonRecord;

/**
 * The actions without a spec class of their own (abort, addNote, drugAdministration,
 * finishAffliction, performTreatment, treatObservation): type, entity and definition all come from
 * PigActionType(index).
 */
public final class PigActionSpec implements ActionSpec {
    public final int index;

    public PigActionSpec(int index) {
        this.index = index;
    }

    @Override
    public String getType() {
        return new PigActionType(this.index).getType();
    }

    @Override
    public JsonRecord createEntity() {
        return new PigActionType(this.index).newEntity();
    }

    @Override
    public ActionDefinition createDefinition() {
        return new PigActionType(this.index);
    }
}
