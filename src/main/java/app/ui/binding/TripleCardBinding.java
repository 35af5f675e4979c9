/*
 * Abstract binding base for a layout of three cards, each with a title TextView and an ImageView,
 * stored as fields grouped by card for subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TripleCardBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    /**
     * Each card is followed by its title and icon, in the same order as the constructor arguments.
     */
    public final MaterialCardView firstCard;
    public final TextView firstTitle;
    public final ImageView firstIcon;

    public final MaterialCardView secondCard;
    public final TextView secondTitle;
    public final ImageView secondIcon;

    public final MaterialCardView thirdCard;
    public final TextView thirdTitle;
    public final ImageView thirdIcon;

    static {
        DEFAULT_VALUE = 0;
    }

    public TripleCardBinding(DataBindingComponent bindingComponent, View view, MaterialCardView materialCardView, TextView textView, ImageView imageView, MaterialCardView materialCardView2, TextView textView2, ImageView imageView2, MaterialCardView materialCardView3, TextView textView3, ImageView imageView3) {
        // Zero observable local fields: this base registers nothing, and the views are stored as
        // passed.
        super(bindingComponent, view, 0);
        this.firstCard = materialCardView;
        this.firstTitle = textView;
        this.firstIcon = imageView;
        this.secondCard = materialCardView2;
        this.secondTitle = textView2;
        this.secondIcon = imageView2;
        this.thirdCard = materialCardView3;
        this.thirdTitle = textView3;
        this.thirdIcon = imageView3;
    }
}
