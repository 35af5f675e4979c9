/*
 * Holds the current litter group and turns litter counts and weights into localized summary
 * strings. Each formatter picks its string by which of its two values are present and returns null
 * when both are null. Weights follow the session's unit system.
 */
package app.pigs;

import eu.renrinex.android.R;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.WeightRecord;

import app.ui4.PenReminderKind;
import app.ui4.PigColorGroup;
import app.ui4.PigColorGroupRules;

public final class LitterSummaryViewModel extends ViewModel {
    public final MutableLiveData litterState = new MutableLiveData();

    /**
     * Rules of the current group, or null while no PigColorGroup is set.
     */
    public final PigColorGroupRules getLitter() {
        PigColorGroup group = (PigColorGroup) litterState.getValue();
        PigColorGroupRules litter = group != null ? group.rules : null;
        return litter;
    }

    @Nullable
    public static final String formatCounts(@NonNull Context context, @Nullable Integer bornAlive, @Nullable Integer stillborn) {
        String result;
        if (bornAlive != null && stillborn != null) {
            result = context.getString(R.string.v2_litter_total_born_live_born, new Object[]{bornAlive, stillborn});
        } else if (bornAlive != null) {
            result = context.getString(R.string.v2_litter_total_born_alive, new Object[]{bornAlive});
        } else if (stillborn != null) {
            result = context.getString(R.string.v2_litter_total_born_live_death, new Object[]{stillborn});
        } else {
            result = null;
        }

        return result;
    }

    @Nullable
    public static final String formatWeights(@NonNull Context context, @Nullable Integer minWeight, @Nullable Integer maxWeight) {
        // Imperial only when the session's unit system is exactly "imperial"; any other value,
        // including null, formats as metric.
        boolean useImperial = "imperial".equals(PenReminderKind.session.getUnitSystem(context));
        String result;
        if (minWeight != null && maxWeight != null) {
            // The minimum's last formatting argument depends on the maximum. Max 1500 gives 0 for
            // the minimum and 1000 for the maximum; max 900 gives 1000 for both.
            String minText = WeightRecord.formatWeight(context, minWeight, useImperial, maxWeight.intValue() > 1000 ? 0 : 1000);
            String maxText = WeightRecord.formatWeight(context, maxWeight, useImperial, 1000);
            result = context.getString(R.string.v2_litter_total_weight_min_max, new Object[]{minText, maxText});
        } else if (minWeight != null) {
            String minText = WeightRecord.formatWeight(context, minWeight, useImperial, 1000);
            result = context.getString(R.string.v2_litter_total_weight_min, new Object[]{minText});
        } else if (maxWeight != null) {
            String maxText = WeightRecord.formatWeight(context, maxWeight, useImperial, 1000);
            result = context.getString(R.string.v2_litter_total_weight_max, new Object[]{maxText});
        } else {
            result = null;
        }

        return result;
    }

    /** formatCounts under the name the litter rules card calls for its day ranges. */
    @Nullable
    public static final String formatRange(@NonNull Context context, @Nullable Integer min, @Nullable Integer max) {
        return formatCounts(context, min, max);
    }

    /** formatWeights under the name the litter rules card calls for its weight ranges. */
    @Nullable
    public static final String formatRangeText(@NonNull Context context, @Nullable Integer min, @Nullable Integer max) {
        return formatWeights(context, min, max);
    }
}
