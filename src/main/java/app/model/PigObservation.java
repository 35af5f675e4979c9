/*
 * Maps a pigObservations row that records an observation on a pig, with a remark, a creation time
 * and finish details. It also gives the pigTreatments rows that reference this observation.
 */
package app.model;

import java.util.Date;
import java.util.HashMap;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.pig2.PigQuery;

public final class PigObservation extends SyncedEntity {
  @Override public final String getTableName() {
    return "pigObservations";
  }

  public final Long getObservationId() {
    return (Long) this.getValue("observationId");
  }

  public final long getPigId() {
    // pigId is required, but if it is unset, the unboxing here throws a NullPointerException.
    Long pigId = (Long) this.getValue("pigId");
    return pigId;
  }

  public final void setCreatedAt(Date createdAt) {
    // createdAt is a required column, so null is rejected before it reaches setValue.
    if (createdAt == null) throw new IllegalArgumentException("Required value was null.");
    this.setValue(createdAt, "createdAt");
  }

  public final void setObservationId(Long observationId) {
    this.setValue(observationId, "observationId");
  }

  public final PigQuery getPigTreatments() {
    QueryBuilder query = new QueryBuilder();
    // Filters pigTreatments on pigObservationId, with this observation's id bound as the only
    // argument; PigTreatment.getPigObservationId reads the same column.
    query.addWhere("pigObservationId=?", getId());
    FieldRules treatments = ModelFinder.fromTable(query, "pigTreatments");
    return new PigQuery(treatments, 13);
  }

  @Override public final String getEntityName() {
    return "PigObservation";
  }

  @Override public final void defineAttributes(HashMap columns) {
    super.defineAttributes(columns);
    // defineReference stores the given attribute under the key and returns a new one of the given type
    Attribute pigId = new Attribute(ColumnType.Long);
    pigId.required = true;
    new Pig();
    pigId.setRelation(1, "pigs");
    // pigId is required. observationId, returned by this call, is optional and related to
    // observations.
    Attribute observationId = ViewUtils.defineReference(columns, "pigId", pigId,
            ColumnType.Long);
    new Observation();
    observationId.setRelation(1, "observations");
    columns.put("observationId", observationId);
    columns.put("remark", new Attribute(ColumnType.String));
    Attribute createdAt = new Attribute(ColumnType.DateTime);
    createdAt.required = true;
    columns.put("createdAt", createdAt);
    columns.put("finishedAt", new Attribute(ColumnType.DateTime));
    columns.put("finishRemark", new Attribute(ColumnType.String));
  }

  /** The treatments started for this observation (getPigTreatments). */
  public final PigQuery treatments() {
    return getPigTreatments();
  }
}
