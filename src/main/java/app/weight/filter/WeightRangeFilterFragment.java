/*
 * Adds an optional minimum and maximum weight to WeightModule. The bounds come from saved state,
 * or on first start from the owner's arguments with a resource default for the minimum; saveState
 * writes them back. updateView and hasCustomText use them to decide whether the tare button is
 * offered and which mode text is shown. dispatchResult reports results to each WeightListener
 * among the owner, its parent and its activity.
 */
package app.weight.filter;

import eu.renrinex.android.R;

import listeners.WeightListener;

import app.ui2.ActionClickListener4;

import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.ui4.ClientUtils;

import common.EqualityUtils;

import androidx.fragment.app.Fragment;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class WeightRangeFilterFragment extends WeightModule {
    /**
     * Either bound may be null, meaning no limit on that side; updateView treats both bounds as
     * inclusive.
     */
    public Integer maxAcceptedWeight;
    public Integer minAcceptedWeight;

    public WeightRangeFilterFragment(Fragment fragment, WeighingCallbacks callbacks) {
        super(fragment, callbacks);
    }

        /**
         * updateUi runs only when the value actually changes, so setting the same bound twice does
         * no extra refresh.
         */
        public final void setMinAcceptedWeight(Integer min) {
        if (!EqualityUtils.valuesEqual(minAcceptedWeight, min)) {
            minAcceptedWeight = min;
            updateUi();
        }
    }

        @Override
    public final boolean isValidWeight(Integer weight) {
        return super.isValidWeight(weight)
                && (minAcceptedWeight == null || weight < minAcceptedWeight);
    }

        @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // With saved state, each bound is taken as saved and this branch does not call updateUi;
        // an absent key leaves its field unchanged.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("MinAcceptedWeight")) {
                this.minAcceptedWeight = savedInstanceState.getInt("MinAcceptedWeight");
            }
            if (savedInstanceState.containsKey("MaxAcceptedWeight")) {
                this.maxAcceptedWeight = savedInstanceState.getInt("MaxAcceptedWeight");
            }
        } else {
            // On first start the argument keys are MinWeight and MaxWeight, unlike the saved-state
            // keys. The minimum always gets a value, from the arguments or from the resource. The
            // maximum is set only when an argument supplies it. The owner must be attached, since
            // its context supplies the resource.
            BaseBundle args = owner.getArguments();
            if (args != null && args.containsKey("MinWeight")) {
                setMinAcceptedWeight(args.getInt("MinWeight"));
            } else {
                setMinAcceptedWeight(owner.getContext().getResources().getInteger(R.integer.min_accepted_weight));
            }
            if (args != null && args.containsKey("MaxWeight")) {
                Integer recommendedWeight = args.getInt("MaxWeight");
                if (!EqualityUtils.valuesEqual(maxAcceptedWeight, recommendedWeight)) {
                    maxAcceptedWeight = recommendedWeight;
                    updateUi();
                }
            }
        }
    }

        @Override
    public void saveState(Bundle outState) {
        super.saveState(outState);
        // A null bound is not written, so on restore its field keeps whatever value it already
        // has.
        if (minAcceptedWeight != null) {
            outState.putInt("MinAcceptedWeight", minAcceptedWeight);
        }
        if (maxAcceptedWeight != null) {
            outState.putInt("MaxAcceptedWeight", maxAcceptedWeight);
        }
    }

        @Override
    public void updateView(View root) {
        super.updateView(root);

        owner.getActivity();

        Integer weightDifference = getDifference();
        View buttons = root.findViewById(R.id.buttons);
        Button tare = buttons == null ? null : (Button) buttons.findViewById(R.id.resend);
        // Example: with min 20 and max 120, a difference of 20 or 120 shows the tare button but
        // 121 does not; when the test fails, this method leaves the button as it was.
        if (tareEnabled
                && weightDifference != null
                && (minAcceptedWeight == null || weightDifference >= minAcceptedWeight)
                && (maxAcceptedWeight == null || weightDifference <= maxAcceptedWeight)
                && tare != null) {
            tare.setVisibility(View.VISIBLE);
            tare.setText(2131887455);
            Context context = tare.getContext();
            IconDrawable icon = new IconDrawable(context, Icons.TARE);
            ClientUtils.applyStyle(context, 2131165371, icon, context, 2131100881);
            tare.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
            // The listener captures the difference at this refresh, so a later click uses that
            // value.
            tare.setOnClickListener(new ActionClickListener4(this, 6, weightDifference));
        }
    }

        @Override
    public boolean hasCustomText(TextView modeText) {

        Integer weightDifference = getDifference();
        // Returns true only after setting its own text. The minimum is checked before the maximum,
        // and a difference within range falls through to super. Below the minimum, the text
        // depends on isValidWeight, then on whether a reference weight exists and whether its
        // method is 1.
        if (tareEnabled && WeightModule.hasWeight(weightDifference)) {
            if (minAcceptedWeight != null && weightDifference < minAcceptedWeight) {
                if (isValidWeight(weightDifference)) {
                    if (referenceWeight != null) {
                        if (referenceMethod == 1) {
                            modeText.setText(2131887104);
                            return true;
                        }
                        modeText.setText(2131887103);
                        return true;
                    }
                    modeText.setText(2131887105);
                    return true;
                }
                modeText.setText(2131887114);
                return true;
            } else if (maxAcceptedWeight != null && weightDifference > maxAcceptedWeight) {
                modeText.setText(2131887113);
                return true;
            }
        }
        return super.hasCustomText(modeText);
    }

    /**
     * Listeners are called in the order owner, parent fragment, activity, each receiving this
     * module as the source; if none implements WeightListener, the result is dropped.
     */
    public void dispatchResult(int resultCode, Bundle args) {
        // Notify every handler, starting with the owning fragment itself.
        if (owner instanceof WeightListener) {
            ((WeightListener) owner).onWeightResult(this, resultCode, args);
        }
        // Notify the parent fragment if there is one.
        if (owner.getParentFragment() instanceof WeightListener) {
            ((WeightListener) owner.getParentFragment()).onWeightResult(this, resultCode, args);
        }
        // Notify the activity as well.
        if (owner.getActivity() instanceof WeightListener) {
            ((WeightListener) owner.getActivity()).onWeightResult(this, resultCode, args);
        }
    }
}
