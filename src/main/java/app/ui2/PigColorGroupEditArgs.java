/*
 * Holds the optional colorId navigation argument read from a Bundle. Equality, hashing and
 * toString all use that one value.
 */
package app.ui2;

public final class PigColorGroupEditArgs implements androidx.navigation.NavArgs {
    public final java.util.HashMap values;

    public PigColorGroupEditArgs() {
        this.values = new java.util.HashMap();
    }

    /**
     * The bundle must be non-null, since containsKey is called on it directly.
     */
    public static app.ui2.PigColorGroupEditArgs fromBundle(android.os.Bundle bundle) {
        android.os.Bundle bundle2 = bundle;
        app.ui2.PigColorGroupEditArgs pigColorGroupEditFragmentArgs = new app.ui2.PigColorGroupEditArgs();
        if (bundle2.containsKey("colorId")) {
            pigColorGroupEditFragmentArgs.values.put("colorId", bundle2.getString("colorId"));
        } else {
            pigColorGroupEditFragmentArgs.values.put("colorId", null);
        }
        return pigColorGroupEditFragmentArgs;
    }

    public final java.lang.String getColorId() {
        return (java.lang.String) this.values.get("colorId");
    }

    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        app.ui2.PigColorGroupEditArgs pigColorGroupEditFragmentArgs = (app.ui2.PigColorGroupEditArgs) obj;
        // Key presence must match before the values are compared, with null equal to null.
        if (this.values.containsKey("colorId") == pigColorGroupEditFragmentArgs.values.containsKey("colorId")) {
            return getColorId() == null ? pigColorGroupEditFragmentArgs.getColorId() == null : getColorId().equals(pigColorGroupEditFragmentArgs.getColorId());
        }
        return false;
    }

    public final int hashCode() {
        // Example: a null colorId hashes to 31.
        return 31 + (getColorId() != null ? getColorId().hashCode() : 0);
    }

    public final java.lang.String toString() {
        return "PigColorGroupEditFragmentArgs{colorId=" + getColorId() + "}";
    }
}
