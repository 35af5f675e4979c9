package app.ui2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import app.pigs.FeederViewModel;
import app.ui.holder.ValueStatus;
import eu.renrinex.android.fragment.FeedRegistrationFeedReleaseBucketFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the bucket screen's remove and add buttons in step with the combined weight state (the app's role of the
 * merged BoundActionCallback, kind 0). The amount already booked for the current pen is the bucket count, and the
 * view model's feedDelta (the last change) is the target: a positive target allows only remove, a negative one only
 * add, and none (0) both.
 */
public final class BucketWeightButtons implements Function1 {
    public final FeedRegistrationFeedReleaseBucketFragment fragment;
    public final View removeButton;
    public final View addButton;

    public BucketWeightButtons(FeedRegistrationFeedReleaseBucketFragment fragment, AppCompatImageButton removeButton, AppCompatImageButton addButton) {
        this.fragment = fragment;
        this.removeButton = removeButton;
        this.addButton = addButton;
    }

    /** The amount booked for the current pen; a missing one counts as 0. */
    private int bookedAmount() {
        Integer count = fragment.getReleaseViewModel().getCurrentPenEntry().displayValue.getValue();
        return count != null ? count.intValue() : 0;
    }

    @Override
    public final Object invoke(Object obj) {
        NullableIdState weightInfo = (NullableIdState) obj;
        Intrinsics.checkNotNullParameter(weightInfo, "weightInfo");
        FeederViewModel viewModel = fragment.getReleaseViewModel();
        Integer weight = weightInfo.value;
        // In the default branch, a null weight attaches no listeners and changes no enabled state.
        if (weightInfo.isDefault) {
            if (weight != null) {
                ValueStatus status = fragment.getWeightStatus(weight);
                removeButton.setOnClickListener(new BucketWeightClickListener(fragment, weightInfo, false));
                addButton.setOnClickListener(new BucketWeightClickListener(fragment, weightInfo, true));
                // Remove needs an acceptable weight and something booked for the pen.
                removeButton.setEnabled(status.isAcceptable() && bookedAmount() > 0);
                addButton.setEnabled(status.isAcceptable());
            }
            return Unit.INSTANCE;
        }
        Integer target = (Integer) viewModel.feedDelta.getValue();
        int targetWeight = target != null ? target.intValue() : 0;
        // The target is cleared once the weight drops below 80% of its absolute value: a target of 500 or -500 gives
        // a limit of 400, so 399 clears it and 400 keeps it.
        if (targetWeight != 0 && weight != null && weight.intValue() < Math.abs(targetWeight) * 0.8d) {
            viewModel.feedDelta.setValue(null);
        }
        // Weights of 100 or less, or null, disable both buttons.
        if (weight == null || weight.intValue() <= 100) {
            removeButton.setEnabled(false);
            addButton.setEnabled(false);
            return Unit.INSTANCE;
        }
        removeButton.setOnClickListener(new BucketWeightClickListener(fragment, weightInfo, false));
        addButton.setOnClickListener(new BucketWeightClickListener(fragment, weightInfo, true));
        if (weightInfo.isLocked) {
            // A locked weight skips the status check.
            removeButton.setEnabled(bookedAmount() > 0 && targetWeight >= 0);
            addButton.setEnabled(targetWeight <= 0);
        } else if (!weightInfo.hasValue) {
            removeButton.setEnabled(false);
            addButton.setEnabled(false);
        } else {
            ValueStatus status = fragment.getWeightStatus(weight);
            removeButton.setEnabled(status.isAcceptable() && bookedAmount() > 0 && targetWeight >= 0);
            addButton.setEnabled(status.isAcceptable() && targetWeight <= 0);
        }
        return Unit.INSTANCE;
    }
}
