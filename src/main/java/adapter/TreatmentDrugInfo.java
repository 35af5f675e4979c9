/*
 * Immutable value pairing a drug with its position and optional flag, with equality and hashing
 * over all three fields.
 */
package adapter;

import app.model.Drug;

import kotlin.jvm.internal.Intrinsics;

public final class TreatmentDrugInfo {
    public final int position;
    public final Drug drug;
    public final boolean optional;

    public TreatmentDrugInfo(final int position, final Drug drug, final boolean optional) {
        this.position = position;
        this.drug = drug;
        this.optional = optional;
    }

    @Override
    public boolean equals(final Object object) {
        if(this == object) {
            return true;
        }

        if(object instanceof TreatmentDrugInfo) {
            final TreatmentDrugInfo other = (TreatmentDrugInfo) object;
            return position == other.position && Intrinsics.areEqual(drug, other.drug) && optional == other.optional;
        }

        return false;
    }

    /**
     * Combines the fields with multiplier 31 and uses 1231 or 1237 for true or false, as
     * Boolean.hashCode does. Example: position 2, a null drug and optional true give
     * (2*31+0)*31+1231 = 3153.
     */
    @Override
    public int hashCode() {
        return ((position * 31 + (drug == null ? 0 : drug.hashCode())) * 31) + (optional ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return "TreatmentDrugInfo(position=" + position + ", drug=" + drug + ", optional=" + optional +')';
    }
}
