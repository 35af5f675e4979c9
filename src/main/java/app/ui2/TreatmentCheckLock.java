package app.ui2;

import androidx.databinding.ViewDataBinding;

import app.model.Observation;
import app.ui.binding.CheckableActionBinding;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.PerformTreatmentFragment;

/**
 * Posted on the treatment screen when the treatment has to be applied to every pig: ticks the
 * confirmation box and locks it. With no other pigs, the title names the observation and the
 * action button gets its own text.
 */
public final class TreatmentCheckLock implements Runnable {
    private final PerformTreatmentFragment fragment;
    private final int nonPigsCount;
    private final Observation observation;

    public TreatmentCheckLock(PerformTreatmentFragment fragment, int nonPigsCount, Observation observation) {
        this.fragment = fragment;
        this.nonPigsCount = nonPigsCount;
        this.observation = observation;
    }

    @Override
    public void run() {
        PerformTreatmentFragment performTreatmentFragment = this.fragment;
        CheckableActionBinding binding = (CheckableActionBinding) (ViewDataBinding) performTreatmentFragment.binding;
        // Listeners are removed before the box is forced on, so those registered earlier are not
        // told of this check. The box is then locked.
        binding.checkBox.clearOnCheckedStateChangedListeners();
        binding.checkBox.setChecked(true);
        binding.checkBox.setEnabled(false);
        // Title and action text change only when the count is 0. A null observation leaves the
        // title unchanged.
        if (this.nonPigsCount == 0) {
            if (this.observation != null) {
                binding.titleView.setText(performTreatmentFragment.getString(R.string.dispatch_runnable, this.observation.getName()));
            }
            binding.fabAction.setText(R.string.button_state_button_2);
        }
    }
}
