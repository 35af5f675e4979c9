package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.pigs.LabelViewModel;
import app.pigs.WeaningViewModel;
import app.pigs.PigDetailViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views shared by weight layouts; subclasses implement the setters for the three model
 * fields.
 */
public abstract class WeightBindingBase extends ViewDataBinding {
    public PigDetailViewModel partialWeight;
    public WeaningViewModel weightInput;
    public LabelViewModel weightSummary;
    public final TextView unitLabel;
    public final TextView valueLabel;
    public final TextView noteLabel;
    public final TextView totalLabel;
    public final BaseImageBinding manualWeightBinding;
    public final TextView hintLabel;

    public abstract void setPartialWeight(PigDetailViewModel partialWeightViewModel);

    public abstract void setWeightInput(WeaningViewModel pigDetailViewModel);

    public abstract void setWeightSummary(LabelViewModel labelViewModel);

    /** The activity the weaning layout calls back into (its actionCallbacks variable). */
    public eu.renrinex.android.WeaningActivity actionCallbacks;

    public void setActionCallbacks(eu.renrinex.android.WeaningActivity actionCallbacks) {
        this.actionCallbacks = actionCallbacks;
    }

    /**
     * Views are positional: the first four text views are unit, value, note and total, then the
     * image binding, then hint. i goes straight to ViewDataBinding.
     */
    public WeightBindingBase(DataBindingComponent bindingComponent, View view, int i, TextView textView, TextView textView2, TextView textView3, TextView textView4, BaseImageBinding baseImageBinding, TextView textView5) {
        super(bindingComponent, view, i);
        this.unitLabel = textView;
        this.valueLabel = textView2;
        this.noteLabel = textView3;
        this.totalLabel = textView4;
        this.manualWeightBinding = baseImageBinding;
        this.hintLabel = textView5;
    }
}
