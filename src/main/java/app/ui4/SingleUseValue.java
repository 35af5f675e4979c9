/*
 * Holds one value that can be claimed once. take and tryConsume share the consumed flag, so
 * whichever runs first wins: after that, take yields null and tryConsume yields false.
 */
package app.ui4;

public final class SingleUseValue {
    public final Object value;
    public boolean consumed = false;

    public SingleUseValue(Object value) {
        this.value = value;
    }

    public final Object take() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.value;
    }

    /** tryConsume under the name the save handlers call. */
    public final boolean consume() {
        return tryConsume();
    }

    public final boolean tryConsume() {
        if (this.consumed) {
            return false;
        }
        this.consumed = true;
        return true;
    }
}
