/*
 * Models a pen in a room: its name, type, RFID tag, capacity and balance time, with lookups for
 * the barn's customer location, feeders, pigs and the next pen in the same room. Titles shown in
 * the UI are built by buildTitle from the name and the localized type, and several aliases return
 * that title or other fields under other names. Queries for a saved pen filter by its id. An
 * unsaved pen gets a query from ClientUtils.createQuery, with no pen filter added here.
 */
package app.model;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.ErrorMap;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.pig2.DatabaseTables;
import app.pig2.FeederQuery;
import app.pig2.PigQuery2;
import app.ui4.ClientUtils;
import app.ui4.PenReminderKind;

public final class Pen extends SyncedEntity {
    /**
     * Example: name "A3" with type label "Farrowing" gives "A3 - farrowing" with "A3" in bold.
     * With no name only the lowercased label is shown, and with neither a fixed string resource is
     * used.
     */
    public static SpannableStringBuilder buildTitle(Context context, String name, String type) {
        String typeLabel = PenReminderKind.getLocalizedName(context, type);
        if (typeLabel != null) {
            typeLabel = typeLabel.toLowerCase(Locale.getDefault());
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!StringUtils.isEmpty(name)) {
            builder.append(name);
            // StyleSpan(1) is bold; the span covers only the name because it is set before the
            // separator and the label are appended.
            builder.setSpan(new StyleSpan(1), 0, builder.length(), 0);
        }
        if (!StringUtils.isEmpty(typeLabel)) {
            if (builder.length() > 0) {
                builder.append(" - ");
            }
            builder.append(typeLabel);
        }
        if (builder.length() == 0) {
            builder.append(context.getString(2131886174));
        }
        return builder;
    }

    public static String getTypeLabel(Context context, String type) {
        if (type == null) {
            return null;
        }
        return PenReminderKind.getLocalizedName(context, type);
    }

    @Override
    public final String getTableName() {
        return "pens";
    }

    @Override
    public final ErrorMap validate() {
        ErrorMap var1 = super.validate();
        // The attribute definitions must declare type; otherwise this throws
        // IllegalArgumentException instead of returning errors. A type that is set must be one of
        // PenReminderKind.penTypeNames.
        if (attributes.containsKey("type")) {
            String[] validValues = PenReminderKind.penTypeNames;
            if (values.containsKey("type")) {
                if (!JsonHelpers.containsValue(this.getValue("type"), validValues)) {
                    var1.addError("type", "inclusion");
                }
            }

            return var1;
        } else {
            throw new IllegalArgumentException("Attribute definition 'type' does not exist");
        }
    }

    public final Integer getCapacity() {
        return (Integer)this.getValue("capacity");
    }

    /**
     * The customer location lives on the barn, which is reached as barn, room, pen. A known roomId
     * needs only the rooms join. Without it, a saved pen is found through the extra pens join, and
     * an unsaved pen yields null.
     */
    public final Long getCustomerLocationId() {
        FieldRules barnsWithRooms = DatabaseTables.BARNS.innerJoinEq("rooms", "barnId", "barns", "_id");
        if (values.containsKey("roomId")) {
            SqlFilter roomFilter = new SqlFilter("rooms", "_id");
            roomFilter.equalToValue(this.getRoomId());
            SqlFilter[] filters = {roomFilter};
            QueryBuilder query = (QueryBuilder)barnsWithRooms;
            ArrayList arguments = (ArrayList)query.whereArgs;
            QueryBuilder.appendFilters((StringBuilder)query.whereClause, arguments, filters, true);
            return query.scalarLongOf("barns", "customer_location_id");
        } else if (this.isPersisted()) {
            FieldRules barnsWithPens = ((QueryBuilder)barnsWithRooms).innerJoinEq("pens", "roomId", "rooms", "_id");
            SqlFilter penFilter = new SqlFilter("pens", "_id");
            penFilter.equalToValue(this.getId());
            SqlFilter[] filters = {penFilter};
            QueryBuilder query = (QueryBuilder)barnsWithPens;
            ArrayList arguments = (ArrayList)query.whereArgs;
            QueryBuilder.appendFilters((StringBuilder)query.whereClause, arguments, filters, true);
            return query.scalarLongOf("barns", "customer_location_id");
        } else {
            return null;
        }
    }

    /**
     * The barn this pen lies in (barns joined through rooms to this pen); its customer_location_id
     * is the pen's customer location.
     */
    public final app.pig2.EntityQuery location() {
        FieldRules barnsWithPens = ((QueryBuilder) DatabaseTables.BARNS.innerJoinEq("rooms", "barnId", "barns", "_id")).innerJoinEq("pens", "roomId", "rooms", "_id");
        SqlFilter penFilter = new SqlFilter("pens", "_id");
        penFilter.equalToValue(this.getId());
        return new app.pig2.EntityQuery(ModelFinder.ensureTable(barnsWithPens.having(new SqlFilter[]{penFilter}), "barns"), 6);
    }

