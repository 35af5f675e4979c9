/*
 * One pig on a slaughter transport: the required transport id and slaughter tag number, an
 * optional pig id and an ear tag. getFormattedSlaughterTag renders the tag as a zero-padded
 * string.
 */
package app.model;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.Model;
import java.util.HashMap;
import java.util.Locale;

public final class SlaughterTransportPig extends Model {
   @Override
   public final String getEntityName() {
      return "slaughterTransportPig";
   }

   /**
    * Example: tag 42 gives "000042", 1234567 is printed in full and -42 gives "-00042";
    * Locale.ROOT keeps ASCII digits whatever the device locale.
    */
   public final String getFormattedSlaughterTag() {
      Locale locale = Locale.ROOT;
      int slaughterTag = this.getSlaughterTag();
      return String.format(locale, "%06d", slaughterTag);
   }

   @Override
   public final String getTableName() {
      return "slaughterTransportPigs";
   }

   @Override
   public final void defineAttributes(HashMap definitions) {
      ColumnType longType = ColumnType.Long;
      Attribute attribute = new Attribute(longType);
      attribute.required = true;
      new SlaughterTransport();
      attribute.setRelation(1, "slaughterTransports");
      definitions.put("slaughterTransportId", attribute);
      attribute = new Attribute(ColumnType.Integer);
      attribute.required = true;
      attribute = ViewUtils.addTypedAttribute(definitions, "slaughterTag", attribute, longType);
      new Pig();
      // pigId is optional, unlike the required slaughterTransportId.
      attribute.setRelation(2, "pigs");
      definitions.put("pigId", attribute);
      definitions.put("earTag", new Attribute(ColumnType.String));
   }

   public final Long getPigId() {
      return (Long)this.getValue("pigId");
   }

   public final int getSlaughterTag() {
      // Unboxing throws NullPointerException when no tag is set, so getFormattedSlaughterTag fails
      // the same way.
      return (Integer)this.getValue("slaughterTag");
   }
}
