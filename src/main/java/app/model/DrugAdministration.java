/*
 * Records a single administration of a drug to a pig. Validation runs the numeric check on
 * quantity and enforces that pigTreatmentId and treatmentStepId are either both set or both null.
 * The attribute definitions thread one attribute object through several addColumn calls to declare
 * the relations to pig, drug, observation, treatment and treatment step. They also add product
 * details, the vaccination link and a required, indexed creation time.
 */
package app.model;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.ErrorMap;
import app.validation.NumericValidator;
import java.util.HashMap;

public final class DrugAdministration extends SyncedEntity {

    @Override
    public final ErrorMap validate() {
        ErrorMap errors = super.validate();

        {
            // The validator must be configured before validate, and it adds any quantity errors
            // into the same map that super.validate returned.
            final NumericValidator validator = new NumericValidator(this, "quantity");
            validator.configure();

            validator.validate(errors);
        }

        {
            // a treatment step belongs with a pig treatment and vice versa
            if (this.values.containsKey("pigTreatmentId") && this.values.containsKey("treatmentStepId")
                    && ((this.getValue("pigTreatmentId") == null) ^ (this.getValue("treatmentStepId") == null))) {
                // A missing step while a treatment is set gives "presence", and a step without a
                // treatment gives "absence". Both null or both set pass. The check is skipped
                // unless both keys are loaded.
                errors.addError("treatmentStepId", this.getValue("treatmentStepId") == null ? "presence" : "absence");
            }
        }

        return errors;
    }

    /**
     * Returns the stored drugId as a Long, which is null when it is unset.
     */
    public final Long getDrugId() {
        return (Long) getValue("drugId");
    }

    @Override
    public final String getEntityName() {
        return "DrugAdministration";
    }

    @Override
    public final String getTableName() {
        return "drugAdministrations";
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);

        Attribute b;

        {
            // The first relation is required and points at the pigs table; it is stored as pigId.
            // The attribute returned by addColumn then takes the drug relation and becomes drugId.
            b = new Attribute(ColumnType.Long);
            b.required = true;
            b.setRelation(1, (new Pig()).getTableName());
        }

        b = ViewUtils.addColumn(attributes, "pigId", b, ColumnType.Long);

        {
            b.setRelation(2, (new Drug()).getTableName());
        }

        attributes.put("drugId", b);

        {
            // Quantity is an optional float. Any numeric rules on it come only from
            // NumericValidator in validate.
            Attribute field = new Attribute(ColumnType.Float);
            attributes.put("quantity", field);
        }

        attributes.put("barcode", new Attribute(200));

        attributes.put("drugGovernmentCode", new Attribute(40));

        attributes.put("drugGtin", new Attribute(20));

        attributes.put("drugBatchNumber", new Attribute(40));

        attributes.put("drugSerialNumber", new Attribute(40));

        {
            Attribute field = new Attribute(ColumnType.Date);
            attributes.put("drugExpiresOn", field);
        }

        {
            Attribute field = new Attribute(ColumnType.Date);
            attributes.put("drugProducedOn", field);
        }

        // A fresh integer attribute is stored as withdrawalPeriod. The returned attribute then
        // carries the observation, treatment and step relations in turn, each through another
        // addColumn call.
        b = ViewUtils.addColumn(attributes, "withdrawalPeriod", new Attribute(ColumnType.Integer), ColumnType.Long);

        {
            b.setRelation(1, (new PigObservation()).getTableName());
        }

        b = ViewUtils.addColumn(attributes, "pigObservationId", b, ColumnType.Long);
        {
            b.setRelation(1, (new PigTreatment()).getTableName());
        }

        b = ViewUtils.addColumn(attributes, "pigTreatmentId", b, ColumnType.Long);
        {
            b.setRelation(1, (new TreatmentStep()).getTableName());
        }
        // treatmentStepId and pigTreatmentId are declared here without required. Their pairing is
        // enforced only by the check in validate.
        attributes.put("treatmentStepId", b);

        {
            Attribute field = new Attribute(ColumnType.String);
            attributes.put("remark", field);
        }

        attributes.put("metadata", new Attribute(1024));

        {
            Attribute relation = new Attribute(ColumnType.Long);
            {
                relation.setRelation(2, (new VaccinationSessionRecord()).getTableName());
            }
            attributes.put("vaccinationId", relation);
        }

        {
            // createdAt is the only required timestamp, and it is indexed for lookups by time.
            Attribute field = new Attribute(ColumnType.DateTime);
            field.required = true;
            field.indexed = true;
            attributes.put("createdAt", field);
        }
    }

}
