/*
 * Abstract base for a bound card: it holds the card view and the item variable and leaves
 * setItem() to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import app.pigs.PigDetailViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for an item card with item data
 */
public abstract class ItemCardBinding extends ViewDataBinding {
    // Instance variables
    @NonNull public final MaterialCardView cardView;
    
    public PigDetailViewModel item;

    public ItemCardBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull MaterialCardView cardView
    ) {
        // Zero observable slots are reserved with the base binding.
        super(bindingComponent, root, 0);
        
        this.cardView = cardView;
    }

    // Abstract setter, implemented by the subclass
    public abstract void setItem(@Nullable PigDetailViewModel item);
}
