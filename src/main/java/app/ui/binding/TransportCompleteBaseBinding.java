package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import app.pigs.TransportStatsViewModel;
import app.pigs.WeightUnitViewModel2;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class TransportCompleteBaseBinding extends ViewDataBinding {
    public final TransportStatsViewModel statsViewModel;
    public final String textInput;
    public final String weightInput;
    public final WeightUnitViewModel2 weightViewModel;

    protected TransportCompleteBaseBinding(Object bindingComponent, View root, int localFieldCount, TransportStatsViewModel statsViewModel, String textInput, String weightInput, WeightUnitViewModel2 weightViewModel) {
        super(bindingComponent, root, localFieldCount);
        this.statsViewModel = statsViewModel;
        this.textInput = textInput;
        this.weightInput = weightInput;
        this.weightViewModel = weightViewModel;
    }
}
