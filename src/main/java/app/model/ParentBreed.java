/*
 * Maps a pair of parent breeds, mother and father, to the breed of their offspring, each by id or
 * by sync id. Insemination.onBeforeCreate reads breedId from here by motherBreedId and
 * fatherBreedId. It extends Model rather than SyncedEntity, and defineAttributes does not call a
 * parent version.
 */
package app.model;

import java.util.HashMap;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.Model;

public final class ParentBreed extends Model {
    @Override
    public final String getTableName() {
        return "parentBreeds";
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        Attribute var1 = new Attribute(ColumnType.Long);
        var1.setRelation(2, "breeds");
        attributes.put("breedId", var1);
        Attribute var2 = new Attribute(ColumnType.String);
        // breedSyncId stores the String attribute; the returned Long, related to breeds, becomes
        // motherBreedId.
        var1 = ViewUtils.putAndCreate(attributes, "breedSyncId", var2, ColumnType.Long);
        var1.setRelation(2, "breeds");
        attributes.put("motherBreedId", var1);
        var1 = new Attribute(ColumnType.String);
        attributes.put("motherBreedSyncId", var1);
        var1 = new Attribute(ColumnType.Long);
        var1.setRelation(2, "breeds");
        attributes.put("fatherBreedId", var1);
        var1 = new Attribute(ColumnType.String);
        attributes.put("fatherBreedSyncId", var1);
    }

    @Override
    public final String getEntityName() {
        return "parentBreed";
    }
}
