package app.ui.binding;

import app.pigs.WeightUnitViewModel2;
import app.pigs.TransportStatsViewModel;
import app.bindings.NumberTextAdapter;
import app.databinding.text.TextViewUtils;

public final class LiveDataUpdater
  implements N0.h
{
  public final int listenerId;
  public final TransportCompleteBinding binding;

  public LiveDataUpdater(TransportCompleteBinding binding, int i)
  {
    this.listenerId = i;
    this.binding = binding;
  }

  // Writes the text edited in the view back into the view model's LiveData.
  @Override
  public final void Q()
  {
    // Listener id 0 handles the weight input; every other id handles the text input.
    switch (listenerId) {
    case 0:
      {
        TransportCompleteBaseBinding localBinding = binding;
        String text = TextViewUtils.getText(localBinding.weightInput);
        WeightUnitViewModel2 viewModel = localBinding.weightViewModel;
        if (viewModel != null) {
          androidx.lifecycle.F_2 weight = viewModel.weight;
          // Nothing is written when the view model or its LiveData is null.
          if (weight != null) {
            Float value = (Float) weight.d();
            // The current value is passed to parseNumber along with the edited text.
            weight.k(NumberTextAdapter.parseNumber(localBinding.weightInput, value, text));
          }
        }
        return;
      }
    default:
      {
        TransportCompleteBaseBinding localBinding = binding;
        String text = TextViewUtils.getText(localBinding.textInput);
        TransportStatsViewModel viewModel = localBinding.statsViewModel;
        if (viewModel != null) {
          androidx.lifecycle.F_2 liveText = viewModel.text;
          if (liveText != null) {
            // The edited text is stored as it is, without parsing.
            liveText.k(text);
          }
        }
        return;
      }
    }
  }
}
