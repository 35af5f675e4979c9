/*
 * Immutable pair of a value string and an antiglob string, compared by value.
 */
package app.helpers;

import kotlin.jvm.internal.Intrinsics;

public final class Token {
    public final String antiglob;
    public final String value;

    public Token(final String value, final String antiglob) {
        this.value = value;
        this.antiglob = antiglob;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Token)) {
            return false;
        }
        final Token token = (Token)o;
        return Intrinsics.areEqual(this.value, token.value) && Intrinsics.areEqual(this.antiglob, token.antiglob);
    }

    @Override
    public int hashCode() {
        // Both strings must be non-null here, whereas equals tolerates null through areEqual.
        // Order matters: Token("a", "b") and Token("b", "a") differ.
        return this.value.hashCode() * 31 + this.antiglob.hashCode();
    }

    @Override
    public String toString() {
        return "Token(value=" + this.value + ", antiglob=" + this.antiglob + ")";
    }
}
