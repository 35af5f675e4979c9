/*
 * Maps transport documents to the TransportDocuments table. A document belongs to a transport form
 * through the transportForm relation and to a transport through transportId, both required, and
 * queryValues reaches its TransportDocumentValue rows through their transportDocumentId.
 */
package app.model;

import java.util.HashMap;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.QueryBuilder;
import app.farm.util.JsonHelpers;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery;
import app.relation.BelongsTo;

public final class TransportDocument extends SyncedEntity {
    /**
     * Resolves the form through the transportFormId attribute against
     * DatabaseTables.TRANSPORT_FORMS.
     */
    public final BelongsTo transportForm = new BelongsTo(this, "transportFormId", DatabaseTables.TRANSPORT_FORMS);

    @Override
    public final String getTableName() {
        return "TransportDocuments";
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);

        final ColumnType int64 = ColumnType.Long;

        Attribute transportFormIdAttr = new Attribute(int64);
        transportFormIdAttr.required = true;
        new TransportForm();
        transportFormIdAttr.setRelation(1, "TransportForms");
        // The Attribute returned by addTypedColumn, not transportFormIdAttr, is the one marked
        // required, related to transports and stored as transportId.
        Attribute transportAttribute = ViewUtils.addTypedColumn(attributes, "transportFormId", transportFormIdAttr, int64);
        transportAttribute.required = true;
        new Transport();
        transportAttribute.setRelation(1, "transports");
        attributes.put("transportId", transportAttribute);

        final ColumnType dateTime = ColumnType.DateTime;
        // createdAt is not flagged required here, unlike in TransportForm.
        attributes.put("createdAt", new Attribute(dateTime));
    }

    public final PigQuery queryValues() {
        QueryBuilder builder = new QueryBuilder();
        // The placeholder is bound to this document's id, so each call filters to the current
        // record.
        builder.addWhere("transportDocumentId=?", getId());

        // Only set the table if it is neither the main table nor already joined.
        if (!JsonHelpers.equalsNullSafe(builder.getKey(), "TransportDocumentValues")) {
            if (!builder.hasJoin("TransportDocumentValues")) {
                builder.setTable("TransportDocumentValues");
            }
        }

        return new PigQuery(builder, 26);
    }

    @Override
    public final String getEntityName() {
        return "transportDocument";
    }
}
