/*
 * Holds the four views of a count card and the count value for a subclass to bind. It passes zero
 * local fields to ViewDataBinding, so it observes nothing itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * Layout binding base of CardCountBinding: its views, included bindings and variables.
 */
public abstract class BaseCountBinding extends ViewDataBinding {
    public final MaterialCardView cardView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    /**
     * Stays 0 until a subclass assigns it, for example through setCount.
     */
    protected int mCount;

    protected BaseCountBinding(Object bindingComponent, View root, MaterialCardView cardView,
            TextView firstText, TextView secondText, TextView thirdText) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setCount(int count);
}
