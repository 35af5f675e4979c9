/*
 * Holds the card view and the button of a small card layout; being abstract, it leaves all binding
 * logic to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class CardButtonBinding2 extends ViewDataBinding {

    public final CardView cardView;
    public final MaterialButton actionButton;
    public CardButtonBinding2(DataBindingComponent BindingComponent, View rootObject, CardView cardView, MaterialButton actionButton) {
        // Zero local slots: this type reserves no observables to listen to.
        super(BindingComponent, rootObject, 0);
        this.cardView = cardView;
        this.actionButton = actionButton;
    }


}
