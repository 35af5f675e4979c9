/*
 * Declares the binding for the pig colour-group scan screen. It holds the scan view model, the
 * fragment and two boolean flags, and keeps the cards, texts and images set once in the
 * constructor. Several fields are aliases that point at views already held under another name.
 * Subclasses implement scan start, the scanning flag and the colour-group setter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.fragment.PigColorGroupScanFragment;


import app.pigs.DeviceSyncViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PigColorGroupScanBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public DeviceSyncViewModel colorGroup;
    public PigColorGroupScanFragment fragment;
    /**
     * Plain fields, and only isScanning has an abstract setter here. Setting isLoading directly
     * therefore does not by itself request a rebind.
     */
    public boolean isLoading;
    public boolean isScanning;
    public final Button actionButton;
    public final MaterialCardView detailCard;
    public final TextView titleText;
    public final ImageView iconImage;
    public final MaterialCardView summaryCard;
    public final TextView subtitleText;
    public final TextView rippleContainer;
    public final ImageView statusImage;
    public final PartialScanPigSmallBinding pigInfoBinding;
    /**
     * Header above the next-pig message; the countdown badge is drawn on it.
     */
    public final TextView grabNextPigHeader;
    /** Views under the names their users call them by. */
    public final PartialScanPigSmallBinding pigInfo;

    public PigColorGroupScanBinding(DataBindingComponent bindingComponent, View view, Button button, MaterialCardView materialCardView, TextView textView, ImageView imageView, MaterialCardView materialCardView2, TextView textView2, TextView textView3, ImageView imageView2, PartialScanPigSmallBinding detailBinding) {
        // One observable slot is reserved.
        super(bindingComponent, view, 1);
        this.actionButton = button;
        this.detailCard = materialCardView;
        this.titleText = textView;
        this.iconImage = imageView;
        this.summaryCard = materialCardView2;
        this.subtitleText = textView2;
        this.rippleContainer = textView3;
        this.statusImage = imageView2;
        this.pigInfoBinding = detailBinding;
        // pigInfo and pigInfoBinding hold the same included binding.
        this.pigInfo = detailBinding;
        // grabNextPigHeader is the same TextView as subtitleText, so text or badges set on one
        // appear on the other.
        this.grabNextPigHeader = textView2;
    }

    public abstract void onScanStarted();

    public abstract void setScanning(boolean scanning);

    public abstract void setColorGroupState(DeviceSyncViewModel colorGroup);
}
