/*
 * Immutable holder of a nullable Integer with presence and lock flags. isDefault records which
 * constructor built the instance.
 */
package app.ui2;

public final class NullableIdState {
    public final boolean hasValue;
    public final boolean isDefault;
    public final boolean isLocked;
    public final Integer value;

    /**
     * Default form: the value counts as present and unlocked even when num is null.
     */
    public NullableIdState(Integer num) {
        this.value = num;
        this.hasValue = true;
        this.isLocked = false;
        this.isDefault = true;
    }

    /**
     * Explicit form: the caller sets both flags, and isDefault is false.
     */
    public NullableIdState(Integer num, boolean z, boolean z2) {
        this.value = num;
        this.hasValue = z;
        this.isLocked = z2;
        this.isDefault = false;
    }
}
