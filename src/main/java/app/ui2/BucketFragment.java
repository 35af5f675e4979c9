/*
 * Builds the screen for one weighing bucket and reacts to weight updates. onCreateView fills the
 * bucket name and numbered hint from fragment arguments, presets the keep-weighing checkbox from
 * the LastBucket flag, and wires the next button to a registration listener. onWeightChanged2 runs
 * on each update: it re-enables or clears that checkbox and swaps between the no-weight container
 * and the next button. createPresenter supplies a weight range filter that receives this fragment
 * in both constructor roles.
 */
package app.ui2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import eu.renrinex.android.R;
import app.weight.filter.ScaleController;
import app.weight.filter.WeightModule;
import app.weight.filter.WeightRangeFilterFragment;


public class BucketFragment extends InstructionFragment {


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        var inflater = layoutInflater;
        var container = viewGroup;
        var bucketView = inflater.inflate(R.layout.fragment_scale_bucket, container, false);
        var bucketTextView = ((TextView) (bucketView.findViewById(R.id.bucket_name)));
        BaseBundle bucketEntry = getArguments();

        // With no arguments bundle the name is null, so the text view shows no text and only a
        // hint, if set, is visible.
        var bucketName = (bucketEntry == null ? null : bucketEntry.getString("BucketName"));

        bucketTextView.setText(bucketName);
        // The hint is set only when a bucket number was passed. For example, BucketNumber 3 is
        // formatted into text_bucket_number with 3.
        if (bucketEntry != null && bucketEntry.containsKey("BucketNumber")) {
            bucketTextView.setHint(getString(R.string.text_bucket_number, Integer.valueOf(bucketEntry.getInt("BucketNumber"))));
        }

        var keepWeighingCheckbox = ((CheckBox) (bucketView.findViewById(R.id.keep_weighing_checkbox)));
        // The box starts checked unless the bucket is flagged as the last one; a missing flag
        // counts as not last.
        keepWeighingCheckbox.setChecked(!getBooleanArgument("LastBucket", false));

        var nextBucketButton = bucketView.findViewById(R.id.instruction_next_button);
        var nextBucketOnClickListener = new StartRegistrationClickListener(this);
        nextBucketButton.setOnClickListener(nextBucketOnClickListener);

        return bucketView;
    }

    @Override
    public final void onWeightChanged2(int i, int i2, boolean z, boolean z2) {
        // getView is null before the view exists or after it is gone, so updates arriving then
        // change nothing.
        View it = getView();
        if (it != null) {
            CheckBox keepWeighingCheckBox = (CheckBox) it.findViewById(R.id.keep_weighing_checkbox);
            // A positive second value re-checks the box only when it was disabled, that is after a
            // zero reading, and the bucket is not the last; a zero value always unchecks it.
            if (i2 > 0 && !keepWeighingCheckBox.isEnabled() && !getBooleanArgument("LastBucket", false)) {
                keepWeighingCheckBox.setChecked(true);
            } else if (i2 == 0) {
                keepWeighingCheckBox.setChecked(false);
            }
            // The user can toggle the box only while the second value is positive.
            keepWeighingCheckBox.setEnabled(i2 > 0);

            // Example: a zero value with BucketNumber 2 hides the container and shows the next
            // button; with BucketNumber 1 the container stays and the button is hidden; with no
            // BucketNumber the button shows.
            boolean isNoWeightByBucket = (i2 == 0);
            if (isNoWeightByBucket) {
                BaseBundle bundle = getArguments();
                // The first bucket never offers the next button when it is empty
                if (bundle != null && bundle.containsKey("BucketNumber") && bundle.getInt("BucketNumber") <= 1) {
                    isNoWeightByBucket = false;
                }
            }

            View noWeightByBucketContainer = it.findViewById(R.id.no_weight_by_bucket_container);

            View nextBucketButton = it.findViewById(R.id.instruction_next_button);

            // The two views always take opposite states, so exactly one of them is visible.
            noWeightByBucketContainer.setVisibility(isNoWeightByBucket ? View.GONE : View.VISIBLE);
            nextBucketButton.setVisibility(isNoWeightByBucket ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final WeightModule createPresenter() {
        // A new filter is built on each call and configured before it is returned.
        var weightRangeFilterFragment = new WeightRangeFilterFragment(this, this);
        weightRangeFilterFragment.setMinAcceptedWeight(250);
        weightRangeFilterFragment.setReferenceMethod(1);
        return weightRangeFilterFragment;
    }

}
