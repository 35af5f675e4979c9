/*
 * Abstract binding for a summary layout that holds its cards, texts, icons, scroll view and two
 * included layout bindings, plus fields for the view models and the fragment that a subclass
 * binds. The constructor passes 5 as the local field count, giving subclasses five slots for
 * observing values. The abstract setters leave it to the subclass to store each value and request
 * a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.fragment.WeaningIntermediateSummaryFragment;

import app.pigs.DeviceSyncViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.SelectedPigHolder;
import app.pigs.SowCardSummaryViewModel;
import app.pigs.StatsViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WeaningIntermediateSummaryBinding extends ViewDataBinding {
    /** Read by users before inflating; no flags are set. */
    public static final int DEFAULT_FLAGS = 0;
    public SelectedPigHolder weanSummaryViewModel;
    public StatsViewModel sowSummaryViewModel;
    public PigDetailViewModel pigSummaryViewModel;
    public StatsViewModel weanedStatsViewModel;
    public DeviceSyncViewModel litterViewModel;
    public SowCardSummaryViewModel weaningViewModel;
    public WeaningIntermediateSummaryFragment weaningFragment;

    public WeaningIntermediateSummaryBinding(DataBindingComponent bindingComponent, View view, MaterialCardView materialCardView, TextView textView, ImageView imageView, MaterialCardView materialCardView2, TextView textView2, ImageView imageView2, MaterialCardView materialCardView3, ImageView imageView3, ActionRowBinding3 actionRowBinding3, TextView textView3, ScrollView scrollView, DashboardBinding linearProgressIndicator, TextView textView4, MaterialCardView materialCardView4, TextView textView5, ImageView imageView4) {
        // 5 is the number of observable local fields reserved for the subclass's change tracking.
        super(bindingComponent, view, 5);
        this.cardRoot = materialCardView;
        this.titleText = textView;
        this.titleIcon = imageView;
        this.secondaryCard = materialCardView2;
        this.secondaryText = textView2;
        this.secondaryIcon = imageView2;
        this.tertiaryCard = materialCardView3;
        this.tertiaryIcon = imageView3;
        // An included layout's binding is stored here, not a plain view.
        this.summaryContainer = actionRowBinding3;
        this.summaryText = textView3;
        this.scrollContainer = scrollView;
        // Also an included layout's binding, stored under a name that suggests a single view.
        this.progressBar = linearProgressIndicator;
        this.valueText = textView4;
        this.actionCard = materialCardView4;
        this.actionText = textView5;
        this.actionIcon = imageView4;
    }

    public abstract void setWeanSummary(SelectedPigHolder weanSummaryViewModel);
    public abstract void setSowSummary(StatsViewModel sowSummary);
    public abstract void setPigViewModel(PigDetailViewModel pigViewModel);
    public abstract void setLitterViewModel(DeviceSyncViewModel litterViewModel);
    public abstract void setWeaningSummary(SelectedPigHolder weaningViewModel);
    public abstract void setWeaningSummaryFragment(WeaningIntermediateSummaryFragment weaningFragment);

    public final MaterialCardView actionCard;
    public final TextView actionText;
    public final MaterialCardView cardRoot;
    public final ScrollView scrollContainer;
    public final MaterialCardView secondaryCard;
    public final MaterialCardView tertiaryCard;
    public final TextView valueText;

    public final ImageView actionIcon;
    public final ImageView secondaryIcon;
    public final ImageView tertiaryIcon;

    public final DashboardBinding progressBar;

    public final TextView secondaryText;
    public final TextView summaryText;
    public final TextView titleText;

    public final ActionRowBinding3 summaryContainer;

    public final ImageView titleIcon;

    /**
     * Has the same value as DEFAULT_FLAGS.
     */
    public static final int UNSET = 0;
}
