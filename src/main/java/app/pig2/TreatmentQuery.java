package app.pig2;

import androidx.lifecycle.e0_2;

import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.Treatment;

/**
 * Finder over the "treatments" table.
 */
public final class TreatmentQuery extends ModelFinder {
    public TreatmentQuery(FieldRules q, int mode) {
        super(q, mode);
    }

    @Override
    public final Model newModel() {
        return new Treatment();
    }

    /**
     * This query with the given SQL condition; its values are bound as parameters.
     */
    public final QueryBuilder whereSql(String condition, Object[] args) {
        return where(condition, args);
    }

    /**
     * Only the treatments linked to the given observation in observationsTreatments; the id is
     * bound as a parameter.
     */
    public final QueryBuilder forObservation(long observationId) {
        return where("treatments._id IN (SELECT treatmentId FROM observationsTreatments WHERE observationId=?)", observationId);
    }

    /**
     * All treatment columns plus treatment_name_translation, the treatment's name in the current
     * locale (NULL when it has no translation). Used as a subquery to join treatment names.
     */
    public final TreatmentQuery asQuery() {
        QueryBuilder translation = ((QueryBuilder) QueryHelpers.translatedQuery("treatmentTranslations", "name"))
                .having(e0_2.j("treatmentTranslations", "treatmentId", "treatments", "_id"));
        String nameColumn = "(" + translation.toSql(false) + " LIMIT 1) AS treatment_name_translation";
        return new TreatmentQuery(ModelFinder.ensureTable(addTableColumns(null, false, new String[]{"treatments.*", nameColumn}), "treatments"), 0);
    }

    /** asQuery under the name the treatment lists call: all columns plus treatment_name_translation. */
    public final TreatmentQuery withNameTranslation() {
        return asQuery();
    }

    /**
     * This query plus treatment_description_translation, the treatment's description in the
     * current locale (NULL when it has no translation).
     */
    public final TreatmentQuery withDescriptionTranslation() {
        QueryBuilder translation = ((QueryBuilder) QueryHelpers.translatedQuery("treatmentTranslations", "description"))
                .having(e0_2.j("treatmentTranslations", "treatmentId", "treatments", "_id"));
        String descriptionColumn = "(" + translation.toSql(false) + " LIMIT 1) AS treatment_description_translation";
        return new TreatmentQuery(ModelFinder.ensureTable(addTableColumns(null, false, new String[]{descriptionColumn}), "treatments"), 0);
    }

    /**
     * Left-joins the drugs of the treatment's steps as the subquery concatenatedDrugNames: one row
     * per treatment (treatmentId, name), name holding the drug names joined with ", ". A treatment
     * without drugs keeps its row with NULL names.
     */
    public final TreatmentQuery withDrugs() {
        QueryBuilder drugs = new QueryBuilder(new String[]{"treatmentSteps.treatmentId AS treatmentId", "GROUP_CONCAT(drugs.name, ', ') AS name"});
        drugs.from("treatmentDrugs");
        drugs.addInnerJoin("treatmentSteps", "treatmentSteps._id=treatmentDrugs.treatmentStepId");
        drugs.addInnerJoin("drugs", "drugs._id=treatmentDrugs.drugId");
        drugs.addGroupBy("treatmentSteps", "treatmentId");
        return new TreatmentQuery(ModelFinder.ensureTable(addLeftJoinSubqueryEq(drugs, "concatenatedDrugNames", "treatmentId", "treatments", "_id"), "treatments"), 0);
    }

    /** The joined drug names (see withDrugs) as the column concatenatedDrugNames. */
    public final TreatmentQuery withDrugNames() {
        return new TreatmentQuery(ModelFinder.ensureTable(addTableColumns(null, false, new String[]{"concatenatedDrugNames.name AS concatenatedDrugNames"}), "treatments"), 0);
    }

    /**
     * Only the treatments that apply to at least one of the given pig types (farrowing, nursery,
     * finisher, breeding: the treatment's flag of that name is true). The feed category names of
     * the same phases (suckling for farrowing, rearing for finisher, see
     * PenReminderKind.mapPigTypes) select the same flags. No types adds no filter; unknown types
     * add no condition.
     */
    public final TreatmentQuery forPigTypes(String[] pigTypes) {
        java.util.ArrayList<SqlFilter> filters = new java.util.ArrayList<>(pigTypes.length);
        for (String pigType : pigTypes) {
            String column;
            switch (pigType) {
                case "farrowing":
                case "suckling":
                    column = "farrowing";
                    break;
                case "finisher":
                case "rearing":
                    column = "finisher";
                    break;
                case "nursery":
                case "breeding":
                    column = pigType;
                    break;
                default:
                    column = null;
                    break;
            }
            if (column != null) {
                SqlFilter filter = new SqlFilter("treatments", column);
                filter.equalToValue(Boolean.TRUE);
                filters.add(filter);
            }
        }
        if (filters.isEmpty()) {
            return this;
        }
        return new TreatmentQuery(ModelFinder.ensureTable(orConditions(filters.toArray(new SqlFilter[0])), "treatments"), 0);
    }
}
