package app.model;

import app.db.Attribute;
import app.db.ColumnType;

import java.util.HashMap;

/**
 * One model class for several small synced tables. kind decides the table name, the entity name and the columns,
 * so the three switches must stay in step:
 * 0 enum values (e.g. skin colours), 1 group weights (only sent to the server, no local rows), 2 pig anomalies
 * (legacy, converted to pig observations), 3 pig heats, 4 transport tags (tags scanned onto a transport),
 * 5 work-list postponements.
 */
public final class EntityKind extends SyncedEntity {

    public final int kind;

    public EntityKind(int kind) {
        this.kind = kind;
        redefineAttributes();
    }

    @Override
    public final String getTableName() {
        switch (kind) {
            case 0:
                return "enum_values";
            case 1:
                return "groupWeights";
            case 2:
                return "pigAnomalies";
            case 3:
                return "pigHeats";
            case 4:
                return "transportTags";
            default:
                return "WorkListPostponements";
        }
    }

    @Override
    public final String getEntityName() {
        switch (kind) {
            case 0:
                return "EnumValue";
            case 1:
                return "GroupWeight";
            case 2:
                return "PigAnomaly";
            case 3:
                return "PigHeat";
            case 4:
                return "TransportTag";
            default:
                return "WorkListPostponement";
        }
    }

    /** A required reference that is deleted together with the referenced row. */
    private static Attribute ownerReference(String table) {
        Attribute attribute = new Attribute(ColumnType.Long);
        attribute.required = true;
        attribute.indexed = true;
        attribute.setRelation(1, table);
        return attribute;
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        // Transport tags exist only locally and are sent inside their transport, so they carry no sync id.
        if (kind != 4) {
            super.defineAttributes(attributes);
        }
        switch (kind) {
            case 0:
                // type groups the values (e.g. "skin_color"); group and item code order them.
                attributes.put("type", new Attribute(ColumnType.String));
                attributes.put("groupCode", new Attribute(ColumnType.String));
                attributes.put("itemCode", new Attribute(ColumnType.String));
                break;
            case 1:
                break;
            case 2: {
                attributes.put("pigId", ownerReference("pigs"));
                Attribute anomalyId = new Attribute(ColumnType.Long);
                anomalyId.setRelation(1, "anomalies");
                attributes.put("anomalyId", anomalyId);
                attributes.put("remark", new Attribute(ColumnType.String));
                attributes.put("createdAt", new Attribute(ColumnType.DateTime));
                break;
            }
            case 3: {
                attributes.put("pigId", ownerReference("pigs"));
                attributes.put("remark", new Attribute(ColumnType.String));
                Attribute inHeat = new Attribute(ColumnType.Boolean);
                inHeat.required = true;
                attributes.put("inHeat", inHeat);
                Attribute createdAt = new Attribute(ColumnType.DateTime);
                createdAt.indexed = true;
                attributes.put("createdAt", createdAt);
                break;
            }
            case 4: {
                attributes.put("transportId", ownerReference("transports"));
                attributes.put("tagNumber", new Attribute(ColumnType.String));
                // onTailboard is required but defaults to false, like the transport's pigs.
                Attribute onTailboard = new Attribute(ColumnType.Boolean);
                onTailboard.required = true;
                onTailboard.defaultValue = Boolean.FALSE;
                attributes.put("onTailboard", onTailboard);
                attributes.put("tailboardGroup", new Attribute(ColumnType.Integer));
                Attribute ignoredAt = new Attribute(ColumnType.DateTime);
                ignoredAt.indexed = true;
                attributes.put("withdrawalPeriodIgnoredAt", ignoredAt);
                break;
            }
            default: {
                attributes.put("pigId", ownerReference("pigs"));
                attributes.put("worklistType", new Attribute(ColumnType.String));
                attributes.put("remark", new Attribute(ColumnType.String));
                attributes.put("reason", new Attribute(ColumnType.String));
                Attribute delayUntil = new Attribute(ColumnType.DateTime);
                delayUntil.indexed = true;
                attributes.put("delayUntil", delayUntil);
                // PostponeWorklistFragment sends it as created_at.
                attributes.put("createdAt", new Attribute(ColumnType.DateTime));
                break;
            }
        }
    }
}
