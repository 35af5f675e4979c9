/*
 * Declares the abstract binding for a layout with three cards, their texts and icons, and a nested
 * action binding, plus a VolumeViewModel field for subclasses to set. The constructor stores the
 * views in the order given, so a view's parameter position decides which field it lands in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.pigs.VolumeViewModel;

public abstract class ThreeCardBinding2 extends ViewDataBinding {
    public static final int NO_ID = 0;
    public VolumeViewModel volumeViewModel;
    public final MaterialCardView volumeOneStaticCard;
    public final MaterialCardView volumeTwoStaticCard;
    public final MaterialCardView thirdCard;
    public final TextView volumeOneStaticIcon;
    public final ImageView volumeThirdIcon;
    public final TextView volumeOneStaticText;
    public final TextView volumeTwoStaticText;
    public final TextView thirdValue;
    public final TextView fourthValue;
    public final ImageView volumeFourthIcon;
    /**
     * A nested binding rather than a view; its own views and variables are reached through it.
     */
    public final VolumeActionBinding volumeClickListener;

    public ThreeCardBinding2(DataBindingComponent dataBindingComponent, View view, MaterialCardView materialCardView, MaterialCardView materialCardView2, MaterialCardView materialCardView3, TextView textView, ImageView imageView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, ImageView imageView2, VolumeActionBinding volumeActionBinding) {
        // One observable field is tracked for this layout.
        super(dataBindingComponent, view, 1);
        this.volumeOneStaticCard = materialCardView;
        this.volumeTwoStaticCard = materialCardView2;
        this.thirdCard = materialCardView3;
        // volumeOneStaticIcon is a TextView, so it takes the first text parameter rather than an
        // image view.
        this.volumeOneStaticIcon = textView;
        this.volumeThirdIcon = imageView;
        this.volumeOneStaticText = textView2;
        this.volumeTwoStaticText = textView3;
        this.thirdValue = textView4;
        this.fourthValue = textView5;
        this.volumeFourthIcon = imageView2;
        this.volumeClickListener = volumeActionBinding;
    }
}
