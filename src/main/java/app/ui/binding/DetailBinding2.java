/*
 * Holds the views of a detail screen and five models of different types, each in its own public
 * field. The constructor stores nine views and passes the root to ViewDataBinding; actionButton is
 * a second name for firstButton. Subclasses bind the models through abstract methods, and each
 * method takes the model type given by its parameter, whatever its name says.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.pigs.BirthRegistrationViewModel;
import app.pigs.DialogMessageViewModel;
import app.pigs.LabelViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.PigDetailViewModel3;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DetailBinding2 extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    public final TextView titleText;
    public final TextView subtitleText;
    public final MaterialCardView containerCard;
    public final MaterialButton firstButton;
    public final FragmentContainerView fragmentHost;
    public final MaterialButton secondButton;
    public final MaterialTextView firstLabel;
    public final MaterialTextView secondLabel;
    /** Views under the names their users call them by. */
    public final MaterialButton actionButton;
    public LabelViewModel typeItem;
    public DialogMessageViewModel sourceItem;
    public PigDetailViewModel3 dateItem;
    public PigDetailViewModel statusItem;
    public BirthRegistrationViewModel profileItem;

    public DetailBinding2(
            final DataBindingComponent component,
            final View root,
            final TextView titleText,
            final TextView subtitleText,
            final MaterialCardView containerCard,
            final MaterialButton firstButton,
            final FragmentContainerView fragmentHost,
            final MaterialButton secondButton,
            final MaterialTextView firstLabel,
            final MaterialTextView secondLabel
    ) {
        // Passes the literal 9 to ViewDataBinding rather than DEFAULT_FLAGS.
        super(component, root, 9);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.containerCard = containerCard;
        this.firstButton = firstButton;
        this.fragmentHost = fragmentHost;
        this.secondButton = secondButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        // actionButton and firstButton refer to one MaterialButton, so a listener or text set
        // through either name applies to both.
        this.actionButton = firstButton;
    }

    /**
     * bindType is overloaded. Java picks this version or the LabelViewModel one at compile time
     * from the argument's static type, so passing a bare null will not compile without a cast that
     * picks one.
     */
    public abstract void bindType(BirthRegistrationViewModel item);

    public abstract void bindSource(PigDetailViewModel item);

    public abstract void bindDate(PigDetailViewModel3 item);

    public abstract void bindStatus(DialogMessageViewModel item);

    public abstract void bindType(LabelViewModel item);

}
