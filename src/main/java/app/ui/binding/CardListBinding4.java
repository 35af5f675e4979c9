/*
 * Holds the views of a card for subclasses to bind: a title, an icon, a RecyclerView and an inner
 * card. It also keeps a PigSelectionViewModel slot for them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.pigs.PigSelectionViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardListBinding4 extends ViewDataBinding {
    public static final int NONE = 0;
    public final CardView innerCardView;
    public final ImageView iconView;
    public final MaterialCardView cardView;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    /**
     * Nothing in this class assigns it, so it stays null until a subclass or caller sets it.
     */
    public PigSelectionViewModel viewModel;

    public CardListBinding4(DataBindingComponent _bindingComponent, View _root, MaterialCardView cardView, TextView titleView, ImageView iconView, RecyclerView recyclerView, CardView childCard) {
        // Reserves zero observed-field slots. The childCard argument is stored as innerCardView.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.innerCardView = childCard;
    }
}
