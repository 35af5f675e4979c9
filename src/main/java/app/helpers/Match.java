/*
 * Immutable pair of an attribute string and a perfect-match flag, with value equality.
 */
package app.helpers;

import kotlin.jvm.internal.Intrinsics;

public final class Match {
    public final String attr;
    public final boolean perfect;
    /** attr and perfect under the names the pig search list reads. */
    public final String attribute;
    public final boolean exact;

    public Match(final String attr, final boolean perfect) {
        this.attr = attr;
        this.perfect = perfect;
        this.attribute = attr;
        this.exact = perfect;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Match)) {
            return false;
        }
        final Match match = (Match)o;
        return Intrinsics.areEqual(this.attr, match.attr) && this.perfect == match.perfect;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses. attr must be non-null here, whereas
        // equals accepts null.
        return this.attr.hashCode() * 31 + (this.perfect ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return "Match(attr=" + this.attr + ", perfect=" + this.perfect + ")";
    }
}
