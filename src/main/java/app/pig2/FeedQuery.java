package app.pig2;

import androidx.lifecycle.e0_2;

import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.model.FeedRecord;

/**
 * Finder over the "feeds" table for the feed selection: the translated name and description
 * columns and the filters on the pig categories a feed is meant for (feedPigCategories).
 */
public final class FeedQuery extends ModelFinder {
    public FeedQuery(FieldRules q, int mode) {
        super(q, mode);
    }

    @Override
    public final Model newModel() {
        return new FeedRecord();
    }

    /**
     * This query plus feed_description_translation, the feed's description in the current locale
     * (NULL when it has no translation).
     */
    public final FeedQuery feedsWithDescriptionTranslation() {
        QueryBuilder translation = ((QueryBuilder) QueryHelpers.translationQuery("feedTranslations", "description"))
                .having(e0_2.j("feedTranslations", "feedId", "feeds", "_id"));
        String descriptionColumn = "(" + translation.toSql(false) + " LIMIT 1) AS feed_description_translation";
        return new FeedQuery(ModelFinder.ensureTable(addTableColumns(null, false, new String[]{descriptionColumn}), "feeds"), 0);
    }

    /** Only the feeds meant for the given pig category. */
    public final FeedQuery feedsForCategory(String category) {
        return feedsWithPigCategories(new String[]{category});
    }

    /** Only the feeds meant for at least one of the given pig categories; the categories are bound as parameters. */
    public final FeedQuery feedsWithPigCategories(String[] categories) {
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < categories.length; i++) {
            placeholders.append(i == 0 ? "?" : ",?");
        }
        QueryBuilder query = where("feeds._id IN (SELECT feedId FROM feedPigCategories WHERE pigCategory IN (" + placeholders + "))", (Object[]) categories);
        return new FeedQuery(ModelFinder.ensureTable(query, "feeds"), 0);
    }
}
