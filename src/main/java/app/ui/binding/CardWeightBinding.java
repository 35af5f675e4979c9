/*
 * Declares an abstract binding for a weight card: a MaterialCardView holding a label TextView and
 * a value TextView. Subclasses implement the setters for the weight model and spec that fill it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.model.state.GroupInfoViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardWeightBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final MaterialCardView cardView;
    public final TextView labelView;
    /**
     * mWeightModel and mWeightSpec are not assigned here; they stay null until the subclass
     * setters store them.
     */
    public GroupInfoViewModel mWeightModel;
    public LabelViewModel mWeightSpec;
    public final TextView valueView;

    public CardWeightBinding(DataBindingComponent bindingComponent, View view, TextView textView, TextView textView2, MaterialCardView materialCardView) {
        // The 3 is the count of observable fields; the first TextView becomes the label, the
        // second the value.
        super(bindingComponent, view, 3);
        this.cardView = materialCardView;
        this.labelView = textView;
        this.valueView = textView2;
    }

    public abstract void setWeightModel(GroupInfoViewModel groupInfoViewModel);

    public abstract void setWeightSpec(LabelViewModel labelViewModel);
}
