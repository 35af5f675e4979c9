package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * A card wrapping one nested EditRecordBinding. Both references are final and set once.
 */
public abstract class CardBinding extends N0.z_2 {
    public static final int DEFAULT_VALUE;
    public final CardView cardView;
    public final EditRecordBinding innerBinding;

    static {
        DEFAULT_VALUE = 0;
    }

    public CardBinding(N0.f_2 component, View view, CardView cardView, EditRecordBinding editRecordBinding) {
        super(1, view, component);
        this.cardView = cardView;
        this.innerBinding = editRecordBinding;
    }
}
