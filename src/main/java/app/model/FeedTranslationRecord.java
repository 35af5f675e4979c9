/*
 * Maps one localized name and description of a feed in the feedTranslations table. Each row is
 * tied to a feed by feedId and carries a required, indexed locale.
 */
package app.model;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;

import java.util.HashMap;

public final class FeedTranslationRecord extends SyncedEntity {
    @Override
    public String getEntityName() {
        return "FeedTranslation";
    }
    
    @Override
    public String getTableName() {
        return "feedTranslations";
    }
    
    @Override
    public void defineAttributes(final HashMap map) {
        super.defineAttributes(map);
        // feedId is not marked required, unlike locale and name.
        final Attribute feedId = new Attribute(ColumnType.Long);
        new FeedRecord();
        feedId.references(1, "feeds");
        map.put("feedId", feedId);
        final ColumnType stringType = ColumnType.String;
        final Attribute locale = new Attribute(8);
        locale.required = true;
        locale.indexed = true;
        // stores "locale" and yields the next attribute with a maximum length of 40
        final Attribute name = ViewUtils.putAttributeWithLength(map, "locale", locale, 40);
        // name is required. description is declared with the plain string type and may be left
        // unset.
        name.required = true;
        map.put("name", name);
        map.put("description", new Attribute(stringType));
    }
}
