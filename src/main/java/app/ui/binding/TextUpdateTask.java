package app.ui.binding;

import app.bindings.NumberTextAdapter;
import app.pigs.CounterViewModel2;

/**
 * Writes the text edited in a stepper field back to the matching value of the view model.
 */
public final class TextUpdateTask implements N0.h {
    public final int mode;
    public final StepperBinding binding;

    public TextUpdateTask(final StepperBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public final void Q() {
        // Mode 0 edits the min value. Every other mode value, not only 1, edits the max value.
        switch (this.mode) {
            case 0:
                {
                    StepperBinding binding = this.binding;
                    String text = N2.y5_2.a(binding.minText);
                    CounterViewModel2 viewModel = binding.viewModel;
                    // Without a view model or live data the edited text is dropped and nothing is
                    // written.
                    if (viewModel != null) {
                        androidx.lifecycle.F_2 minValue = viewModel.minValue;
                        if (minValue != null) {
                            // The current value is passed to parseNumber along with the text, and
                            // the result replaces that value.
                            Integer value = (Integer) minValue.d();
                            minValue.k(NumberTextAdapter.parseNumber(binding.minText, value, text));
                        }
                    }
                    return;
                }
            default:
                {
                    StepperBinding binding = this.binding;
                    String text = N2.y5_2.a(binding.maxText);
                    CounterViewModel2 viewModel = binding.viewModel;
                    if (viewModel != null) {
                        androidx.lifecycle.F_2 maxValue = viewModel.maxValue;
                        if (maxValue != null) {
                            Integer value = (Integer) maxValue.d();
                            maxValue.k(NumberTextAdapter.parseNumber(binding.maxText, value, text));
                        }
                    }
                    return;
                }
        }
    }
}
