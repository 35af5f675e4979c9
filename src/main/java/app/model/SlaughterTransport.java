/*
 * A slaughter transport with a government code, a required fromTag to toTag range, an
 * allowUnknownTags flag and a creation time. Its pigs are linked through slaughterTransportPigs
 * rows. getPigs joins through those rows to the pigs table, while getTransportPigs and
 * getSlaughterTransportPigs return the link rows themselves. Both kinds of query match nothing
 * while the transport is unsaved, and getErrors runs validate.
 */
package app.model;

import app.db.ErrorMap;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.pig2.PigQuery;
import java.util.HashMap;

public final class SlaughterTransport extends SyncedEntity {
   @Override
   public final String getEntityName() {
      return "slaughterTransport";
   }

   public final PigQuery2 getPigs() {
      QueryBuilder query;
      if (this.isPersisted()) {
         // The join condition puts this transport's numeric id directly into the SQL text, so only
         // pigs linked to it match.
         query = DatabaseTables.PIGS.innerJoin("slaughterTransportPigs",
               "pigs._id=slaughterTransportPigs.pigId AND slaughterTransportId=" + this.getId(), new Object[0]);
      } else {
         // An unsaved transport has no pigs yet
         query = new QueryBuilder();
         query.matchNone();
      }
      // ensureTable runs on both branches, so the caller always gets a pigs query, one that
      // matches nothing for an unsaved transport.
      FieldRules rules = ModelFinder.ensureTable(query, "pigs");
      return new PigQuery2(rules, 0);
   }

   public final PigQuery getTransportPigs() {
      QueryBuilder query;
      if (this.isPersisted()) {
         query = new QueryBuilder();
         // Link rows are matched only by slaughterTransportId, bound as a query argument.
         query.addWhere("slaughterTransportId=?", this.getId());
      } else {
         query = new QueryBuilder();
         query.matchNone();
      }
      FieldRules rules = ModelFinder.ensureTable(query, "slaughterTransportPigs");
      return new PigQuery(rules, 15);
   }

   /** The link rows of this transport (getTransportPigs), under the name the slaughter screens use. */
   public final PigQuery getSlaughterTransportPigs() {
      return getTransportPigs();
   }

   @Override
   public final void defineAttributes(HashMap definitions) {
      super.defineAttributes(definitions);
      definitions.put("governmentCode", new Attribute(ColumnType.String));
      ColumnType integerType = ColumnType.Integer;
      Attribute attribute = new Attribute(integerType);
      attribute.required = true;
      attribute = ViewUtils.addTypedAttribute(definitions, "fromTag", attribute, integerType);
      attribute.required = true;
      definitions.put("toTag", attribute);
      attribute = new Attribute(ColumnType.Boolean);
      attribute.required = true;
      // allowUnknownTags starts false on a new transport.
      attribute.defaultValue = Boolean.FALSE;
      definitions.put("allowUnknownTags", attribute);
      attribute = new Attribute(ColumnType.DateTime);
      attribute.required = true;
      definitions.put("createdAt", attribute);
   }

   @Override
   public final String getTableName() {
      return "slaughterTransports";
   }

   /** The errors the transport's current values give (validate); the new transport form checks them before it keeps the first tag. */
   public final ErrorMap getErrors() {
      return validate();
   }
}
