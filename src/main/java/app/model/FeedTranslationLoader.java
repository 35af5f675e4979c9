package app.model;

import app.db.Model;
import app.db.QueryBuilder;
import app.pig2.EntityQuery;
import app.pig2.QueryHelpers;
import java.util.Locale;
import kotlin.jvm.functions.Function0;

/**
 * Loads the translation record of a feed for the default locale. When no translation matches, a
 * blank record with empty name and description is returned, so this never returns null.
 */
public final class FeedTranslationLoader implements Function0 {
    public final FeedRecord feed;

    public FeedTranslationLoader(FeedRecord feed) {
        this.feed = feed;
    }

    @Override
    public final Object invoke() {
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.addWhere("feedId=?", this.feed.getId());
        queryBuilder.setTable("feedTranslations");
        EntityQuery translations = new EntityQuery(queryBuilder, 24);
        Locale locale = Locale.getDefault();
        Model translation = (FeedTranslationRecord) QueryHelpers.localizedOrder(translations, locale);
        if (translation == null) {
            translation = new FeedTranslationRecord();
            translation.setValue("", "name");
            translation.setValue("", "description");
        }
        return translation;
    }
}
