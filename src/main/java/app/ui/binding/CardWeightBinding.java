package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.model.state.GroupInfoViewModel;
import app.pigs.LabelViewModel;
import N0.f_2;
import N0.z_2;

/**
 * Subclasses implement the two setters. The constructor takes labelView and then valueView as its
 * two TextViews, followed by the card.
 */
public abstract class CardWeightBinding extends z_2 {
    public static final int DEFAULT_FLAGS = 0;
    public final MaterialCardView cardView;
    public final TextView labelView;
    public GroupInfoViewModel mWeightModel;
    public LabelViewModel mWeightSpec;
    public final TextView valueView;

    public CardWeightBinding(f_2 bindingComponent, View view, TextView textView, TextView textView2, MaterialCardView materialCardView) {
        super(3, view, bindingComponent);
        this.cardView = materialCardView;
        this.labelView = textView;
        this.valueView = textView2;
    }

    public abstract void setWeightModel(GroupInfoViewModel groupInfoViewModel);

    public abstract void setWeightSpec(LabelViewModel labelViewModel);
}
