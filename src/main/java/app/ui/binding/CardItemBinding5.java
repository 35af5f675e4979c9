/*
 * Abstract data-binding base for a card layout that wraps an included item binding, keeping the
 * MaterialCardView and the nested PigItemBaseBinding as fields for subclasses.
 */
package app.ui.binding;

import android.view.View;


import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding5 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialCardView card;

    public final PigItemBaseBinding contentBinding;

    static {
        DEFAULT_VALUE = 0;
    }

    public CardItemBinding5(DataBindingComponent bindingComponent, View view, MaterialCardView materialCardView, PigItemBaseBinding pigItemBaseBinding) {
        // One observable local field is reserved for subclass registrations; the nested binding is
        // only stored here.
        super(bindingComponent, view, 1);
        this.card = materialCardView;
        this.contentBinding = pigItemBaseBinding;
    }
}
