/*
 * Declares the shared shape of a feed registration screen binding: the submit button, the card
 * view and two included field bindings, plus view model and fragment fields for subclasses to
 * fill. Subclasses supply the four setters, and the base constructor reserves three observable
 * registration slots for them.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import app.pigs.FlagViewModel;
import app.pigs.SowCardViewModel;
import app.pigs.WeightUnitViewModel;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;
import app.ui.holder.StatusProvider;
import eu.renrinex.android.fragment.FeedRegistrationWeighBagFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FeedRegistrationBaseBinding extends ViewDataBinding {

    public static final int SCROLL_STATE_DEFAULT = 0;

    public final MaterialButton submitButton;

    public final CardView cardView;

    public final OptionFormBinding amountField;

    public final BaseItemBinding2 dateField;

    public FlagViewModel flagViewModel;

    public SowCardViewModel sowCardViewModel;

    public WeightUnitViewModel weightUnitViewModel;

    /**
     * weighBagFragment and weighBagHandler share a type, and neither is assigned in this class, so
     * both stay null until set from outside.
     */
    public FeedRegistrationWeighBagFragment weighBagFragment;

    public FeedRegistrationWeighBagFragment weighBagHandler;

    public FeedRegistrationBaseBinding(final DataBindingComponent bindingComponent,
                                       final View root,
                                       final MaterialButton submitButton,
                                       final CardView cardView,
                                       final OptionFormBinding amountField,
                                       final BaseItemBinding2 dateField) {

        // The 3 is the count of local observable slots, so registration ids used by subclasses
        // must stay between 0 and 2.
        super(bindingComponent, root, 3);
        this.submitButton = submitButton;
        this.cardView = cardView;
        this.amountField = amountField;
        this.dateField = dateField;
    }

    public abstract void setFeedRegistration(WeightUnitViewModel2 feedRegistration);

    public abstract void setFeedWeighBag(SowCardViewModel2 feedWeighBag);

    public abstract void setFeedSummary(StatusProvider feedSummary);

    public abstract void setFeedDetail(FlagViewModel feedDetail);

}
