package app.ui.binding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import N0.f_2;
import N0.z_2;
import app.pigs.PigDetailViewModel;
import app.model.state.PigSelectionLoader;

/**
 * Base binding for a selectable card whose content is itself a binding. Subclasses must implement
 * both setters; card and content never change after construction.
 */
public abstract class CardSelectionBinding extends z_2 {

    public static final int NONE;
    public PigSelectionLoader cardModel;
    public PigDetailViewModel detailState;
    public final MaterialCardView card;
    public final z_2 content;

    static {
        NONE = 0;
    }

    public CardSelectionBinding(f_2 bindingComponent, View view, MaterialCardView materialCardView, z_2 contentBinding) {
        super(3, view, bindingComponent);
        this.card = materialCardView;
        this.content = contentBinding;
    }

    public abstract void setCardModel(PigSelectionLoader pigSelectionLoader);

    public abstract void setDetailState(PigDetailViewModel pigDetailViewModel);
}
