/*
 * An ejaculate collected from an AI boar, identified by a code, with optional expiry and
 * collection dates. isExpired works out an expiry date, falling back to one derived from the
 * collection date, and compares it with the start of today. isWaste reports the same result.
 */
package app.model;

import app.db.Attribute;
import app.db.ColumnType;
import app.farm.util.JsonHelpers;
import java.util.Date;
import java.util.HashMap;

public final class BoarEjaculate extends SyncedEntity {
   @Override
   public final String getEntityName() {
      return "BoarEjaculate";
   }

   @Override
   public final String getTableName() {
      return "boarEjaculates";
   }

   /** An expired ejaculate is waste: the card flags it (see isExpired). */
   public final boolean isWaste() {
      return isExpired();
   }

   /**
    * Example: with expiresOn null and collectedOn on 1 March, expiry is 15 March; on 16 March that
    * lies before the start of today, so the result is true, while on 15 March it is still false.
    * With neither date set the result is false.
    */
   public final boolean isExpired() {
      Date expiresOn = (Date)this.getValue("expiresOn");
      if (expiresOn == null && (Date)this.getValue("collectedOn") != null) {
         // Without an explicit expiry date, an ejaculate expires 14 days after collection
         Date collectedOn = (Date)this.getValue("collectedOn");
         expiresOn = JsonHelpers.addToDate(collectedOn, 5, 14);
      }

      if (expiresOn != null) {
         Date today = JsonHelpers.startOfToday();
         // Comparing with midnight today means an ejaculate is not yet expired on its expiry day
         // itself.
         return expiresOn.before(today);
      } else {
         return false;
      }
   }

   @Override
   public final void defineAttributes(HashMap definitions) {
      super.defineAttributes(definitions);
      definitions.put("code", new Attribute(40));
      Attribute attribute = new Attribute(ColumnType.Long);
      attribute.required = true;
      new AiBoar();
      attribute.setRelation(1, "aiBoars");
      definitions.put("aiBoarId", attribute);
      ColumnType dateType = ColumnType.Date;
      definitions.put("expiresOn", new Attribute(dateType));
      definitions.put("collectedOn", new Attribute(dateType));
   }
}
