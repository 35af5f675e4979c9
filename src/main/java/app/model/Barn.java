/*
 * A barn that belongs to a customer location, has a name, and can list its rooms and, through
 * those rooms, its pens. Once the barn is saved, both queries filter by its id. For an unsaved
 * barn they fall back to ClientUtils.createQuery on the table, since there is no id to filter on.
 */
package app.model;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.DatabaseTables;
import app.pig2.PenQuery;
import app.pig2.RoomQuery;
import app.ui4.ClientUtils;
import java.util.ArrayList;
import java.util.HashMap;

public final class Barn extends SyncedEntity {
   /**
    * Builds a rooms query whose where clause is rooms.barnId equal to this id; the filter is
    * appended straight into the builder's whereClause and whereArgs before ensureTable fixes the
    * table to rooms.
    */
   public final RoomQuery getRooms() {
      FieldRules rules;
      if (this.isPersisted()) {
         QueryBuilder query = new QueryBuilder();
         Long id = this.getId();
         SqlFilter filter = new SqlFilter("rooms", "barnId");
         filter.equalToValue(id);
         SqlFilter[] filters = new SqlFilter[]{filter};
         ArrayList arguments = (ArrayList)query.whereArgs;
         QueryBuilder.appendFilters((StringBuilder)query.whereClause, arguments, filters, true);
         rules = ModelFinder.ensureTable(query, "rooms");
         return new RoomQuery(rules, 0);
      } else {
         rules = ClientUtils.createQuery("rooms");
         return new RoomQuery(rules, 0);
      }
   }

   public final PenQuery getPens() {
      FieldRules rules;
      if (this.isPersisted()) {
         // The pens query joins rooms on rooms._id and pens.roomId and then filters on
         // rooms.barnId; the filter names the rooms table because barnId is a rooms column, not a
         // pens one.
         rules = DatabaseTables.PENS.innerJoinEq("rooms", "_id", "pens", "roomId");
         Long id = this.getId();
         SqlFilter filter = new SqlFilter("rooms", "barnId");
         filter.equalToValue(id);
         SqlFilter[] filters = new SqlFilter[]{filter};
         QueryBuilder query = (QueryBuilder)rules;
         ArrayList arguments = (ArrayList)query.whereArgs;
         QueryBuilder.appendFilters((StringBuilder)query.whereClause, arguments, filters, true);
         // The table is fixed to pens, so the joined query yields pens rather than rooms.
         rules = ModelFinder.ensureTable(query, "pens");
         return new PenQuery(rules, 0);
      } else {
         rules = ClientUtils.createQuery("pens");
         return new PenQuery(rules, 0);
      }
   }

   public final String getName() {
      return (String)this.getValue("name");
   }

   @Override
   public final String getEntityName() {
      return "Barn";
   }

   @Override
   public final String getTableName() {
      return "barns";
   }

   @Override
   public final void defineAttributes(HashMap definitions) {
      super.defineAttributes(definitions);
      Attribute attribute = new Attribute(ColumnType.Long);
      attribute.required = true;
      new CustomerLocation();
      attribute.setRelation(1, "customerLocations");
      // The relation attribute is stored under customer_location_id, and the attribute returned
      // here, made required, is stored under name.
      attribute = ViewUtils.addAttribute(definitions, "customer_location_id", attribute, 20);
      attribute.required = true;
      definitions.put("name", attribute);
   }
}
