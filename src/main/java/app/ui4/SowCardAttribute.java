/*
 * Lists the fields a sow card can show. Each constant holds the key used to read its value and an
 * optional unit. formatValue turns that unit into a localized plural label by finding a plurals
 * resource by name at runtime, and failed lookups are reported as exceptions and give an empty
 * label.
 */
package app.ui4;

import android.content.Context;
import android.content.res.Resources;

import app.farm.util.JsonHelpers;

/**
 * A constant built with one argument has no unit, so formatValue gives it no label.
 */
public enum SowCardAttribute {
    InseminationCount("inseminationCount"),
    InseminatedOn("lastInseminatedOn"),
    InseminationBreed("lastInseminationBreedName"),
    InseminationBoar("lastInseminationBoarName"),
    GestationDuration("gestationDuration", "days"),
    SowInseminationWeight("sowInseminationWeight", "weight"),
    BornOn("bornOn"),
    LivebornCount("livebornCount", "pigs"),
    StillbornCount("stillbornCount", "pigs"),
    MummifiedCount("mummifiedCount", "pigs"),
    AverageBirthWeight("averageBirthWeight", "weight"),
    SowFarrowingWeight("sowFarrowingWeight", "weight"),
    IncomingAdoptionCount("incomingAdoptionCount", "pigs"),
    OutgoingAdoptionCount("outgoingAdoptionCount", "pigs"),
    WeanedAt("weanedOn"),
    WeaningDuration("weaningDuration", "days"),
    WeanedCount("weanedCount", "pigs"),
    UnweanedDropoutCount("unweanedDropoutCount", "pigs"),
    WeanedAverageWeight("averageWeaningWeight", "weight"),
    SowWeaningWeight("sowWeaningWeight", "weight"),
    WeanedDropoutCount("weanedDropoutCount", "pigs"),
    SlaughteredCount("slaughteredCount", "pigs"),
    AverageSlaughterAge("averageSlaughterAge", "days"),
    AverageSlaughterWeight("averageSlaughterWeight", "weight");

    public final String key;
    /**
     * Either days, pigs, weight or null. Together with the prefix sowCard_unit_ it forms the
     * plurals resource name.
     */
    public final String unit;
    /** unit under the name the sow card reads. */
    public final String unitType;

    SowCardAttribute(String key) {
        this.key = key;
        this.unit = null;
        this.unitType = null;
    }

    SowCardAttribute(String key, String unit) {
        this.key = key;
        this.unit = unit;
        this.unitType = unit;
    }

    @Override
    public final String toString() {
        // Returns the key, so wherever a constant is turned into a string it reads as its data
        // key, not as the enum name.
        return this.key;
    }

    /** Returns the localized unit label for the attribute's value, or an empty string when it has none. */
    public static String formatValue(Context context, SowCardAttribute attribute, Number value) {
        String pluralsIdentifierName;
        // Weight values and values without a unit get no plural label, so no resource lookup is
        // made for them.
        if ("weight".equals(attribute.unit) || attribute.unit == null) {
            pluralsIdentifierName = "";
        } else {
            Resources resources = context.getResources();
            // getIdentifier returns 0 when no plurals resource with this name exists in the app
            // package.
            int pluralsIdentifier = resources.getIdentifier("sowCard_unit_" + attribute.unit, "plurals", context.getPackageName());
            if (pluralsIdentifier != 0) {
                // Values below 2 are rounded up, so 0.4 and 1.5 become 1 and 2. Values of 2 or
                // more are truncated, so 2.9 becomes 2. A fraction such as 0.4 therefore picks the
                // form for 1 instead of the form for 0.
                int quantity = value.floatValue() < 2.0f ? (int) Math.ceil(value.floatValue()) : value.intValue();
                try {
                    pluralsIdentifierName = resources.getQuantityString(pluralsIdentifier, quantity);
                } catch (Exception e) {
                    // Errors are passed to reportException with true, and the method then falls
                    // back to an empty label instead of throwing.
                    JsonHelpers.reportException(new RuntimeException("Cant parse Sow Card Attribute value to int: " + value), true);
                    pluralsIdentifierName = "";
                }
            } else {
                JsonHelpers.reportException(new RuntimeException("Unknown Sow Card Attribute type subject: " + attribute.unit), true);
                pluralsIdentifierName = "";
            }
        }
        return pluralsIdentifierName;
    }
}
