/*
 * A breed record with a name, line code, producer, sex, colour and flags for archived and
 * insemination, plus optional mother and father breeds by local id and by sync id. The getters
 * read these values. The colour getters turn the stored integer into an opaque ARGB value, and
 * getDisplayName gives the name.
 */
package app.model;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import java.util.HashMap;

public final class Breed extends SyncedEntity {
   public final Integer getArgbColor() {
      // Example: a stored 0x336699 comes back as 0xff336699, which is negative as a Java int; a
      // null colour stays null.
      Integer color = (Integer)this.getValue("color");
      // Stored colors have no alpha; make them fully opaque
      return color == null ? null : color | 0xff000000;
   }

   /** The breed's opaque colour (getArgbColor), as the feed bag card reads it. */
   public final Integer getColor() {
      return getArgbColor();
   }

   @Override
   public final String getEntityName() {
      return "Breed";
   }

   public final String getLineCode() {
      return (String)this.getValue("lineCode");
   }

   public final String getName() {
      return (String)this.getValue("name");
   }

   /** The name as shown in lists (getName). */
   public final String getDisplayName() {
      return getName();
   }

   @Override
   public final String getTableName() {
      return "breeds";
   }

   @Override
   public final void defineAttributes(HashMap definitions) {
      super.defineAttributes(definitions);
      Attribute attribute = new Attribute(64);
      definitions.put("producer", attribute);
      attribute = new Attribute(64);
      attribute.required = true;
      definitions.put("name", attribute);
      definitions.put("lineCode", new Attribute(64));
      ColumnType type = ColumnType.Boolean;
      attribute = new Attribute(type);
      attribute.required = true;
      // One Boolean.FALSE default is shared by archived and insemination, so both start false.
      Boolean disabled = Boolean.FALSE;
      attribute.defaultValue = disabled;
      definitions.put("archived", attribute);
      definitions.put("sex", new Attribute(10));
      attribute = new Attribute(type);
      attribute.required = true;
      attribute.defaultValue = disabled;
      definitions.put("insemination", attribute);
      type = ColumnType.Long;
      attribute = new Attribute(type);
      // motherBreedId and fatherBreedId both relate to breeds; the sync-id columns after them are
      // separate string attributes.
      attribute.setRelation(2, "breeds");
      attribute = ViewUtils.addTypedAttribute(definitions, "motherBreedId", attribute, type);
      attribute.setRelation(2, "breeds");
      definitions.put("fatherBreedId", attribute);
      definitions.put("motherBreedSyncId", new Attribute(30));
      definitions.put("fatherBreedSyncId", new Attribute(30));
      definitions.put("color", new Attribute(ColumnType.Integer));
   }
}
