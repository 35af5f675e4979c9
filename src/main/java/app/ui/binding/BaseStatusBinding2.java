/*
 * Abstract data-binding holder for a status card with a title, a detail text and a material status
 * text, built on databinding.BaseStatusBinding, which also receives the status text view. Each
 * view is stored under two names that point at the same instance, and bindStatusModel is routed
 * into the subclass's setLabelViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.pigs.AssignCodesViewModel;
import app.pigs.LabelViewModel;
import app.ui4.ActivityClickHandler;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class BaseStatusBinding2 extends databinding.BaseStatusBinding {
    /**
     * Bound variables for subclasses; this class neither assigns nor reads them.
     */
    public AssignCodesViewModel assignCodesViewModel;
    public LabelViewModel labelViewModel;
    public ActivityClickHandler clickHandler;
    public final TextView titleText;
    public final MaterialCardView card;
    public final TextView detailText;
    public final MaterialTextView statusText;
    /** The same views under the names the pen header binding reads them by. */
    public final TextView titleView;
    public final MaterialCardView cardView;
    public final TextView subtitleView;
    public final MaterialTextView badgeView;

    public abstract void setLabelViewModel(LabelViewModel labelViewModel);

    public abstract void setClickListener(View.OnClickListener onClickListener);

    /** The status (label) view model of databinding.BaseStatusBinding: the label view model. */
    @Override
    public void bindStatusModel(LabelViewModel statusModel) {
        // Overrides the superclass entry point so callers holding only the base type still reach
        // the label view model setter.
        setLabelViewModel(statusModel);
    }

    public BaseStatusBinding2(DataBindingComponent bindingComponent, View view, TextView titleText, MaterialCardView card, TextView detailText, MaterialTextView statusText) {
        // Three observable slots; statusText is also handed to the superclass constructor, so both
        // classes refer to the same view.
        super(bindingComponent, view, 3, statusText);
        this.titleText = titleText;
        this.card = card;
        this.detailText = detailText;
        this.statusText = statusText;
        this.titleView = titleText;
        this.cardView = card;
        this.subtitleView = detailText;
        this.badgeView = statusText;
    }
}
