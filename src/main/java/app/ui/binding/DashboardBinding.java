/*
 * Abstract binding base for a statistics dashboard layout. It holds the layout's text views, three
 * CardViews, a BarChart and two nested bindings as final fields, plus five view-model variables
 * that a generated subclass fills through the abstract setters. The super call reserves 21
 * observed-field slots for whatever the subclass watches. Nothing here reads or writes the views;
 * the class only fixes which view each name points to.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.github.mikephil.charting.charts.BarChart;

import app.pigs.PigDetailViewModel;
import app.pigs.SelectedPigHolder;
import app.pigs.SowCardSummaryViewModel;
import app.pigs.StatsViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DashboardBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView dateText;
    public final TextView countText;
    public final TextView averageText;
    public final TextView minText;
    public final TextView maxText;
    public final TextView totalText;
    public final TextView percentText;
    public final TextView trendText;
    public final TextView noteText;
    public final TextView footerText;
    /**
     * Nested binding for an included layout, exposed so its own variables can be set.
     */
    public final TextStatsBinding summaryBinding;
    public final TextView detailText;
    public final TextView detailValueText;
    public final CardView detailCard;
    public final TextView statusText;
    public final TextView changeText;
    public final TextView changeValueText;
    public final CountSummaryBinding2 headerBinding;
    public final TextView emptyText;
    public final TextView emptyHintText;
    public final TextView errorText;
    public final CardView errorCard;
    public final TextView retryText;
    public final CardView chartCard;
    public final BarChart barChart;
    public final TextView legendText;
    /** Views under the names their users call them by. */
    public final CardView firstButton;
    public final CardView secondButton;
    public final CardView thirdButton;
    public final CardView firstAction;
    public final CardView secondAction;
    public final CardView thirdAction;
    /**
     * Variables kept for the subclass. primaryStats and secondaryStats share the SelectedPigHolder
     * type, so callers must pick the setter by role, not by type.
     */
    public SowCardSummaryViewModel summaryState;
    public SelectedPigHolder primaryStats;
    public PigDetailViewModel recordItem;
    public SelectedPigHolder secondaryStats;
    public StatsViewModel periodSelection;

    /**
     * Arguments are positional and must follow this order. The three CardView parameters go to
     * detailCard, errorCard and chartCard in turn; summaryBinding comes right after footerText,
     * and headerBinding right after changeValueText.
     */
    public DashboardBinding(DataBindingComponent component, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextStatsBinding textStatsBinding, TextView textView14, TextView textView15, CardView cardView, TextView textView16, TextView textView17, TextView textView18, CountSummaryBinding2 countSummaryBinding, TextView textView19, TextView textView20, TextView textView21, CardView cardView2, TextView textView22, CardView cardView3, BarChart barChart, TextView textView23) {
        super(component, view, 21);
        this.titleText = textView;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.dateText = textView4;
        this.countText = textView5;
        this.averageText = textView6;
        this.minText = textView7;
        this.maxText = textView8;
        this.totalText = textView9;
        this.percentText = textView10;
        this.trendText = textView11;
        this.noteText = textView12;
        this.footerText = textView13;
        this.summaryBinding = textStatsBinding;
        this.detailText = textView14;
        this.detailValueText = textView15;
        this.detailCard = cardView;
        this.statusText = textView16;
        this.changeText = textView17;
        this.changeValueText = textView18;
        this.headerBinding = countSummaryBinding;
        this.emptyText = textView19;
        this.emptyHintText = textView20;
        this.errorText = textView21;
        this.errorCard = cardView2;
        this.retryText = textView22;
        this.chartCard = cardView3;
        this.barChart = barChart;
        this.legendText = textView23;
        // Each alias is the same object as a card above: firstButton and firstAction are
        // detailCard, the second pair is errorCard, and the third pair is chartCard. Setting a
        // listener or visibility through any of these names affects the one shared card.
        this.firstButton = cardView;
        this.secondButton = cardView2;
        this.thirdButton = cardView3;
        this.firstAction = cardView;
        this.secondAction = cardView2;
        this.thirdAction = cardView3;
    }

    public abstract void setPrimaryStats(SelectedPigHolder selectedPigHolder);

    public abstract void setRecordItem(PigDetailViewModel pigDetailViewModel);

    public abstract void setSecondaryStats(SelectedPigHolder selectedPigHolder);

    public abstract void setSummaryState(SowCardSummaryViewModel sowCardSummaryViewModel);

    public abstract void setPeriodSelection(StatsViewModel statsViewModel);
}
