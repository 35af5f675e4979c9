/*
 * Abstract binding base for a selection card. It holds the card view and a generic content
 * binding, and it leaves cardModel and detailState as public fields behind abstract setters. It
 * declares three observable local fields.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import app.pigs.PigDetailViewModel;
import app.model.state.PigSelectionLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardSelectionBinding extends ViewDataBinding {

    public static final int NONE;
    public PigSelectionLoader cardModel;
    public PigDetailViewModel detailState;
    public final MaterialCardView card;
    public final ViewDataBinding content;

    static {
        NONE = 0;
    }

    public CardSelectionBinding(DataBindingComponent bindingComponent, View view, MaterialCardView materialCardView, ViewDataBinding contentBinding) {
        // Three local field slots are reserved for observation.
        super(bindingComponent, view, 3);
        this.card = materialCardView;
        this.content = contentBinding;
    }

    public abstract void setCardModel(PigSelectionLoader pigSelectionLoader);

    public abstract void setDetailState(PigDetailViewModel pigDetailViewModel);
}
