package app.farm.sync;

import app.db.ModelFinder;

/**
 * A correction of registrations that are records of their own, each named by a reference:
 * culling (0), death_report (1), drug_administration (2), insemination (3),
 * registered_observation (4), pig (5), pig_sample (6), weight (7).
 */
public final class PigRelationSync extends ActionBase {
    public PigRelationSync(String type, ModelFinder query, int kind) {
        super(type, query, kind);
    }
}
