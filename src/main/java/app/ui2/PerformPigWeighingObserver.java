/*
 * LiveData observer for the pig weighing fragment; the mode chooses one of three reactions to a
 * weight value.
 */
package app.ui2;

import androidx.lifecycle.Observer;

import app.pigs.SowCardViewModel2;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.PerformPigWeighingFragment;

import java.util.Objects;

public final class PerformPigWeighingObserver implements Observer {
    public final int mode;
    public final PerformPigWeighingFragment fragment;

    public PerformPigWeighingObserver(PerformPigWeighingFragment performPigWeighingFragment, int i) {
        this.mode = i;
        this.fragment = performPigWeighingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            // Mode 0 passes the new weight on to the fragment.
            case 0:
                this.fragment.onWeightChanged((Integer) obj);
                break;
            // Mode 1 sets the card header. No weight gives the plain header, a weight above the
            // previous weighing gives the upwards header, and any other weight, an equal one
            // included, gives the downwards header. With a previous weight of 12, a value of 15 is
            // upwards and 12 is downwards.
            case 1:
                Integer num = (Integer) obj;
                PerformPigWeighingFragment performPigWeighingFragment = this.fragment;
                SowCardViewModel2 sowCardViewModel2 = performPigWeighingFragment.getSowCardModel();
                if (num == null) {
                    sowCardViewModel2.headerText = performPigWeighingFragment.getString(R.string.form_observations_weight_header);
                } else if (num.intValue() > performPigWeighingFragment.getPreviousWeighing().weight) {
                    sowCardViewModel2.headerText = performPigWeighingFragment.getString(R.string.form_observations_weight_header_upwards);
                } else {
                    sowCardViewModel2.headerText = performPigWeighingFragment.getString(R.string.form_observations_weight_header_downwards);
                }
                break;
            // Any other mode copies the value into the weighing view model's weight, which is cast
            // to MutableLiveData so that setValue can be called.
            default:
                Integer num2 = (Integer) obj;
                androidx.lifecycle.LiveData weightData = this.fragment.getWeighingViewModel().weight;
                // Only push the value when it differs, to avoid update loops
                if (!Objects.equals(weightData.getValue(), num2)) {
                    ((androidx.lifecycle.MutableLiveData) weightData).setValue(num2);
                }
                break;
        }
    }
}
