/*
 * Maps transport forms to the TransportForms table. Each form must carry a slaughterhouseSyncId,
 * which Transport.isSlaughterhouseSynced matches against a transport's toSlaughterhouseSyncId, and
 * queryFields lists the TransportFormFields rows whose transportFormId points back to the form.
 */
package app.model;

import java.util.ArrayList;
import java.util.HashMap;

import app.db.Attribute;
import app.db.ColumnType;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.PigQuery;

public final class TransportForm extends SyncedEntity {
    @Override
    public final String getTableName() {
        return "TransportForms";
    }

    /**
     * Filters by this form's id without checking whether the form is saved, and wraps the result
     * in the same query type that the TransportDocumentValue relation uses for fields.
     */
    public final PigQuery queryFields() {
        QueryBuilder builder = new QueryBuilder();
        SqlFilter filter = new SqlFilter("TransportFormFields", "transportFormId");
        filter.equalToValue(this.getId());
        QueryBuilder.appendFilters(builder.whereClause, (ArrayList) builder.whereArgs,
                new SqlFilter[] { filter }, true);
        FieldRules fields = ModelFinder.ensureTable(builder, "TransportFormFields");
        return new PigQuery(fields, 27);
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);
        attributes.put("name", new Attribute(40));
        // slaughterhouseSyncId and createdAt are required; name is not.
        Attribute slaughterhouseSyncIdAttr = new Attribute(30);
        slaughterhouseSyncIdAttr.required = true;
        attributes.put("slaughterhouseSyncId", slaughterhouseSyncIdAttr);
        Attribute createdAtAttr = new Attribute(ColumnType.DateTime);
        createdAtAttr.required = true;
        attributes.put("createdAt", createdAtAttr);
    }

    @Override
    public final String getEntityName() {
        return "transportForm";
    }
}
