/*
 * Abstract binding for a card that shows a title, an icon and a nested RecyclerView list. The
 * constructor only stores the four views a subclass takes from the layout and watches no
 * observable fields. CardListWithHeaderBinding is the subclass that maps these views and draws the
 * icon.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class CardListItemBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;

    public final MaterialCardView cardView;

    public final ImageView iconView;

    public final RecyclerView itemList;

    public final TextView titleText;

    static {
        DEFAULT_ID = 0;
    }

    public CardListItemBinding(DataBindingComponent bindingComponent, View root, MaterialCardView cardView,
            TextView titleText, ImageView iconView, RecyclerView itemList) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.titleText = titleText;
        this.iconView = iconView;
        this.itemList = itemList;
    }

}
