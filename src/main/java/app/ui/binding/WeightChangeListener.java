package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import app.farm.CullPigsObservation;

/**
 * Writes the three switches of RegisterFeederWeightBinding back into its CullPigsObservation: id 0
 * weightSwitch into move, 1 pregnantSwitch into removeFromFarm, 2 lastSwitch into registerWeight.
 * A null view model or field drops the change.
 */
public final class WeightChangeListener implements InverseBindingListener {
    public final RegisterFeederWeightBinding binding;
    public final int id;

    public WeightChangeListener(RegisterFeederWeightBinding binding, int id) {
        this.binding = binding;
        this.id = id;
    }

    @Override
    public final void onChange() {
        RegisterFeederWeightBinding binding = this.binding;
        CullPigsObservation viewModel = binding.viewModel;
        boolean checked;
        ObservableBoolean field;
        switch (id) {
            case 0:
                checked = binding.weightSwitch.isChecked();
                field = viewModel != null ? viewModel.move : null;
                break;
            case 1:
                checked = binding.pregnantSwitch.isChecked();
                field = viewModel != null ? viewModel.removeFromFarm : null;
                break;
            default:
                checked = binding.lastSwitch.isChecked();
                field = viewModel != null ? viewModel.registerWeight : null;
                break;
        }
        if (field != null) {
            field.set(checked);
        }
    }
}
