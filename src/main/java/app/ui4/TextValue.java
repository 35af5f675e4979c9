/*
 * Immutable wrapper for one string that compares, hashes and prints as that string. Null is
 * allowed: two null wrappers are equal, and toString then returns null.
 */
package app.ui4;

import java.util.Objects;

final public class TextValue {
    public final String value;

    public TextValue(String str) {
        this.value = str;
    }

    @Override
    final public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (TextValue.class == obj.getClass()) {
                return Objects.equals(this.value, ((TextValue) obj).value);
            }
        }
        return false;
    }

    @Override
    final public int hashCode() {
        return Objects.hash(this.value);
    }

    @Override
    final public String toString() {
        return this.value;
    }
}
