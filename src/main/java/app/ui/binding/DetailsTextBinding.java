package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import N0.f_2;
import N0.z_2;
import app.pigs.LabelViewModel;
import app.pigs.SurveyNavigationViewModel;

/**
 * Base for four text views, stored by position as title, subtitle, value and hint. For example,
 * detailsText becomes subtitleView and subtitleText becomes hintView.
 */
public abstract class DetailsTextBinding extends z_2 {
    public DetailsTextBinding(f_2 _bindingComponent, View _root, TextView txtPairTextBoldPairsDetailBodyTxtPairKey, TextView detailsText, TextView txtPairTextBoldPairsDetailBodyTxtPairKey2, TextView subtitleText) {
        super(4, _root, _bindingComponent);
        this.titleView = txtPairTextBoldPairsDetailBodyTxtPairKey;
        this.subtitleView = detailsText;
        this.valueView = txtPairTextBoldPairsDetailBodyTxtPairKey2;
        this.hintView = subtitleText;
    }

    public abstract void setViewModel(LabelViewModel ViewModel);

    public LabelViewModel viewModel;
    public SurveyNavigationViewModel stateModel;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView hintView;
}
