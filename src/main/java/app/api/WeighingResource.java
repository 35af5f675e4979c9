/*
 * Public-field weighing record with a shared FACTORY parser and no behaviour. value is held as a
 * String with a separate unit, so callers must parse it themselves; fields left unset stay null.
 */
package app.api;

import java.util.Date;

public final class WeighingResource extends BaseApiRequest {
    public static final JsonRecordParser FACTORY = new JsonRecordParser(20);

    public String pigId;
    public String value;
    public String unit;
    public String scaleId;
    public String note;
    public Date weighedAt;
    public Date createdAt;
    public Date updatedAt;

    // Fields the decoder fills.
    public String syncId;
    public String observationSyncId;
    public String remark;
    public Date finishedAt;
    public String finishRemark;
    public Date syncVersion;
    public String pigSyncId;
}
