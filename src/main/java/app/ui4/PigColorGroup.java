/*
 * Describes one colour-coded group of pigs: a colour key, an optional name, optional selection
 * rules and a residual flag, serialized with kotlinx.serialization and backed lazily by a hidden
 * database pig group. The static maps turn the colour key into resources for its display name,
 * text colour and background colour, with fixed fallbacks for keys they lack. addPig and removePig
 * move the database link table and the in-memory counter changeTracker together, and pigsQuery
 * reads the members back through the same link table. groupId is the only mutable field; it stays
 * null until the first addPig creates the group.
 */
package app.ui4;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.FieldRules;
import app.db.SqlFilter;
import app.farm.util.StringUtils;
import app.helpers.AppHelper;
import app.activity.ActivityModel;
import app.model.PigGroup;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import eu.renrinex.android.R;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;

import java.util.ArrayList;
import java.util.Map;

@Serializable
public final class PigColorGroup {

    /**
     * Holds the colour-name lookup that getDisplayName falls back to.
     */
    public static final ErrorMessages Companion = new ErrorMessages();

    /**
     * Each of the three maps holds the same ten colour keys. A key missing from a map yields no
     * resource, and the two colour getters then use their fallback.
     */
    public static final Object colorNameResIds = MapsKt.mapOf(new Pair("red", 2131886657), new Pair("green", 2131886653),
            new Pair("blue", 2131886651), new Pair("yellow", 2131886658), new Pair("orange", 2131886654),
            new Pair("purple", 2131886656), new Pair("pink", 2131886655), new Pair("brown", 2131886652),
            new Pair("black", 2131886650), new Pair("gray", 2131888076));
    public static final Object textColorIds = MapsKt.mapOf(new Pair("blue", 2131099712), new Pair("red", 2131100918),
            new Pair("green", 2131099906), new Pair("yellow", 2131101007), new Pair("orange", 2131100846),
            new Pair("purple", 2131100902), new Pair("pink", 2131100868), new Pair("brown", 2131099745),
            new Pair("black", 2131099706), new Pair("gray", 2131099921));
    public static final Object backgroundColorIds = MapsKt.mapOf(new Pair("red", 2131100911), new Pair("green", 2131099901),
            new Pair("blue", 2131099707), new Pair("yellow", 2131101001), new Pair("orange", 2131100841),
            new Pair("purple", 2131100897), new Pair("pink", 2131100866), new Pair("brown", 2131099740),
            new Pair("black", 2131099918), new Pair("gray", 2131099915));
    /** The colour keys (colorNameResIds) under the name the edit screen checks its tags against. */
    public static final Object COLORS = colorNameResIds;
    public final String color;
    public final String name;
    public final PigColorGroupRules rules;
    public final boolean isResidual;
    public final ActivityModel changeTracker;
    /** color, isResidual and changeTracker under the names the colour group screens and cards read. */
    public final String id;
    public final boolean residual;
    public final ActivityModel count;
    /** isResidual under the name the passport card reads: a residual group shows its detail rows instead of its label. */
    public final boolean showDetails;
    /**
     * Not final and not part of equals, hashCode or toString. addPig sets it when it creates the
     * database group.
     */
    public Long groupId;

    // Deserialization constructor: bit 1 (color) and bit 4 (rules) of seen are required.
    public PigColorGroup(int seen, String color, String name, PigColorGroupRules rules, boolean isResidual, Long groupId) {
        // seen has one bit per element, in element order. For example, seen = 3 gives missing = ~3
        // & 5 = 4, so the loop reports only element 2 and builds the single-field message; seen =
        // 0 reports elements 0 and 2 with the plural message.
        if (5 != (seen & 5)) {
            SerialDescriptor descriptor = PigColorGroupSerializer.INSTANCE.getDescriptor();
            Intrinsics.checkNotNullParameter(descriptor, "descriptor");
            ArrayList arrayList = new ArrayList();
            int missing = ~seen & 5;
            // Each pass tests the lowest bit of missing and then shifts it right, so bit i maps to
            // element name i.
            for (int index = 0; index < 32; index++) {
                if ((missing & 1) != 0) {
                    arrayList.add(descriptor.getElementName(index));
                }
                missing >>>= 1;
            }
            String serialName = descriptor.getSerialName();
            Intrinsics.checkNotNullParameter(serialName, "serialName");
            String message = arrayList.size() == 1 ? "Field '" + arrayList.get(0) + "' is required for type with serial name '" + serialName + "', but it was missing" : "Fields " + String.valueOf(arrayList) + " are required for type with serial name '" + serialName + "', but they were missing";
            throw new MissingFieldException(arrayList, message, null);
        }
        this.color = color;
        // Optional elements that were not present take their defaults: name null, isResidual
        // false, groupId null.
        if ((seen & 2) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        this.rules = rules;
        if ((seen & 8) == 0) {
            this.isResidual = false;
        } else {
            this.isResidual = isResidual;
        }
        // The tracker is always created fresh and is not read from the input, so a decoded group's
        // count is not restored.
        this.changeTracker = new ActivityModel();
        this.id = this.color;
        this.residual = this.isResidual;
        this.count = this.changeTracker;
        this.showDetails = this.isResidual;
        if ((seen & 16) == 0) {
            this.groupId = null;
        } else {
            this.groupId = groupId;
        }
    }

    // Adds the pig to this group, creating a hidden ad-hoc pig group on first use.
    public final void addPig(long pigId) {
        // The membership check runs only when the group exists, since a group not yet created has
        // no pigs. A pig already in the group leaves both the table and the counter unchanged.
        if (this.groupId != null) {
            QueryBuilder pigs = pigsQuery();
            SqlFilter filter = new SqlFilter("pigs", "_id");
            filter.equalToValue(pigId);
            if (pigs.having(new SqlFilter[]{filter}).exists()) {
                return;
            }
        }
        Long id = this.groupId;
        // If saving the new group throws, groupId stays null and the next call tries to create it
        // again.
        if (id == null) {
            Model pigGroup = new PigGroup();
            pigGroup.setValue(this.name, "name");
            Boolean bool = Boolean.TRUE;
            pigGroup.setValue(bool, "adHoc");
            pigGroup.setValue(bool, "hidden");
            pigGroup.saveOrThrow();
            this.groupId = pigGroup.getId();
            id = pigGroup.getId();
        }
        Intrinsics.checkNotNull(id);
        AppHelper.addPigToGroup(id, pigId);
        // The counter moves only after the link has been added.
        ActivityModel.increment(this.changeTracker, 0, 1);
    }

    // Pigs linked to this group; an empty query while no group has been created yet.
    public final PigQuery2 pigsQuery() {
        Number number = this.groupId;
        FieldRules query;
        if (number != null) {
            long jLongValue = number.longValue();
            QueryBuilder pigs = DatabaseTables.PIGS;
            // Inner join on PigGroupPigs: groupId must equal this group and pigId must equal
            // pigs._id, so only linked pigs are returned.
            SqlFilter groupFilter = new SqlFilter("PigGroupPigs", "groupId");
            groupFilter.equalToValue(jLongValue);
            SqlFilter pigFilter = new SqlFilter("PigGroupPigs", "pigId");
            pigFilter.equalToColumn("pigs", "_id");
            query = pigs.innerJoin("PigGroupPigs", groupFilter, pigFilter);
        } else {
            QueryBuilder empty = new QueryBuilder();
            query = empty;
            empty.whereNone();
        }
        return new PigQuery2(ModelFinder.ensureTable(query, "pigs"), 0);
    }

    public final int getBackgroundColor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A colour key not among the ten gives null, which is read as resource 0, and the fixed
        // fallback value is returned without resolving any resource.
        Integer num = (Integer) ((Map) backgroundColorIds).get(this.color);
        int iIntValue = num != null ? num : 0;
        if (iIntValue == 0) {
            return -3355444;
        }
        return ContextCompat.getColor(context, iIntValue);
    }

