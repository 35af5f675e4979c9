package tag;

import app.db.QueryBuilder;

/**
 * A scanned tag number looked up in a transport's rows: the pig rows of pigs wearing it as ear tag
 * and the loose tag rows holding it.
 */
public final class TagQuery {
    public final String tagNumber;

    public TagQuery(String tagNumber) {
        this.tagNumber = tagNumber;
    }

    /** Deletes the matching rows of the given transportPigs and transportTags queries; the number of rows deleted. */
    public int deleteFrom(QueryBuilder transportPigs, QueryBuilder transportTags) {
        int deleted = transportPigs.deleteWhere("pigId IN (SELECT _id FROM pigs WHERE earTag=?)", tagNumber);
        return deleted + transportTags.deleteWhere("tagNumber=?", tagNumber);
    }
}
