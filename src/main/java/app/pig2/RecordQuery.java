/*
 * Queries several record tables through one finder type, where the kind field decides which model
 * newModel creates for each row. Each filter method adds its condition or column to the current
 * query, ties the result to its table with ensureTable and returns a new RecordQuery with that
 * table's kind, so later calls and loaded rows use the matching model. The treatment step method
 * adds a computed running-sum column beside the step columns.
 */
package app.pig2;

import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.EntityKind;
import app.model.SyncTable;
import app.model.TransportRecipient;
import app.model.TreatmentDrug;
import app.model.TreatmentStep;
import app.model.TreatmentStepTranslation;
import app.model.TreatmentTranslationRecord;
import app.model.UserRecord;
import app.model.VaccinationSessionDeviceRecord;
import app.model.VaccinationSessionRecord;
import app.model.WeightRecord;

import androidx.lifecycle.e0_2;

/**
 * kind chooses the model that newModel builds; values outside 0–11 give SyncTable(5). Methods
 * return the kind that matches their table: 1 for transportRecipients, 5 for treatmentSteps, 11
 * for weights.
 */
public final class RecordQuery extends ModelFinder {
    /**
     * Set once by the constructor and read only by newModel; the methods pass a new value by
     * building a new RecordQuery.
     */
    public final int kind;

    public RecordQuery(FieldRules q, int kind) {
        super(q);
        this.kind = kind;
    }

    @Override
    public final Model newModel() {
        switch (kind) {
            case 0:
                return new EntityKind(8);
            case 1:
                return new TransportRecipient();
            case 2:
                return new SyncTable(4);
            case 3:
                return new EntityKind(9);
            case 4:
                return new TreatmentDrug();
            case 5:
                return new TreatmentStep();
            case 6:
                return new TreatmentStepTranslation();
            case 7:
                return new TreatmentTranslationRecord();
            case 8:
                return new UserRecord();
            case 9:
                return new VaccinationSessionDeviceRecord();
            case 10:
                return new VaccinationSessionRecord();
            case 11:
                return new WeightRecord();
            default:
                return new SyncTable(5);
        }
    }

    public RecordQuery whereFromLocation(long locationId) {
        SqlFilter where = new SqlFilter("transportRecipients", "fromLocationId");
        where.equalToValue(locationId);
        QueryBuilder q = having(new SqlFilter[]{where});
        return new RecordQuery(ModelFinder.ensureTable(q, "transportRecipients"), 1);
    }

    /** withTreatmentStepIntervalSum under the name the treatment work list calls. */
    public RecordQuery createQuery(boolean withStar) {
        return withTreatmentStepIntervalSum(withStar);
    }

    /**
     * The correlated subquery sums the interval of each step in the same treatment whose position
     * is at or below this step's, giving a running total. Steps at positions 1, 2 and 3 with
     * intervals 2, 3 and 5 get 2, 5 and 10. Steps sharing a position each count the other's
     * interval. withStar adds treatmentSteps.* beside the sum.
     */
    public RecordQuery withTreatmentStepIntervalSum(boolean withStar) {
        String[] columns = new String[1];
        QueryBuilder countSubquery = new QueryBuilder(new String[]{"SUM(innerSteps.interval)"});
        countSubquery.setTable("treatmentSteps AS innerSteps");
        countSubquery.addWhere("innerSteps.treatmentId=treatmentSteps.treatmentId");
        countSubquery.addWhere("innerSteps.position<=treatmentSteps.position");
        columns[0] = "(" + countSubquery.toSql(false) + ") AS treatmentStep_interval_sum";
        QueryBuilder q = addTableColumns(null, false, columns);
        if (withStar) {
            q.addColumns("treatmentSteps.*");
        }
        return new RecordQuery(ModelFinder.ensureTable(q, "treatmentSteps"), 5);
    }

    public RecordQuery whereNormalWeights() {
        QueryBuilder q = having(new SqlFilter[]{e0_2.i("weights", "type", "normal")});
        return new RecordQuery(ModelFinder.ensureTable(q, "weights"), 11);
    }

    /**
     * The same value is tested against governmentCode and locationGovernmentCode, and the two
     * filters are OR-ed, so a match on either keeps the recipient.
     */
    public RecordQuery whereGovernmentCode(String q) {
        QueryBuilder codeQuery = orConditions(new SqlFilter[]{e0_2.i("transportRecipients", "governmentCode", q),
                e0_2.i("transportRecipients", "locationGovernmentCode", q)});
        return new RecordQuery(ModelFinder.ensureTable(codeQuery, "transportRecipients"), 1);
    }
}