    /**
     * An unsaved pen has no id to filter on, so it gets a feeders query from
     * ClientUtils.createQuery instead of wherePen.
     */
    public final FeederQuery getFeeders() {
        if (this.isPersisted()) {
            return DatabaseTables.FEEDERS.wherePen(this.getId());
        } else {
            FieldRules feeders = ClientUtils.createQuery("feeders");
            return new FeederQuery(feeders, 0);
        }
    }

    public final SpannableStringBuilder getTitle(Context context) {
        return buildTitle(context, this.getName(), this.getType());
    }

    public final String getName() {
        return (String)this.getValue("name");
    }

    /** getTitle and getName under the names the pen bindings call. */
    public final SpannableStringBuilder toSpannable(Context context) {
        return getTitle(context);
    }

    public final SpannableStringBuilder toDisplayText(Context context) {
        return getTitle(context);
    }

    public final SpannableStringBuilder format(Context context) {
        return getTitle(context);
    }

    public final SpannableStringBuilder getDisplayName(Context context) {
        return getTitle(context);
    }

    public final String getDisplayName() {
        return getName();
    }

    /**
     * Collects the pen ids of the same room in the order the query returns them and picks the one
     * after this pen. Example: ids [4, 7, 9] with this pen 7 gives 9; this pen 9, or a pen not in
     * the list, gives null.
     */
    public final Long getNextPenId() {
        QueryBuilder pens = DatabaseTables.PENS.all();
        SqlFilter roomFilter = new SqlFilter("pens", "roomId");
        roomFilter.equalToValue(this.getRoomId());
        Long[] penIds = pens.having(new SqlFilter[]{roomFilter}).pluckLongsOf("pens", "_id");
        int index = JsonHelpers.indexOfValue(this.getId(), penIds);
        return index != -1 && index < penIds.length - 1 ? penIds[index + 1] : null;
    }

    public final PigQuery2 getPigs() {
        if (this.isPersisted()) {
            // For a saved pen: pigs passing whereNotRemoved and whereDied whose penId is this pen.
            QueryBuilder pigs = DatabaseTables.PIGS.whereNotRemoved().whereDied();
            SqlFilter penFilter = new SqlFilter("pigs", "penId");
            penFilter.equalToValue(this.getId());
            FieldRules rules = ModelFinder.ensureTable(pigs.having(new SqlFilter[]{penFilter}), "pigs");
            return new PigQuery2(rules, 0);
        } else {
            FieldRules rules = ClientUtils.createQuery("pigs");
            return new PigQuery2(rules, 0);
        }
    }

    public final PigQuery2 pigs() {
        return getPigs();
    }

    public final String getRfidTag() {
        return (String)this.getValue("rfidTag");
    }

    /** getRfidTag under the name the pig distribution dialog uses. */
    public final String getRfid() {
        return getRfidTag();
    }

    public final Room getRoom() {
        return (Room)DatabaseTables.ROOMS.findById(this.getRoomId());
    }

    /**
     * Unboxes roomId, so it throws NullPointerException when no room is set; getRoom and
     * getNextPenId rely on it.
     */
    public final long getRoomId() {
        return (Long)this.getValue("roomId");
    }

    public final String getType() {
        return (String)this.getValue("type");
    }

    /**
     * roomId is required and related to rooms. type is required and indexed. The attribute
     * returned after type becomes rfidTag, declared unique and indexed.
     */
    @Override
    public final void defineAttributes(HashMap attributes) {
        super.defineAttributes(attributes);
        Attribute var1 = new Attribute(ColumnType.Long);
        var1.required = true;
        new Room();
        var1.setRelation(1, "rooms");
        attributes.put("roomId", var1);
        var1 = new Attribute(20);
        attributes.put("name", var1);
        var1 = new Attribute(16);
        var1.required = true;
        var1.indexed = true;
        var1 = ViewUtils.putAndCreateSized(attributes, "type", var1, 50);
        var1.unique = true;
        var1.indexed = true;
        attributes.put("rfidTag", var1);
        var1 = new Attribute(ColumnType.Integer);
        attributes.put("capacity", var1);
        var1 = new Attribute(ColumnType.DateTime);
        attributes.put("balanceAt", var1);
    }

    @Override
    public final String getEntityName() {
        return "Pen";
    }

    /** Re-reads the pen's row (refresh), as the adoption does before it adopts piglets into the pen. */
    public final boolean load() {
        return refresh();
    }

    /** The pen's type, such as "farrowing" (getType). */
    /** Weaning happens from farrowing pens only. */
    public final boolean isWeanable() {
        return "farrowing".equals(getType());
    }

    public final String getPenType() {
        return getType();
    }

    /** The localized name of a pen type (getTypeLabel). */
    public static String translate(Context context, String type) {
        return getTypeLabel(context, type);
    }
}
