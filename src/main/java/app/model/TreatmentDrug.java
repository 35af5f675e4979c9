/*
 * Declares the treatmentDrugs table, which links a treatment step to a drug at a position within
 * that step. Each row also has a flag for optional drugs and a proposed quantity. defineAttributes
 * does not call the parent's version.
 */
package app.model;

import java.util.HashMap;

import app.db.Attribute;
import app.db.ColumnType;
import app.db.Model;

/**
 * One drug of a treatment step, identified within the step by its position. The quantity prefill
 * is the amount proposed when the step is given.
 */
public final class TreatmentDrug extends Model {
    @Override
    public final String getTableName() {
        return "treatmentDrugs";
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        Attribute treatmentStepId = new Attribute(ColumnType.Long);
        treatmentStepId.required = true;
        // treatmentStepId is indexed because a step's drugs are looked up through it, as in the
        // join from treatmentDrugs to treatmentSteps.
        treatmentStepId.indexed = true;
        treatmentStepId.setRelation(1, "treatmentSteps");
        attributes.put("treatmentStepId", treatmentStepId);
        Attribute position = new Attribute(ColumnType.Integer);
        position.required = true;
        attributes.put("position", position);
        Attribute drugId = new Attribute(ColumnType.Long);
        drugId.required = true;
        drugId.setRelation(1, "drugs");
        attributes.put("drugId", drugId);
        Attribute optional = new Attribute(ColumnType.Boolean);
        optional.required = true;
        // optional is required but defaults to false, so a row saved without a value reads as not
        // optional.
        optional.defaultValue = Boolean.FALSE;
        attributes.put("optional", optional);
        // quantityPrefill is not required, so a drug can have no proposed amount.
        attributes.put("quantityPrefill", new Attribute(ColumnType.Float));
    }

    @Override
    public final String getEntityName() {
        return "TreatmentDrug";
    }
}
