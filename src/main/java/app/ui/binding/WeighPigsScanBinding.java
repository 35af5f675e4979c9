/*
 * Abstract binding for the pig-weighing scan layout. It keeps the card, title, subtitle and icon
 * views and the included row binding, plus fragment and sync-model variables, and leaves
 * setViewModel to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.fragment.WeighPigsScanFragment;

import app.pigs.DeviceSyncViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WeighPigsScanBinding extends ViewDataBinding {
    public static final int defaultFlag = 0;
    public WeighPigsScanFragment fragment;
    public boolean hasPendingUpdate;
    public final MaterialCardView cardView;
    public final ImageView iconView;
    public final RippleRowBinding2 innerBinding;
    public final TextView subtitleView;
    public final TextView titleView;
    public DeviceSyncViewModel viewModel;

    public WeighPigsScanBinding(DataBindingComponent bindingComponent, View view, MaterialCardView materialCardView, TextView textView, TextView textView2, ImageView imageView, RippleRowBinding2 rippleRowBinding2) {
        // The 1 reserves one observed-field slot for a subclass's onFieldChange.
        super(bindingComponent, view, 1);
        this.cardView = materialCardView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.iconView = imageView;
        this.innerBinding = rippleRowBinding2;
    }

    public abstract void setViewModel(DeviceSyncViewModel deviceSyncViewModel);
}
