/*
 * Abstract data binding base that only keeps the layout's CardView for subclasses; the 0 passed to
 * the super constructor declares no observable local fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardViewBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final CardView cardView;

    public CardViewBinding(DataBindingComponent bindingComponent, View view, CardView cardView) {
        super(bindingComponent, view, 0);
        this.cardView = cardView;
    }
}
