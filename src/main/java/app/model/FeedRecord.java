/*
 * Maps a feed row in the feeds table, with a code, a color, dry matter, energy content and a
 * required creation time. The name is not a column here. It is read from a feed translation record
 * that is loaded lazily on first use.
 */
package app.model;

import app.db.Attribute;
import app.db.ColumnType;

import java.util.HashMap;

public final class FeedRecord extends SyncedEntity {
    public final kotlin.Lazy nameHolder;
    
    public FeedRecord() {
        // kotlin.Lazy runs the loader once, on the first getValue call, and caches the translation
        // for later reads.
        this.nameHolder = kotlin.LazyKt.lazy(new FeedTranslationLoader(this));
    }
    
    @Override
    public String getEntityName() {
        return "Feed";
    }
    
    @Override
    public String getTableName() {
        return "feeds";
    }
    
    public String getName() {
        final String value = (String)((FeedTranslationRecord)this.nameHolder.getValue()).getValue("name");
        // A missing translation name yields an empty string, so getName, getDisplayName and
        // getTitle never return null from this field.
        if (value == null) {
            return "";
        }
        return value;
    }

    /** The name as shown in lists (getName). */
    /** getDisplayName under the name the feed release row binding reads as its title. */
    public String getTitle() {
        return getDisplayName();
    }

    public String getDisplayName() {
        return getName();
    }
    
    @Override
    public void defineAttributes(final HashMap map) {
        super.defineAttributes(map);
        map.put("code", new Attribute(ColumnType.String));
        map.put("color", new Attribute(ColumnType.Integer));
        map.put("dryMatter", new Attribute(ColumnType.Integer));
        map.put("energyContents", new Attribute(ColumnType.Integer));
        final Attribute createdAt = new Attribute(ColumnType.DateTime);
        createdAt.required = true;
        map.put("createdAt", createdAt);
    }
}
