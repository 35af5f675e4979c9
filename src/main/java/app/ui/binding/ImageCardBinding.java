/*
 * Abstract base for a card binding with a title, an icon image and a MainActivity reference;
 * subclasses take the bound ScreenClickListener through setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.MainActivity;

import app.ui.holder.ScreenClickListener;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {

    public final MaterialCardView cardView;
    public final TextView titleText;
    public final ImageView iconImage;
    public MainActivity mActivity;

    public ImageCardBinding(DataBindingComponent component, View root, MaterialCardView cardView, TextView titleText, ImageView iconImage) {
        // The 0 gives this binding no observable local fields of its own.
        super(component, root, 0);
        this.cardView = cardView;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    public abstract void setItem(ScreenClickListener item);
}
