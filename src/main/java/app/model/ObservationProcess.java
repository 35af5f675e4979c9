/*
 * Describes one process tied to an observation, stored in observationProcesses: its kind, an
 * optional sex, and nine required Boolean flags such as suckling, breeding and stillborn. validate
 * limits the kind to six known process names and rejects a sex that PenReminderKind.isUnknownSex
 * flags. defineAttributes declares the columns through chained putAndCreate calls, where each call
 * stores the attribute just configured and returns the next one.
 */
package app.model;

import java.util.HashMap;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.ErrorMap;
import app.ui4.PenReminderKind;

public final class ObservationProcess extends SyncedEntity {
    @Override
    public final String getTableName() {
        return "observationProcesses";
    }

    @Override
    public final ErrorMap validate() {
        ErrorMap errorMap = super.validate();
        // A missing or null type is not reported here; only a type that is set but is outside the
        // six names gets an inclusion error.
        if (values.containsKey("type") && (String)this.getValue("type") != null) {
            String type = (String)this.getValue("type");
            if (type != null) {
                switch (type) {
                    case "treatAfflictions":
                    case "registerBirth":
                    case "registerObservations":
                    case "cullPigs":
                    case "reportDeathNatural":
                    case "reportDeathEuthanize":
                        break;
                    default:
                        errorMap.addError("type", "inclusion");
                        break;
                }
            } else {
                errorMap.addError("type", "inclusion");
            }
        }

        // A null sex passes; a set sex gets an inclusion error when PenReminderKind.isUnknownSex
        // returns true for it.
        if (values.containsKey("sex")) {
            String sex = (String)this.getValue("sex");
            if (sex != null && PenReminderKind.isUnknownSex(sex)) {
                errorMap.addError("sex", "inclusion");
            }
        }

        return errorMap;
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);
        Attribute var2 = new Attribute(20);
        var2.required = true;
        var2.indexed = true;
        attributes.put("type", var2);
        Attribute var3 = new Attribute(ColumnType.Long);
        new Observation();
        var3.setRelation(1, "observations");
        attributes.put("observationId", var3);
        attributes.put("sex", new Attribute(10));
        // Every flag is made required before it is stored; the chain runs from suckling through
        // mummified and ends with stillborn.
        var3 = new Attribute(ColumnType.Boolean);
        var3.required = true;
        var3 = ViewUtils.putAndCreate(attributes, "suckling", var3, ColumnType.Boolean);
        var3.required = true;
        var3 = ViewUtils.putAndCreate(attributes, "nursery", var3, ColumnType.Boolean);
        var3.required = true;
        var3 = ViewUtils.putAndCreate(attributes, "rearing", var3, ColumnType.Boolean);
        var3.required = true;
        var3 = ViewUtils.putAndCreate(attributes, "breeding", var3, ColumnType.Boolean);
        var3.required = true;
        var3 = ViewUtils.putAndCreate(attributes, "shortList", var3, ColumnType.Boolean);
        var3.required = true;
        var3 = ViewUtils.putAndCreate(attributes, "affliction", var3, ColumnType.Boolean);
        var3.required = true;
        var3 = ViewUtils.putAndCreate(attributes, "farrowing", var3, ColumnType.Boolean);
        var3.required = true;
        var3 = ViewUtils.putAndCreate(attributes, "mummified", var3, ColumnType.Boolean);
        var3.required = true;
        attributes.put("stillborn", var3);
    }

    @Override
    public final String getEntityName() {
        return "ObservationProcess";
    }
}
