/*
 * Pushes edits from a transport screen's input views back into view-model LiveData, one listener
 * instance per input. listenerId picks the branch: 0 parses the weight input into the weight
 * LiveData, and any other id copies the text input's string into the stats text LiveData.
 */
package app.ui.binding;

import app.pigs.WeightUnitViewModel2;
import app.pigs.TransportStatsViewModel;
import app.bindings.NumberTextAdapter;
import app.databinding.text.TextViewUtils;
import androidx.databinding.InverseBindingListener;

public final class LiveDataUpdater
  implements InverseBindingListener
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
  public final void onChange()
  {
    // Each branch does nothing when the view model or its LiveData is null, so an edit made before
    // the variable is set is dropped.
    switch (listenerId) {
    case 0:
      {
        TransportCompleteBaseBinding localBinding = binding;
        String text = TextViewUtils.getText(localBinding.weightInput);
        WeightUnitViewModel2 viewModel = localBinding.weightViewModel;
        if (viewModel != null) {
          androidx.lifecycle.LiveData weight = viewModel.weight;
          if (weight != null) {
            // The current weight is read before the write and passed with the text to parseNumber,
            // whose result replaces it; the cast requires the LiveData to be a MutableLiveData.
            Float value = (Float) weight.getValue();
            ((androidx.lifecycle.MutableLiveData) weight).setValue(NumberTextAdapter.parseNumber(localBinding.weightInput, value, text));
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
          androidx.lifecycle.LiveData liveText = viewModel.text;
          if (liveText != null) {
            ((androidx.lifecycle.MutableLiveData) liveText).setValue(text);
          }
        }
        return;
      }
    }
  }
}
