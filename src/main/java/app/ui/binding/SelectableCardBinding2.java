/*
 * Abstract binding for a selectable card built from a header binding, a container and the card
 * view, with one observable slot. Subclasses implement the four setters for details, selection,
 * click listener and item. The selection is held as a plain boolean in mSelected.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

import app.model.state.TransportPigViewModel;
import app.pigs.LabelViewModel;
import app.ui4.ActivityClickHandler;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SelectableCardBinding2 extends ViewDataBinding {
    public TransportPigViewModel mItem;
    public boolean mSelected;
    public LabelViewModel mDetails;
    public ActivityClickHandler mState;
    /**
     * The header is a binding of its own, so its variables are set through this field.
     */
    public final SummaryCardBinding4 mHeader;
    public final LinearLayout container;
    public final MaterialCardView cardView;

    public SelectableCardBinding2(DataBindingComponent bindingComp, View view, SummaryCardBinding4 mHeader, LinearLayout container,
            MaterialCardView cardView) {
        super(bindingComp, view, 1);
        this.mHeader = mHeader;
        this.container = container;
        this.cardView = cardView;
    }

    public abstract void setDetails(LabelViewModel details);

    public abstract void setSelected(boolean selected);

    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    public abstract void setItem(TransportPigViewModel item);
}
