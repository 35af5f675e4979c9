/*
 * Abstract data-binding base for a card that holds a title and a subtitle text, an icon, the card
 * container and four material buttons, plus a mutable view-model slot. Its constructor only stores
 * the views it is handed, so each subclass decides which inflated view fills which role.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.pigs.SowCardViewModel2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG;

    public SowCardViewModel2 viewModel;

    public final TextView titleView;

    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final MaterialButton thirdButton;

    public final MaterialButton fourthButton;

    public final TextView subtitleView;

    public final ImageView iconView;

    public final MaterialCardView cardView;

    static {
        DEFAULT_FLAG = 0;
    }

    public CardBaseBinding(DataBindingComponent bindingComponent,
                           View this_,
                           TextView title,
                           MaterialButton iconTint,
                           MaterialButton statePersist,
                           MaterialButton category,
                           MaterialButton typeMinWidth,
                           TextView strategyClass,
                           ImageView navigator,
                           MaterialCardView ring1) {
        // The final argument tells ViewDataBinding to reserve one local field id for observable
        // registrations.
        super(bindingComponent, this_, 1);
        this.titleView = title;
        // Buttons are assigned by parameter position, not by parameter name: the fourth
        // constructor argument becomes firstButton, and so on through fourthButton.
        this.firstButton = iconTint;
        this.secondButton = statePersist;
        this.thirdButton = category;
        this.fourthButton = typeMinWidth;
        this.subtitleView = strategyClass;
        this.iconView = navigator;
        this.cardView = ring1;
    }
}
