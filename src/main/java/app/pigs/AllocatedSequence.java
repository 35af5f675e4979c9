/*
 * Value type pairing a starting code with two flags, plus a mutable position and current code that
 * start at 0 and at fromCode. Equality, hashing and text use only the three final fields.
 */
package app.pigs;

import kotlin.jvm.internal.Intrinsics;

public final class AllocatedSequence {

    public final boolean isBreedRegistryCode;
    public final boolean isCurrentCode;
    public final String fromCode;
    public int position;
    public String currentCode;


    /**
     * Rejects a null fromCode through Kotlin's parameter check; currentCode begins equal to
     * fromCode and position at 0.
     */
    public AllocatedSequence(String fromCode, boolean isBreedRegistryCode, boolean isCurrentCode) {
        Intrinsics.checkNotNullParameter(fromCode, "fromCode");
        this.isBreedRegistryCode = isBreedRegistryCode;
        this.isCurrentCode = isCurrentCode;
        this.fromCode = fromCode;
        this.currentCode = fromCode;
    }

    /**
     * position and currentCode are left out, so two sequences stay equal while their progress
     * differs.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AllocatedSequence)) {
            return false;
        }

        AllocatedSequence other2 = (AllocatedSequence)other;
        if (this.isBreedRegistryCode != other2.isBreedRegistryCode) {
            return false;
        } else if (this.isCurrentCode != other2.isCurrentCode) {
            return false;
        }

        else if (!Intrinsics.areEqual(this.fromCode, other2.fromCode)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. With both flags
        // false and a code hash h, the result is (1237·31 + 1237)·31 + h = 1227104 + h.
        int hashCode = this.isBreedRegistryCode == false ? 1237 : 1231;
        int hashCode2 = (this.isCurrentCode == false ? 1237 : 1231);
        hashCode = (hashCode * 31);
        return (hashCode + hashCode2) * 31 + this.fromCode.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AllocatedSequence(isBreedRegistryCode=");
        sb.append(isBreedRegistryCode).append(", isCurrentCode=");
        sb.append(isCurrentCode).append(", fromCode=");
        sb.append(fromCode).append(")");
        String sb2 = sb.toString();
        return sb2;
    }
}
