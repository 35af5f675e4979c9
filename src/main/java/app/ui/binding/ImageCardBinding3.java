/*
 * Keeps the five views of an image card (card, title, icon, button and item list) in final fields
 * that the constructor sets once. It declares no bound variables and no abstract setters, so it
 * only carries view handles.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class ImageCardBinding3 extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    public final MaterialCardView cardRoot;
    public final TextView titleText;
    public final ImageView iconImage;
    public final MaterialButton actionButton;
    /**
     * Stored as passed; nothing here sets an adapter or layout manager on it.
     */
    public final RecyclerView itemList;

    public ImageCardBinding3(
            final DataBindingComponent component,
            final View root,
            final MaterialCardView cardRoot,
            final TextView titleText,
            final ImageView iconImage,
            final MaterialButton actionButton,
            final RecyclerView itemList
    ) {
        // Unlike the sibling bindings, this passes DEFAULT_FLAGS (0) to ViewDataBinding.
        super(component, root, DEFAULT_FLAGS);
        this.cardRoot = cardRoot;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.itemList = itemList;
    }

}
