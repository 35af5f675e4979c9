package app.actions;

import app.farm.DeathReport;
import app.farm.JsonRecord;

/**
 * The death report action: type "reportDeath", a DeathReport entity and PigActionType(12).
 */
public final class ReportDeathActionSpec implements ActionSpec {

    @Override
    public String getType() {
        return "reportDeath";
    }

    @Override
    public JsonRecord createEntity() {
        return new DeathReport();
    }

    @Override
    public ActionDefinition createDefinition() {
        return new PigActionType(12);
    }
}
