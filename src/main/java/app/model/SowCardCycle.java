/*
 * One cycle on a sow's card, holding insemination, farrowing, weaning and slaughter figures for a
 * cycle and litter number. Averages such as averageWeaningWeight are stored with a count, so
 * computeRunningAverage can fold in a new value without the older ones, as addWeaningWeight does.
 * incrementField adds to integer counts, and isWeaned decides whether the cycle has ended.
 * queryWeightsSince reads the sow's weight from the weights table around a date, and
 * markUnsetFields writes each attribute's default into every missing value.
 */
package app.model;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.Model;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.pig2.DatabaseTables;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class SowCardCycle extends Model {
   /**
    * Folds one more value into an average over count values using integer arithmetic. Example:
    * average 10 over 3 values plus 14 gives (30 + 14) / 4 = 11, with the fraction dropped. If
    * count is null or below 1, or average is null, the new value becomes the average. A very large
    * count * average can overflow int.
    */
   public static int computeRunningAverage(Integer average, Integer count, int value) {
      if (count == null || count < 1 || average == null) {
         return value;
      }

      return (count * average + value) / (count + 1);
   }

   @Override
   public final String getEntityName() {
      return "SowCardCycle";
   }

   @Override
   public final String getTableName() {
      return "sowCardCycles";
   }

   public final void addWeaningWeight(int weight) {
      int average = computeRunningAverage((Integer)this.getValue("averageWeaningWeight"), (Integer)this.getValue("weaningWeightCount"), weight);
      this.setValue(average, "averageWeaningWeight");
      // incrementField throws on a null count, so the first weight sets the count to 1 directly; a
      // count of 0 goes through incrementField and also becomes 1.
      if ((Integer)this.getValue("weaningWeightCount") == null) {
         this.setValue(1, "weaningWeightCount");
      } else {
         this.incrementField(1, "weaningWeightCount");
      }

   }

   @Override
   public final void defineAttributes(HashMap definitions) {
      Attribute attribute = new Attribute(ColumnType.Long);
      attribute.required = true;
      new Pig();
      attribute.setRelation(1, "pigs");
      definitions.put("pigId", attribute);
      ColumnType integerType = ColumnType.Integer;
      attribute = new Attribute(integerType);
      attribute.required = true;
      attribute.indexed = true;
      attribute = ViewUtils.addTypedAttribute(definitions, "cycle", attribute, integerType);
      attribute.indexed = true;
      definitions.put("litterNumber", attribute);
      definitions.put("inseminationCount", new Attribute(integerType));
      ColumnType dateType = ColumnType.Date;
      definitions.put("lastInseminatedOn", new Attribute(dateType));
      ColumnType stringType = ColumnType.String;
      definitions.put("lastInseminationBreedName", new Attribute(stringType));
      definitions.put("lastInseminationBreedSyncId", new Attribute(30));
      definitions.put("lastInseminationBoarName", new Attribute(stringType));
      definitions.put("lastInseminationBoarSyncId", new Attribute(30));
      definitions.put("gestationDuration", new Attribute(integerType));
      definitions.put("sowInseminationWeight", new Attribute(integerType));
      definitions.put("bornOn", new Attribute(dateType));
      definitions.put("livebornCount", new Attribute(integerType));
      definitions.put("stillbornCount", new Attribute(integerType));
      definitions.put("mummifiedCount", new Attribute(integerType));
      definitions.put("averageBirthWeight", new Attribute(integerType));
      definitions.put("birthWeightCount", new Attribute(integerType));
      definitions.put("sowFarrowingWeight", new Attribute(integerType));
      definitions.put("incomingAdoptionCount", new Attribute(integerType));
      definitions.put("outgoingAdoptionCount", new Attribute(integerType));
      definitions.put("weanedOn", new Attribute(dateType));
      definitions.put("weaningDuration", new Attribute(integerType));
      definitions.put("weanedCount", new Attribute(integerType));
      definitions.put("averageWeaningWeight", new Attribute(integerType));
      definitions.put("weaningWeightCount", new Attribute(integerType));
      definitions.put("sowWeaningWeight", new Attribute(integerType));
      definitions.put("unweanedDropoutCount", new Attribute(integerType));
      definitions.put("weanedDropoutCount", new Attribute(integerType));
      definitions.put("slaughteredCount", new Attribute(integerType));
      definitions.put("averageSlaughterAge", new Attribute(integerType));
      definitions.put("averageSlaughterWeight", new Attribute(integerType));
      definitions.put("slaughterWeightCount", new Attribute(integerType));
   }

   public final Date getBornOn() {
      return (Date)this.getValue("bornOn");
   }

   /**
    * Unboxes cycle, so a row with no cycle value throws NullPointerException.
    */
   public final int getCycle() {
      return (Integer)this.getValue("cycle");
   }

   public final Integer getIncomingAdoptionCount() {
      return (Integer)this.getValue("incomingAdoptionCount");
   }

   public final Date getLastInseminatedOn() {
      return (Date)this.getValue("lastInseminatedOn");
   }

   public final Integer getWeanedCount() {
      return (Integer)this.getValue("weanedCount");
   }

   public final Date getWeanedOn() {
      return (Date)this.getValue("weanedOn");
   }

   /** getWeanedOn and isWeaned under the names the weaning summary binding calls: a cycle ends with weaning. */
   public final Date getEndedOn() {
      return getWeanedOn();
   }

   public final Boolean isClosed() {
      return isWeaned();
   }

   /**
    * Only an existing Integer value can be incremented: null throws NullPointerException and any
    * other type throws IllegalArgumentException, both naming the key. Example: 3 plus amount 2
    * stores 5.
    */
   public final void incrementField(int amount, String key) {
      Object current = this.getValue(key);
      if (current != null) {
         if (current instanceof Integer) {
            amount = ((Integer)current).intValue() + amount;
            this.setValue(amount, key);
         } else {
            throw new IllegalArgumentException("Value for " + key + " is not an Integer");
         }
      } else {
         throw new NullPointerException("Current value for " + key + " is NULL");
      }
   }

   public final boolean hasAdoptedLitter() {
      // True only when litterNumber is unset and incomingAdoptionCount is set and above 0.
      return (Integer)this.getValue("litterNumber") == null && this.getIncomingAdoptionCount() != null && this.getIncomingAdoptionCount() > 0;
   }

   public final Boolean isWeaned() {
      // A cycle counts as weaned once weanedOn is set, or, without it, once more than 56 days have
      // passed since bornOn. Example: born 60 days ago with no weanedOn gives TRUE, while born 50
      // days ago gives FALSE, as does having no birth date.
      return this.getWeanedOn() == null && (this.getBornOn() == null || JsonHelpers.daysBetween(this.getBornOn(), JsonHelpers.clock.now()) <= 56L) ? Boolean.FALSE : Boolean.TRUE;
   }

   public final void markUnsetFields() {
      // Keys already in values, even ones holding null, are left alone; only absent keys get the
      // attribute's defaultValue, which may itself be null.
      Iterator iterator = this.attributes.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         if (!this.values.containsKey((String)entry.getKey())) {
            String key = (String)entry.getKey();
            Object defaultValue = ((Attribute)entry.getValue()).defaultValue;
            this.setValue(defaultValue, key);
         }
      }

   }

   /** The sow's weight in the week up to the last insemination (queryWeightsSince), or null. */
   public final Integer getSowWeight() {
      Date lastInseminatedOn = getLastInseminatedOn();
      return lastInseminatedOn == null ? null : queryWeightsSince(lastInseminatedOn);
   }

   public final Integer queryWeightsSince(Date date) {
      QueryBuilder weights = DatabaseTables.WEIGHTS;
      SqlFilter pigFilter = new SqlFilter("pigId");
      Long pigId = (Long)this.getValue("pigId");
      // getClass() on pigId throws NullPointerException before any query is built if the cycle has
      // no pig.
      pigId.getClass();
      pigFilter.equalToValue(pigId);
      SqlFilter dateFilter = new SqlFilter("weights", "weighedOn");
      // Keeps weights whose weighedOn lies between the date addToDate derives from date and date
      // itself.
      dateFilter.betweenDates(JsonHelpers.addToDate(date, 5, -7), date);
      // Rows are ordered by weighedOn and then createdAt, and scalarInt reads a single
      // weights.weight from that ordered result.
      return weights.having(new SqlFilter[]{pigFilter, dateFilter})
         .orderBy(null, "weighedOn", 2, false)
         .orderBy(null, "createdAt", 2, false)
         .scalarInt("weights.weight");
   }

   /** Adds amount to a count (incrementField). */
   public final void increment(int amount, String key) {
      incrementField(amount, key);
   }
}
