/*
 * Holds an image card's views for data binding: the image, the card and three text views, each
 * passed in by the constructor and kept final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final MaterialCardView cardView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;

    public AbstractCardBinding(DataBindingComponent bindingComponent, View view, ImageView image, MaterialCardView card, TextView title, TextView subtitle, TextView detail) {
        // The zero tells the base binding that no observable fields are tracked, so no
        // field-change slots are set aside.
        super(bindingComponent, view, 0);
        this.imageView = image;
        this.cardView = card;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.detailView = detail;
    }
}
