/*
 * Public-field record with no behaviour whose shared CREATOR is a PigHeatDecoder; completed and
 * inHeat are Boolean, so values left unset stay null rather than false.
 */
package app.api;


import java.util.Date;

public final class VaccinationResource extends BaseApiRequest {
    public static final PigHeatDecoder CREATOR = new PigHeatDecoder();

    public String name;
    public String code;
    public String notes;
    public Date administeredAt;
    public Date nextDueAt;
    public Boolean completed;

    // Fields the decoder fills.
    public String syncId;
    public String pigSyncId;
    public String remark;
    public Boolean inHeat;
    public Date createdAt;
    public Date syncVersion;
}
