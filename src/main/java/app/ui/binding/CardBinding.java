/*
 * Abstract data-binding base for a card layout. It keeps the root CardView and a nested
 * EditRecordBinding as final fields, and its super call reserves one local observed-field slot for
 * a generated subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final CardView cardView;
    public final EditRecordBinding innerBinding;

    static {
        DEFAULT_VALUE = 0;
    }

    public CardBinding(DataBindingComponent component, View view, CardView cardView, EditRecordBinding editRecordBinding) {
        super(component, view, 1);
        this.cardView = cardView;
        this.innerBinding = editRecordBinding;
    }
}
