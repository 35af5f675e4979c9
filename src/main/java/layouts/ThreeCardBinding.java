package layouts;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

/**
 * Binding of the layout fragment_round_up_summary: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class ThreeCardBinding extends ViewDataBinding {
    public final android.view.View firstCard;
    public final android.widget.TextView firstValue;
    public final android.view.View secondCard;
    public final TextView secondValue;
    public final android.view.View thirdCard;
    public final android.widget.TextView thirdValue;

    protected ThreeCardBinding(Object bindingComponent, View root, int localFieldCount, android.view.View firstCard, android.widget.TextView firstValue, android.view.View secondCard, TextView secondValue, android.view.View thirdCard, android.widget.TextView thirdValue) {
        super(bindingComponent, root, localFieldCount);
        this.firstCard = firstCard;
        this.firstValue = firstValue;
        this.secondCard = secondCard;
        this.secondValue = secondValue;
        this.thirdCard = thirdCard;
        this.thirdValue = thirdValue;
    }
}
