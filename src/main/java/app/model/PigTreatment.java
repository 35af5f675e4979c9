/*
 * Maps a pigTreatments row: a treatment given to a pig, optionally tied to a pig observation, with
 * creation and finish times. PigObservation.getPigTreatments finds these rows by their
 * pigObservationId.
 */
package app.model;

import java.util.HashMap;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;

public final class PigTreatment extends SyncedEntity {
  @Override public final String getTableName() {
    return "pigTreatments";
  }

  public final Long getPigObservationId() {
    return (Long) this.getValue("pigObservationId");
  }

  @Override public final String getEntityName() {
    return "PigTreatment";
  }

  @Override public final void defineAttributes(HashMap columns) {
    super.defineAttributes(columns);
    // defineReference stores the given attribute under the key and returns a new one of the given type
    Attribute pigId = new Attribute(ColumnType.Long);
    pigId.required = true;
    new Pig();
    pigId.setRelation(1, "pigs");
    Attribute pigObservationId = ViewUtils.defineReference(columns, "pigId", pigId,
            ColumnType.Long);
    new PigObservation();
    pigObservationId.setRelation(1, "pigObservations");
    Attribute treatmentId = ViewUtils.defineReference(columns, "pigObservationId",
            pigObservationId, ColumnType.Long);
    treatmentId.required = true;
    new Treatment();
    treatmentId.setRelation(1, "treatments");
    columns.put("treatmentId", treatmentId);
    Attribute createdAt = new Attribute(ColumnType.DateTime);
    createdAt.required = true;
    columns.put("createdAt", createdAt);
    columns.put("finishedAt", new Attribute(ColumnType.DateTime));
  }
}
