/*
 * Abstract binding for a grid of three MaterialCardViews, each paired with a title TextView and an
 * icon ImageView, plus a FeederViewModel field for a subclass to bind. The constructor passes zero
 * observed fields to ViewDataBinding. Assigning viewModel here neither marks bindings dirty nor
 * schedules a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import app.pigs.FeederViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardGridBinding extends ViewDataBinding {
    public static final int NO_FLAGS;

    @NonNull
    public final MaterialCardView cardOne;
    @NonNull
    public final TextView titleOne;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final MaterialCardView cardTwo;
    @NonNull
    public final TextView titleTwo;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final MaterialCardView cardThree;
    @NonNull
    public final TextView titleThree;
    @NonNull
    public final ImageView iconThree;

    public FeederViewModel viewModel;

    static {
        NO_FLAGS = 0;
    }

    public CardGridBinding(DataBindingComponent _bindingComponent, View _root, MaterialCardView cardOne, TextView titleOne, ImageView iconOne, MaterialCardView cardTwo, TextView titleTwo, ImageView iconTwo, MaterialCardView cardThree, TextView titleThree, ImageView iconThree) {
        super(_bindingComponent, _root, 0);
        this.cardOne = cardOne;
        this.titleOne = titleOne;
        this.iconOne = iconOne;
        this.cardTwo = cardTwo;
        this.titleTwo = titleTwo;
        this.iconTwo = iconTwo;
        this.cardThree = cardThree;
        this.titleThree = titleThree;
        this.iconThree = iconThree;
    }

}
