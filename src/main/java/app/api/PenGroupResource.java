/*
 * Public-field pen group record with a shared FACTORY parser and no behaviour. It carries twelve
 * ObservationFlagsRecord fields, one per flag slot or action, and two Attachment arrays,
 * attachments and translations. Array and record fields left unset stay null rather than empty.
 */
package app.api;

import java.util.Date;

public final class PenGroupResource extends BaseApiRequest {
    public static final JsonRecordParser FACTORY = new JsonRecordParser(11);

    public String penGroupId;
    public String penGroupName;
    public String penGroupType;
    public ObservationFlagsRecord primaryFlags;
    public ObservationFlagsRecord secondaryFlags;
    public ObservationFlagsRecord tertiaryFlags;
    public ObservationFlagsRecord quaternaryFlags;
    public ObservationFlagsRecord quinaryFlags;
    public ObservationFlagsRecord senaryFlags;
    public Date createdAt;
    public Date updatedAt;
    public Attachment[] attachments;

    // Fields the decoder fills.
    public String syncId;
    public String type;
    public String finitude;
    /**
     * One ObservationFlagsRecord per action: treating afflictions, the natural and euthanasia
     * death reports, culling, observations and birth. Each is set on its own.
     */
    public ObservationFlagsRecord treatAfflictions;
    public ObservationFlagsRecord reportDeathNatural;
    public ObservationFlagsRecord reportDeathEuthanize;
    public ObservationFlagsRecord cullPigs;
    public ObservationFlagsRecord registerObservations;
    public ObservationFlagsRecord registerBirth;
    public Date archivedAt;
    public Attachment[] translations;
    public Date syncVersion;
}
