package app.pig2;

import androidx.lifecycle.e0_2;

import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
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
}
