package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * Holds one card view, fixed at construction.
 */
public abstract class CardViewBinding extends N0.z_2 {
    public static final int NO_ID = 0;

    public final CardView cardView;

    public CardViewBinding(N0.f_2 bindingComponent, View view, CardView cardView) {
        super(0, view, bindingComponent);
        this.cardView = cardView;
    }
}
