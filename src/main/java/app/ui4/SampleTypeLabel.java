/*
 * Pairs a sample type with its localized label, resolved once from resources at construction, and
 * exposes that label through toString.
 */
package app.ui4;

import android.content.res.Resources;

import eu.renrinex.android.R;
import kotlin.jvm.internal.Intrinsics;

public final class SampleTypeLabel {
    public final String type;
    public final CharSequence label;
    public final Resources resources;

    /**
     * Only blood, feces, hair and tissue are accepted. Any other type throws
     * IllegalStateException, and a null type fails the null check first.
     */
    public SampleTypeLabel(final Resources resources, final String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.resources = resources;
        this.type = type;
        switch (type) {
            case "blood":
                label = resources.getText(R.string.pig_target_sample_blood);
                break;
            case "feces":
                label = resources.getText(R.string.pig_target_sample_feces);
                break;
            case "hair":
                label = resources.getText(R.string.pig_target_sample_hair);
                break;
            case "tissue":
                label = resources.getText(R.string.pig_target_sample_tissue);
                break;
            default:
                throw new IllegalStateException("Unsupported type: ".concat(type).toString());
        }
    }

    @Override
    public String toString() {
        return label.toString();
    }

    @Override
    public int hashCode() {
        // Hash and equality use only resources and type. The label is derived from both, so
        // leaving it out keeps equal objects consistent.
        return resources.hashCode() * 31 + type.hashCode();
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) return true;
        if (!(that instanceof SampleTypeLabel)) return false;
        final SampleTypeLabel sampleTypeLabel = (SampleTypeLabel) that;
        if (!Intrinsics.areEqual(this.resources, sampleTypeLabel.resources)) return false;
        return Intrinsics.areEqual(this.type, sampleTypeLabel.type);
    }
}
