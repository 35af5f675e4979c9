package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * View holder for the summary card's card, title, subtitle and icon, with no inputs of its own.
 */
public abstract class PigSummaryBinding extends ViewDataBinding {
    public static final int defaultFlag = 0;
    public boolean hasPendingUpdate;
    public final MaterialCardView cardView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    public PigSummaryBinding(DataBindingComponent bindingComponent, View view, MaterialCardView materialCardView, TextView textView, TextView textView2, ImageView imageView) {
        // 0: this card observes no fields.
        super(bindingComponent, view, 0);
        this.cardView = materialCardView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.iconView = imageView;
    }
}
