/*
 * Abstract data-binding holder for a scrolling card layout. It keeps final references to its card,
 * title, image, scroll view and a nested DashboardBinding, plus public item fields that concrete
 * subclasses fill through the four abstract setters. The constructor stores each view once, then
 * exposes two of them under a second name: summaryContent is the same binding object as
 * mboundView1, and moreAction is the same card as cardView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.pigs.PigDetailViewModel;
import app.pigs.SelectedPigHolder;
import app.pigs.SowCardSummaryViewModel;
import app.pigs.StatsViewModel;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollCardBinding extends ViewDataBinding {
    /**
     * No setter for viewModel is declared in this class, unlike the four item fields below.
     */
    public SowCardSummaryViewModel viewModel;
    public SelectedPigHolder primaryItem;
    public PigDetailViewModel secondaryItem;
    public SelectedPigHolder tertiaryItem;
    public StatsViewModel summaryItem;

    public abstract void setPrimaryItem(SelectedPigHolder primaryItem);

    public abstract void setSecondaryItem(PigDetailViewModel secondaryItem);

    public abstract void setTertiaryItem(SelectedPigHolder tertiaryItem);

    public abstract void setSummaryItem(StatsViewModel summaryItem);

    /**
     * Fixed at 0 by the static initializer.
     */
    public static final int DEFAULT_ID;
    static {
        DEFAULT_ID = 0;
    }

    public final ImageView imageView;
    public final DashboardBinding mboundView1;
    public final MaterialCardView cardView;
    public final TextView titleView;
    public final ScrollView scrollView;
    /** Views under the names their users call them by. */
    public final DashboardBinding summaryContent;
    public final MaterialCardView moreAction;

    public ScrollCardBinding(DataBindingComponent bindingComponent, View root, MaterialCardView cardView,
            TextView titleView, ImageView imageView, ScrollView scrollView,
            DashboardBinding mboundView1) {
        // The 1 passed to ViewDataBinding is the number of observable local fields a subclass can
        // register for change tracking.
        super(bindingComponent, root, 1);
        this.cardView = cardView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.mboundView1 = mboundView1;
        // These are aliases, not copies, so anything done through summaryContent or moreAction
        // acts on the same objects as mboundView1 and cardView.
        this.summaryContent = mboundView1;
        this.moreAction = cardView;
    }
}
