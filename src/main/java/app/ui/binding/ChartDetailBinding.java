/*
 * Abstract binding holding the views of a chart detail screen: header texts and cards, a status
 * row, a footer, a statistics block of text views, two PatchedLineChart instances, a fragment
 * container, and empty, error and note texts. The constructor stores each view in a final field.
 * Three public view-model fields, each typed differently, are declared next to matching abstract
 * bind methods, so how models reach these views is decided entirely by a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import app.pigs.PigEventViewModel;
import app.pigs.SelectionViewModel4;
import app.pigs.StatsViewModel;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.charts.PatchedLineChart;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ChartDetailBinding extends ViewDataBinding {
    public final MaterialCardView bottomCard;
    public final TextView footerView;
    public final ImageView footerIcon;
    public final MaterialCardView chartCard;
    public final TextView chartTitleView;
    public final TextView chartLabelView;
    public final TextView chartValueView;
    public final TextView statTopView;
    public final TextView statBottomView;
    public final TextView statMinView;
    public final TextView statMaxView;
    public final TextView statAvgView;
    public final TextView statCountView;
    public final TextView statSumView;
    public final TextView statMedianView;
    /**
     * The primary chart sits among the statistics views in constructor order, while the secondary
     * chart is passed with chartCardExtra near the end.
     */
    public final PatchedLineChart primaryChart;
    public final FragmentContainerView chartContainer;
    public final TextView emptyView;
    public final TextView errorView;
    public final MaterialCardView chartCardExtra;
    public final PatchedLineChart secondaryChart;
    public final TextView noteView;

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView labelView;
    public final TextView unitView;
    public final TextView statusView;
    public final ImageView statusIcon;
    public final TextView detailView;
    public final MaterialCardView topCard;
    public final MaterialCardView midCard;

    /**
     * None of the model fields is set by the constructor, so each stays null until something
     * assigns it.
     */
    public PigEventViewModel secondModel;
    /**
     * Defaults to false; this class never changes it.
     */
    public boolean hasPendingRefresh;
    public SelectionViewModel4 thirdModel;
    public StatsViewModel firstModel;

    public static final int defaultDetailIndex = 0;

    /**
     * Parameters arrive in a different order from the field declarations: header, status, footer,
     * chart card, statistics, charts, then trailing texts. Each is assigned by name, so reordering
     * parameters means checking every assignment below.
     */
    public ChartDetailBinding(DataBindingComponent bindingComponent,
                                 View view,
                                 TextView titleView,
                                 TextView subtitleView,
                                 TextView valueView,
                                 TextView unitView,
                                 TextView labelView,
                                 TextView detailView,
                                 MaterialCardView topCard,
                                 MaterialCardView midCard,
                                 TextView statusView,
                                 ImageView statusIcon,
                                 MaterialCardView bottomCard,
                                 TextView footerView,
                                 ImageView footerIcon,
                                 MaterialCardView chartCard,
                                 TextView chartTitleView,
                                 TextView chartLabelView,
                                 TextView chartValueView,
                                 TextView statTopView,
                                 TextView statBottomView,
                                 TextView statMinView,
                                 TextView statMaxView,
                                 TextView statAvgView,
                                 TextView statCountView,
                                 TextView statSumView,
                                 TextView statMedianView,
                                 PatchedLineChart primaryChart,
                                 FragmentContainerView chartContainer,
                                 TextView emptyView,
                                 TextView errorView,
                                 MaterialCardView chartCardExtra,
                                 PatchedLineChart secondaryChart,
                                 TextView noteView) {
        // Reserves 14 observable local-field slots in the base class, which sizes its listener
        // storage from this count; any slot index a subclass registers must fall below it.
        super(bindingComponent, view, 14);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.unitView = unitView;
        this.labelView = labelView;
        this.detailView = detailView;
        this.topCard = topCard;
        this.midCard = midCard;

        this.statusView = statusView;
        this.statusIcon = statusIcon;
        this.footerView = footerView;
        this.footerIcon = footerIcon;
        this.chartCard = chartCard;
        this.chartTitleView = chartTitleView;
        this.chartLabelView = chartLabelView;
        this.chartValueView = chartValueView;
        this.statTopView = statTopView;
        this.statBottomView = statBottomView;
        this.statMinView = statMinView;
        this.statMaxView = statMaxView;
        this.statAvgView = statAvgView;
        this.statCountView = statCountView;
        this.statSumView = statSumView;
        this.statMedianView = statMedianView;
        this.primaryChart = primaryChart;
        this.chartContainer = chartContainer;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.chartCardExtra = chartCardExtra;
        this.secondaryChart = secondaryChart;
        this.noteView = noteView;
        // bottomCard is assigned last although it is declared first; the order is harmless because
        // nothing reads these fields during construction.
        this.bottomCard = bottomCard;
    }

    /**
     * Hook for the StatsViewModel; what is stored and which views update is left to the
     * implementing subclass.
     */
    public abstract void bindFirstModel(StatsViewModel firstModel);

    /**
     * Hook for the PigEventViewModel, with the same contract as the other bind methods.
     */
    public abstract void bindSecondModel(PigEventViewModel secondModel);

    /**
     * Hook for the SelectionViewModel4, also implemented only by a subclass.
     */
    public abstract void bindThirdModel(SelectionViewModel4 thirdModel);
}
