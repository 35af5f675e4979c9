/*
 * Stores a transport document's answer to one transport form field in TransportDocumentValues and
 * manages which field choices that answer picks. Choice links are read from and deleted in
 * TransportDocumentValueChoices rows keyed by transportResultValueId (this value's id) and
 * transportFormFieldChoiceId; addLinks saves one link record per choice id with those two columns,
 * removeLinks deletes them and buildChoiceQuery reads the linked TransportFormFieldChoices back.
 * The value must be saved first: both link methods throw IllegalStateException for a new entity,
 * and the choice query matches nothing until the value is persisted.
 */
package app.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.Model;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.FormFieldChoiceQuery;
import app.pig2.PigQuery;
import app.relation.BelongsTo;

public final class TransportDocumentValue extends DynamicFormFieldValue {
    /**
     * Resolves the parent field through transportFormFieldId against the TransportFormFields query
     * built in the constructor.
     */
    public final BelongsTo transportFormField;

    /**
     * Each instance builds its own TransportFormFields query for the relation, with no filter
     * added before the BelongsTo takes it.
     */
    public TransportDocumentValue() {
        QueryBuilder fields = new QueryBuilder();
        FieldRules internal = ModelFinder.ensureTable(fields, "TransportFormFields");
        PigQuery instance = new PigQuery(internal, 27);
        this.transportFormField = new BelongsTo(this, "transportFormFieldId", instance);
    }

    @Override
    public final String getTableName() {
        return "TransportDocumentValues";
    }

    /**
     * Saves one link per element of list, each holding this value's id as transportResultValueId
     * and the element, cast to Long, as transportFormFieldChoiceId. Elements of another type throw
     * ClassCastException, and an empty list saves nothing.
     */
    @Override
    public final void addLinks(ArrayList list) {
        if (this.isNew()) {
            throw new IllegalStateException("Entity is not saved yet");
        }

        // One model object is reused for every element, with clearChanges called before each pair
        // is set.
        Model model = new SyncTable(7);
        Iterator iter = list.iterator();

        while (iter.hasNext()) {
            Long choiceId = (Long) iter.next();
            model.clearChanges();
            model.setValue(this.getId(), "transportResultValueId");
            model.setValue(choiceId, "transportFormFieldChoiceId");
            // A failing save throws out of the loop, so the remaining ids in the list are not
            // processed.
            model.saveOrThrow();
        }
    }

    /**
     * Deletes this value's TransportDocumentValueChoices rows whose transportFormFieldChoiceId is
     * in list; both filters go into one where clause, so links of other values are not matched.
     */
    @Override
    public final void removeLinks(ArrayList list) {
        if (this.isNew()) {
            throw new IllegalStateException("Entity id is missing");
        }

        QueryBuilder builder = androidx.lifecycle.e0_2.l("TransportDocumentValueChoices");
        SqlFilter filter = new SqlFilter("TransportDocumentValueChoices", "transportResultValueId");
        filter.equalToValue(this.getId());
        ArrayList args = (ArrayList) builder.whereArgs;
        StringBuilder sql = builder.whereClause;
        QueryBuilder.appendFilters(sql, args, new SqlFilter[] { filter }, true);
        SqlFilter choiceFilter = new SqlFilter("TransportDocumentValueChoices", "transportFormFieldChoiceId");
        choiceFilter.inValues(list);
        QueryBuilder.appendFilters(sql, args, new SqlFilter[] { choiceFilter }, true);
        builder.delete2();
    }

    @Override
    public final TransportFormField getParentField() {
        // The resolved record is cast to TransportFormField2, so the relation must yield that
        // subclass or a ClassCastException follows.
        return (TransportFormField2) this.transportFormField.resolve();
    }

    @Override
    public final String getParentFieldKey() {
        return "transportFormFieldId";
    }

    @Override
    public final FormFieldChoiceQuery getChoices() {
        return this.buildChoiceQuery();
    }

    /**
     * A saved value gets the TransportFormFieldChoices joined to its own
     * TransportDocumentValueChoices links; an unsaved one gets a false condition and so returns no
     * choices.
     */
    public final FormFieldChoiceQuery buildChoiceQuery() {
        FieldRules builder;
        if (this.isPersisted()) {
            QueryBuilder choices = androidx.lifecycle.e0_2.l("TransportFormFieldChoices");
            SqlFilter join = androidx.lifecycle.e0_2.j("TransportFormFieldChoices", "_id",
                    "TransportDocumentValueChoices", "transportFormFieldChoiceId");
            SqlFilter valueFilter = new SqlFilter("TransportDocumentValueChoices", "transportResultValueId");
            valueFilter.equalToValue(this.getId());
            builder = choices.innerJoinWhere("TransportDocumentValueChoices", join, valueFilter);
        } else {
            QueryBuilder qb = new QueryBuilder();
            builder = qb;
            qb.addFalseCondition();
        }

        // ensureTable runs on both branches, so the unsaved query also targets
        // TransportFormFieldChoices.
        FieldRules rules = ModelFinder.ensureTable(builder, "TransportFormFieldChoices");
        return new FormFieldChoiceQuery(rules, 1);
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);

        final ColumnType int64 = ColumnType.Long;

        Attribute transportDocumentIdAttr = new Attribute(int64);
        transportDocumentIdAttr.required = true;
        new TransportDocument();
        transportDocumentIdAttr.setRelation(1, "TransportDocuments");
        // As in TransportDocument, the Attribute returned by addTypedColumn for
        // transportDocumentId becomes the required transportFormFieldId related to
        // TransportFormFields.
        Attribute transportDocumentIdAttribute = ViewUtils.addTypedColumn(attributes, "transportDocumentId", transportDocumentIdAttr, int64);
        transportDocumentIdAttribute.required = true;
        new TransportFormField2();
        transportDocumentIdAttribute.setRelation(1, "TransportFormFields");
        attributes.put("transportFormFieldId", transportDocumentIdAttribute);
    }

    @Override
    public final String getEntityName() {
        return "transportDocumentValue";
    }
}
