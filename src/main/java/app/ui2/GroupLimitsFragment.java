/*
 * Base for weighing screens that weigh a whole group at once. It scales a subclass's per-animal
 * weight bounds by the group size read from the fragment arguments, then classifies each reading
 * against the scaled limits. onCreate pushes that group size into both the weighing session and
 * the scale view model. statusFor recomputes the limits on every check.
 */
package app.ui2;

import android.os.Bundle;

import app.ui.holder.ValueStatus;
import app.helpers.WeightBounds;
import kotlin.math.MathKt;
import eu.renrinex.android.R;

import java.util.Locale;

public abstract class GroupLimitsFragment extends AbstractWeighingFragment {

    @Override
    public final ValueStatus statusFor(int value) {
        // Readings within 10 of zero count as an invalid scan before any limit is looked at. The
        // order of checks matters: below minimumValid is an error, above maximumExpected is a
        // success, and only after both is a reading below minimumExpected a warning.
        if (Math.abs(value) <= 10) {
            return ValueStatus.error(getString(R.string.message_invalid_scan));
        } else if (value < computeLimits().minimumValid) {
            return ValueStatus.ERROR;
        } else if (value > computeLimits().maximumExpected) {
            return ValueStatus.SUCCESS;
        } else if (value < computeLimits().minimumExpected) {
            return ValueStatus.warning(getString(R.string.message_weight_too_low));
        }

        // In range: the weighing-ok text is lowercased in the device locale and inserted into the
        // average-weight message.
        String message = getString(R.string.weighing_ok);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        Locale locale = Locale.getDefault();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String lowerCase = message.toLowerCase(locale);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return ValueStatus.ok(getString(R.string.message_average_weight, lowerCase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWeighingSession().groupSize.setValue(getGroupSize());
        getScaleViewModel().groupSize.setValue(getGroupSize());
    }

    /**
     * Returns null when the argument is absent, which makes computeLimits fall back to a default
     * multiplier for each bound.
     */
    public Integer getGroupSize() {
        if (getArguments() != null && getArguments().containsKey("GroupSize")) {
            return getArguments().getInt("GroupSize", 0);
        }
        return null;
    }

    /**
     * A non-null value from a subclass replaces the scaled minimum outright.
     */
    public Integer getCapacityOverride() {
        return null;
    }

    public final WeightBounds computeLimits() {
        Integer groupSizeRaw = getGroupSize();

        WeightBounds base = getBaseLimits();

        Integer capacityOverride = getCapacityOverride();

        int min;
        if (capacityOverride != null) {
            min = capacityOverride;
        } else {
            // Example: base minimumValid 20 with group size 10 gives round(20 * 10 * 0.8) = 160.
            // With no group size the multiplier is 1, giving 16.
            int size = groupSizeRaw != null ? groupSizeRaw.intValue() : 1;
            min = MathKt.roundToInt(base.minimumValid * size * 0.8);
        }

        // Without a group size, the expected range assumes 2 to 25 animals, and the upper bound
        // assumes 25 animals plus 20 percent. For example, maximumValid 30 gives round(30 * 25 *
        // 1.2) = 900.
        int defaultExpectedMin = base.minimumExpected * (groupSizeRaw != null ? groupSizeRaw.intValue() : 2);
        int defaultExpectedMax = base.maximumExpected * (groupSizeRaw != null ? groupSizeRaw.intValue() : 25);
        int max = MathKt.roundToInt(base.maximumValid * (groupSizeRaw != null ? groupSizeRaw.intValue() : 25) * 1.2);

        return new WeightBounds(min, defaultExpectedMin, defaultExpectedMax, max);
    }

    public abstract WeightBounds getBaseLimits();

}
