package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.MainActivity;

import N0.f_2;
import N0.z_2;
import app.ui.holder.ScreenClickListener;

/**
 * Abstract holder for a card with a title and an icon. The activity is kept in mActivity.
 */
public abstract class ImageCardBinding extends z_2 {

    public final MaterialCardView cardView;
    public final TextView titleText;
    public final ImageView iconImage;
    public MainActivity mActivity;

    public ImageCardBinding(f_2 component, View root, MaterialCardView cardView, TextView titleText, ImageView iconImage) {
        super(0, root, component);
        this.cardView = cardView;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    /**
     * The item type is ScreenClickListener.
     */
    public abstract void setItem(ScreenClickListener item);
}