    public final CharSequence getDisplayName(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String str = this.name;
        // A non-blank name wins. Otherwise residual groups show the undetermined-colour string and
        // all others show their colour's name.
        if (!StringUtils.isBlank(str)) {
            return str;
        }
        if (this.isResidual) {
            return context.getString(R.string.undetermined_group_color);
        }
        return ErrorMessages.getColorName(context, this.color);
    }

    public final int getTextColor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Same lookup as getBackgroundColor, but against textColorIds and with its own fallback.
        Integer num = (Integer) ((Map) textColorIds).get(this.color);
        int iIntValue = num != null ? num : 0;
        return iIntValue == 0 ? -16777216 : ContextCompat.getColor(context, iIntValue);
    }

    /** getDisplayName, getBackgroundColor and getTextColor under the names the group card bindings call. */
    public final CharSequence getLabel(Context context) {
        return getDisplayName(context);
    }

    public final int getColor(Context context) {
        return getBackgroundColor(context);
    }

    public final int getCardColor(Context context) {
        return getBackgroundColor(context);
    }

    public final int getStrokeColor(Context context) {
        return getTextColor(context);
    }

    public final void removePig(long pigId) {
        Long id = this.groupId;
        // The decrement needs an existing group, a removal reported as successful and a count
        // above zero, so the counter never drops below zero. With a count of 0, a successful
        // removal leaves it at 0.
        if (id != null && AppHelper.removePigFromGroup(id, pigId) && ((Number) this.changeTracker.getValue()).intValue() > 0) {
            this.changeTracker.add(-1, true);
        }
    }

    /**
     * Bit 2 of mask drops the given name, and isResidual is true only when bit 8 is clear. groupId
     * is left null, so addPig creates the group on first use.
     */
    public PigColorGroup(String color, String name, PigColorGroupRules rules, int mask) {
        name = (mask & 2) != 0 ? null : name;
        boolean residual = (mask & 8) == 0;
        this.color = color;
        this.name = name;
        this.rules = rules;
        this.isResidual = residual;
        this.changeTracker = new ActivityModel();
        this.id = this.color;
        this.residual = this.isResidual;
        this.count = this.changeTracker;
        this.showDetails = this.isResidual;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PigColorGroup)) {
            return false;
        }
        PigColorGroup pigColorGroup = (PigColorGroup) other;
        // groupId and the counter are excluded, so two groups with the same colour, name, rules
        // and flag compare equal even when backed by different database groups.
        return Intrinsics.areEqual(this.color, pigColorGroup.color) && Intrinsics.areEqual(this.name, pigColorGroup.name) && Intrinsics.areEqual(this.rules, pigColorGroup.rules) && this.isResidual == pigColorGroup.isResidual;
    }

    @Override
    public final int hashCode() {
        // color is dereferenced directly and must be non-null. name and rules count as 0 when
        // null, and the flag adds 1231 or 1237 as Boolean.hashCode does.
        int iHashCode = this.color.hashCode() * 31;
        String str = this.name;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        PigColorGroupRules pigColorGroupRules = this.rules;
        return ((iHashCode2 + (pigColorGroupRules != null ? pigColorGroupRules.hashCode() : 0)) * 31) + (this.isResidual ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "PigColorGroup(color=" + this.color + ", name=" + this.name + ", rules=" + this.rules + ", isResidual=" + this.isResidual + ")";
    }
}
