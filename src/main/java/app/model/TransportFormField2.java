package app.model;

import app.db.Attribute;
import app.db.ColumnType;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.pig2.FormFieldChoiceQuery;

import java.util.HashMap;

/**
 * A field of a transport form (table TransportFormFields). Its name is stored as is, not
 * translated; its options are TransportFormFieldChoices rows.
 */
public final class TransportFormField2 extends TransportFormField {
    @Override
    public final String getTableName() {
        return "TransportFormFields";
    }

    @Override
    public final String getEntityName() {
        return "transportFormField";
    }

    /** The field's id on the server, sent as field_id. */
    @Override
    public final String getFieldId() {
        return getSyncId();
    }

    @Override
    public final String getFieldName() {
        return (String) getValue("name");
    }

    /** This field's choices ordered by position. */
    @Override
    public final FormFieldChoiceQuery queryChoices() {
        QueryBuilder query = new QueryBuilder();
        query.addWhere("transportFormFieldId=?", this.getId());
        query.addOrder(null, "position", 1, false);
        FieldRules rules = ModelFinder.ensureTable(query, "TransportFormFieldChoices");
        return new FormFieldChoiceQuery(rules, 1);
    }

    public final FormFieldChoiceQuery getChoicesQuery() {
        return queryChoices();
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);
        Attribute transportFormId = new Attribute(ColumnType.Long);
        transportFormId.required = true;
        transportFormId.setRelation(1, "TransportForms");
        attributes.put("transportFormId", transportFormId);
        attributes.put("name", new Attribute(ColumnType.String));
    }
}
