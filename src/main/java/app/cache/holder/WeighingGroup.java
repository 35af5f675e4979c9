package app.cache.holder;

import app.pig2.RecordQuery;

/**
 * The weighings the weight chart is drawn from: their weighing type ("normal", "weaning", "birth"
 * or an explicit type) and the query selecting them.
 */
public final class WeighingGroup {
    public final String type;
    public final RecordQuery query;

    public WeighingGroup(String type, RecordQuery query) {
        this.type = type;
        this.query = query;
    }
}
