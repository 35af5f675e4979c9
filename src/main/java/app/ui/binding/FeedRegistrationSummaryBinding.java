/*
 * Abstract data-binding base for a feed-registration summary screen. It holds three card groups of
 * card, text and icon, an included header binding and a scroll view. It declares setters for the
 * fragment and the device-sync view model, which a concrete binding implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.pigs.DeviceSyncViewModel;
import app.pigs.FeederViewModel;
import app.ui.holder.DismissableListener;
import eu.renrinex.android.fragment.FeedRegistrationSummaryFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FeedRegistrationSummaryBinding extends ViewDataBinding {
    public static final int NONE;
    public FeederViewModel feeder;
    public DeviceSyncViewModel viewModel;
    public FeedRegistrationSummaryFragment fragment;
    public final ImageView detailIcon;
    public final TextView detailText;
    public final MaterialCardView detailCard;
    public final PartialScanPigSmallBinding headerBinding;
    public final ScrollView listScroll;
    public final ImageView summaryIcon;
    public final TextView summaryText;
    public final MaterialCardView summaryCard;
    public final ImageView titleIcon;
    public final TextView titleText;
    public final MaterialCardView titleCard;

    static {
        NONE = 0;
    }

    public abstract void setFragment(DismissableListener dismissableListener);

    public abstract void setViewModel(DeviceSyncViewModel deviceSyncViewModel);

    public FeedRegistrationSummaryBinding(DataBindingComponent bindingComponent, View view, MaterialCardView materialCardView, TextView textView, ImageView imageView, MaterialCardView materialCardView2, TextView textView2, ImageView imageView2, MaterialCardView materialCardView3, TextView textView3, ImageView imageView3, PartialScanPigSmallBinding actionRowBinding, ScrollView scrollView) {
        // Two observable local field slots are reserved for the concrete binding.
        super(bindingComponent, view, 2);
        // Arguments are taken as the title, summary and detail groups, each as card, text, icon,
        // then the header binding and the scroll view; passing them in another order attaches
        // views to the wrong fields.
        this.titleCard = materialCardView;
        this.titleText = textView;
        this.titleIcon = imageView;
        this.summaryCard = materialCardView2;
        this.summaryText = textView2;
        this.summaryIcon = imageView2;
        this.detailCard = materialCardView3;
        this.detailText = textView3;
        this.detailIcon = imageView3;
        this.headerBinding = actionRowBinding;
        this.listScroll = scrollView;
    }
}
