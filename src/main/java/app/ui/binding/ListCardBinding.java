/*
 * Abstract binding for a card with a title, an icon, a switch and a nested RecyclerView, plus two
 * variables: a PigGroupViewModel2 item model and an expanded flag. Subclasses implement
 * setExpanded, and the constructor only stores the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

import app.pigs.PigGroupViewModel2;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ListCardBinding extends ViewDataBinding {
    public static final int noFlags = 0;
    public final MaterialCardView card;
    public final RecyclerView itemList;
    public final CardView innerCard;
    public PigGroupViewModel2 itemModel;
    public boolean expanded;
    public final ImageView iconView;
    public final MaterialSwitch toggleSwitch;
    public final TextView titleView;

    public abstract void setExpanded(boolean expanded);

    public ListCardBinding(DataBindingComponent bindingComponent, View view, MaterialCardView materialCardView, TextView textView, ImageView imageView, RecyclerView recyclerView, CardView cardView, MaterialSwitch materialSwitch) {
        // Declares two local observable fields to ViewDataBinding.
        super(bindingComponent, view, 2);
        this.card = materialCardView;
        this.titleView = textView;
        this.iconView = imageView;
        this.itemList = recyclerView;
        this.innerCard = cardView;
        this.toggleSwitch = materialSwitch;
    }
}
