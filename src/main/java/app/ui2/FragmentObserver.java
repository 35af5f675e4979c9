/*
 * Reacts to weight values on behalf of the birth-weight fragment, with kind choosing among three
 * reactions: forwarding the value to the fragment, picking the sow label held by the sow card view
 * model, or copying the value into the fragment's own view model's weight.
 */
package app.ui2;

import app.pigs.SowCardViewModel2;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.GetPigletBirthWeightFragment;

import java.util.Objects;

public final class FragmentObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final GetPigletBirthWeightFragment fragment;

    public FragmentObserver(GetPigletBirthWeightFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                this.fragment.onWeightChanged((Integer) obj);
                return;
            case 1: {
                Integer weight = (Integer) obj;
                GetPigletBirthWeightFragment fragment = this.fragment;
                SowCardViewModel2 viewModel = fragment.getSowCardViewModel();
                // No weight gives fragment_sow_label_2, a weight above the upper bound gives
                // fragment_sow_label, and anything else, including a weight equal to the bound,
                // gives value_sow_label; with a max of 2000, 2001 takes the second text and 2000
                // the third.
                if (weight == null) {
                    viewModel.sowLabel = fragment.getText(R.string.fragment_sow_label_2);
                    return;
                } else if (weight.intValue() > fragment.getWeightBounds().max) {
                    viewModel.sowLabel = fragment.getText(R.string.fragment_sow_label);
                    return;
                } else {
                    viewModel.sowLabel = fragment.getText(R.string.value_sow_label);
                    return;
                }
            }
            default: {
                Integer weight = (Integer) obj;
                androidx.lifecycle.LiveData weightData = this.fragment.getViewModel().weight;
                // Writing only on a change keeps setValue from notifying the weight's observers
                // again with an equal value.
                if (!Objects.equals(weightData.getValue(), weight)) {
                    ((androidx.lifecycle.MutableLiveData) weightData).setValue(weight);
                    return;
                }
                return;
            }
        }
    }
}
