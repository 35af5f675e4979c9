/*
 * Holds the views of a card layout for data binding: six summary texts, an action button, an
 * included item binding, a details card with twelve texts, and a footer card with one text. The
 * constructor stores each view once and points the cardView and progressCard aliases at the
 * details and footer cards, so both names reach the same objects. Concrete subclasses supply
 * setFormState and setStats, and bindPigState and bindWeightState only forward to them. The
 * pigDetail, formState and stats fields hold bound variables for subclasses to use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.pigs.FormStateViewModel;
import app.pigs.PigDetailViewModel3;
import app.pigs.StatsViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class BaseCardBinding extends ViewDataBinding {
    /**
     * Zero, and also exposed as LAYOUT_VERSION, so changing this value changes both names.
     */
    public static final int DEFAULT_FLAGS = 0;
    /** DEFAULT_FLAGS under the name the pen stats fragment reads. */
    public static final int LAYOUT_VERSION = DEFAULT_FLAGS;

    /**
     * Bound variables kept for subclasses; nothing in this class assigns or reads them, so they
     * stay null until a subclass sets them.
     */
    public PigDetailViewModel3 pigDetail;
    public FormStateViewModel formState;
    public StatsViewModel stats;

    public final TextView firstSummaryText;
    public final TextView secondSummaryText;
    public final TextView thirdSummaryText;
    public final TextView fourthSummaryText;
    public final TextView fifthSummaryText;
    public final TextView sixthSummaryText;
    public final MaterialButton actionButton;
    public final BaseTextItemBinding itemBinding;
    public final MaterialCardView detailsCard;
    public final TextView firstDetailText;
    public final TextView secondDetailText;
    public final TextView thirdDetailText;
    public final TextView fourthDetailText;
    public final TextView fifthDetailText;
    public final TextView sixthDetailText;
    public final TextView seventhDetailText;
    public final TextView eighthDetailText;
    public final TextView ninthDetailText;
    public final TextView tenthDetailText;
    public final TextView eleventhDetailText;
    public final TextView twelfthDetailText;
    public final MaterialCardView footerCard;
    public final TextView footerText;
    /** Views under the names their users call them by. */
    public final MaterialCardView cardView;
    public final MaterialCardView progressCard;

    /**
     * Implemented by the concrete binding; bindPigState is the only caller in this class.
     */
    public abstract void setFormState(FormStateViewModel formState);

    /**
     * Implemented by the concrete binding; bindWeightState is the only caller in this class.
     */
    public abstract void setStats(StatsViewModel stats);

    public BaseCardBinding(DataBindingComponent bindingComponent, View view, TextView firstSummaryText, TextView secondSummaryText, TextView thirdSummaryText, TextView fourthSummaryText, TextView fifthSummaryText, TextView sixthSummaryText, MaterialButton actionButton, BaseTextItemBinding itemBinding, MaterialCardView detailsCard, TextView firstDetailText, TextView secondDetailText, TextView thirdDetailText, TextView fourthDetailText, TextView fifthDetailText, TextView sixthDetailText, TextView seventhDetailText, TextView eighthDetailText, TextView ninthDetailText, TextView tenthDetailText, TextView eleventhDetailText, TextView twelfthDetailText, MaterialCardView footerCard, TextView footerText) {
        // Twelve is the observable slot count handed to ViewDataBinding, which bounds the local
        // ids a subclass may register and later receive in onFieldChange.
        super(bindingComponent, view, 12);
        this.firstSummaryText = firstSummaryText;
        this.secondSummaryText = secondSummaryText;
        this.thirdSummaryText = thirdSummaryText;
        this.fourthSummaryText = fourthSummaryText;
        this.fifthSummaryText = fifthSummaryText;
        this.sixthSummaryText = sixthSummaryText;
        this.actionButton = actionButton;
        this.itemBinding = itemBinding;
        this.detailsCard = detailsCard;
        this.firstDetailText = firstDetailText;
        this.secondDetailText = secondDetailText;
        this.thirdDetailText = thirdDetailText;
        this.fourthDetailText = fourthDetailText;
        this.fifthDetailText = fifthDetailText;
        this.sixthDetailText = sixthDetailText;
        this.seventhDetailText = seventhDetailText;
        this.eighthDetailText = eighthDetailText;
        this.ninthDetailText = ninthDetailText;
        this.tenthDetailText = tenthDetailText;
        this.eleventhDetailText = eleventhDetailText;
        this.twelfthDetailText = twelfthDetailText;
        this.footerCard = footerCard;
        // The aliases take the very instances passed as detailsCard and footerCard, and all of
        // these fields are final, so the two names for each card can never point at different
        // views.
        this.cardView = detailsCard;
        this.progressCard = footerCard;
        this.footerText = footerText;
    }

    /** setStats under the name its users call it by. */
    public final void bindWeightState(StatsViewModel value) {
        setStats(value);
    }

    /** setFormState under the name its users call it by. */
    public final void bindPigState(FormStateViewModel value) {
        setFormState(value);
    }
}
