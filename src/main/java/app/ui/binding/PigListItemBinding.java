/*
 * Abstract binding base that holds a card, label, image, button and nested RecyclerView for
 * subclasses to bind; the 0 passed to the super constructor means it declares no observable local
 * fields.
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

public abstract class PigListItemBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final MaterialButton button;

    public final MaterialCardView cardView;

    public final ImageView image;

    public final TextView label;

    public final RecyclerView recyclerView;

    /**
     * Only stores the view references; bindingComponent and the root view go unchanged to
     * ViewDataBinding.
     */
    public PigListItemBinding(DataBindingComponent bindingComponent, View view, MaterialCardView materialCardView, TextView textView, ImageView imageView, MaterialButton materialButton, RecyclerView recyclerView) {
        super(bindingComponent, view, 0);
        this.cardView = materialCardView;
        this.label = textView;
        this.image = imageView;
        this.button = materialButton;
        this.recyclerView = recyclerView;
    }
}
