package fragments;

import androidx.fragment.app.Fragment;

import app.ui2.InstructionFragment;
import weighing.WeightListener2;
import weighing.WeightSelection;

/**
 * The scale step of the group weight screen (AddGroupWeightsActivity): its weight module reads the scale while the
 * instructions show. Each reading goes to the activity as the weight to save (the net weight), allowed once the
 * reading is stable; a cleared weight allows no saving.
 */
public class ScaleWeightFragment extends InstructionFragment implements WeightSelection {
    @Override
    public void onWeightChanged2(int weight, int netWeight, boolean stable, boolean valid) {
        if (getActivity() instanceof WeightListener2) {
            ((WeightListener2) getActivity()).onSelectionChanged(this, netWeight, stable);
        }
    }

    @Override
    public void onWeightCleared() {
        if (getActivity() instanceof WeightListener2) {
            ((WeightListener2) getActivity()).onSelectionChanged(this, 0, false);
        }
    }

    @Override
    public Fragment asFragment() {
        return this;
    }
}
