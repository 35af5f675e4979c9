/*
 * Abstract binding for a card with three text views, holding a count and a subtitle, with setCount
 * left to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryCardBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public int mCount;

    public String mSubtitle;

    public final MaterialCardView cardView;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    static {
        DEFAULT_VALUE = 0;
    }

    public SummaryCardBinding(DataBindingComponent _bindingComponent, View _root, MaterialCardView cardView, TextView firstText, TextView secondText, TextView thirdText) {
        // No local field slots are reserved, so nothing here is observed through field
        // registration; the constructor only stores the four views.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setCount(int count);
}
