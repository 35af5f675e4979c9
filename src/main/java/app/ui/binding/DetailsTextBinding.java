/*
 * Abstract data-binding base for four text views, with a LabelViewModel bound through setViewModel
 * and a SurveyNavigationViewModel slot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.pigs.LabelViewModel;
import app.pigs.SurveyNavigationViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DetailsTextBinding extends ViewDataBinding {
    /**
     * Reserves four observable local fields. Views map by position, so detailsText becomes
     * subtitleView and subtitleText becomes hintView.
     */
    public DetailsTextBinding(DataBindingComponent _bindingComponent, View _root, TextView txtPairTextBoldPairsDetailBodyTxtPairKey, TextView detailsText, TextView txtPairTextBoldPairsDetailBodyTxtPairKey2, TextView subtitleText) {
        super(_bindingComponent, _root, 4);
        this.titleView = txtPairTextBoldPairsDetailBodyTxtPairKey;
        this.subtitleView = detailsText;
        this.valueView = txtPairTextBoldPairsDetailBodyTxtPairKey2;
        this.hintView = subtitleText;
    }

    public abstract void setViewModel(LabelViewModel ViewModel);

    public LabelViewModel viewModel;
    /**
     * Unlike viewModel, stateModel has no abstract setter and is assigned directly.
     */
    public SurveyNavigationViewModel stateModel;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView hintView;
}
