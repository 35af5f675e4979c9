/*
 * Immutable set of four weight limits (a valid and an expected minimum, and an expected and a
 * valid maximum) with value equality.
 */
package app.helpers;

public final class WeightBounds {
    public final int maximumExpected;
    public final int maximumValid;
    public final int minimumExpected;
    public final int minimumValid;
    /** maximumValid, under the name the weighing screens compare a read weight with. */
    public final int max;

    /**
     * No ordering between the four limits is checked.
     */
    public WeightBounds(final int minimumValid, final int minimumExpected, final int maximumExpected, final int maximumValid) {
        this.minimumValid = minimumValid;
        this.minimumExpected = minimumExpected;
        this.maximumExpected = maximumExpected;
        this.maximumValid = maximumValid;
        this.max = maximumValid;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WeightBounds)) {
            return false;
        }
        final WeightBounds weightBounds = (WeightBounds)o;
        // max is left out because it always equals maximumValid.
        return this.minimumValid == weightBounds.minimumValid && this.minimumExpected == weightBounds.minimumExpected && this.maximumExpected == weightBounds.maximumExpected && this.maximumValid == weightBounds.maximumValid;
    }

    @Override
    public int hashCode() {
        // Limits 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
        return ((this.minimumValid * 31 + this.minimumExpected) * 31 + this.maximumExpected) * 31 + this.maximumValid;
    }

    @Override
    public String toString() {
        return "WeightBounds(minimumValid=" + this.minimumValid + ", minimumExpected=" + this.minimumExpected + ", maximumExpected=" + this.maximumExpected + ", maximumValid=" + this.maximumValid + ")";
    }
}
