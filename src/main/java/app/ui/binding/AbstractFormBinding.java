/*
 * Declares the views and variable slots shared by a form layout binding: ten views handed in at
 * construction and four variables (a label, a pen list, a picklist and a click handler) held in
 * public fields. Concrete subclasses supply the four abstract setters, through which each variable
 * is delivered to the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.model.state.PenListViewModel;
import app.pigs.LabelViewModel;
import app.pigs.PicklistViewModel;
import app.ui4.ActivityClickHandler;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFormBinding extends ViewDataBinding {

    public LabelViewModel formSelection;

    public PenListViewModel formFields;

    public PicklistViewModel formStatus;

    public ActivityClickHandler formOptions;
    public final TextView titleText;
    public final MaterialCardView firstCard;
    public final TextView secondaryText;
    public final MaterialCardView secondCard;
    public final TextView labelText;
    public final TextView valueText;
    public final ImageView iconImage;
    public final TextView hintText;
    public final ProgressBar progressBar;
    public final Spinner optionSpinner;

    /**
     * The views arrive already resolved by the subclass; viewId is passed on as ViewDataBinding's
     * third constructor argument, which is the number of observable local fields the binding
     * reserves.
     */
    public AbstractFormBinding(DataBindingComponent component, View root, int viewId,
                TextView titleText, MaterialCardView firstCard, TextView secondaryText, MaterialCardView secondCard,
                TextView labelText, TextView valueText, ImageView iconImage, TextView hintText,
                ProgressBar progressBar, Spinner optionSpinner) {
        super(component, root, viewId);
        this.titleText = titleText;
        this.firstCard = firstCard;
        this.secondaryText = secondaryText;
        this.secondCard = secondCard;
        this.labelText = labelText;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.hintText = hintText;
        this.progressBar = progressBar;
        this.optionSpinner = optionSpinner;
    }

    /**
     * Each setter receives one variable; how it is stored and when views are refreshed is left to
     * the subclass.
     */
    public abstract void setStatus(PicklistViewModel viewmodel);
    public abstract void setFormSelection(LabelViewModel viewmodel);
    public abstract void setOnClickListener(View.OnClickListener listener);
    public abstract void setFormFields(PenListViewModel viewmodel);
}
