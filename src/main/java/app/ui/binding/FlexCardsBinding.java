/*
 * Abstract binding that holds the views of a card-based screen: seven MaterialCardViews with their
 * text and icon views, three MaterialButtons, a Flexbox tags layout, an active user section and
 * several nested include bindings. The constructor only stores what a concrete subclass passes in
 * and tells ViewDataBinding to track up to 8 observable local fields. setViewModel and setHandler
 * are abstract, so how a CustomerLocation and a MainActivity reach the viewModel and activity
 * fields, and whether that triggers a rebind, is left to the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.model.CustomerLocation;
import eu.renrinex.android.MainActivity;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FlexCardsBinding extends ViewDataBinding {
    /**
     * Plain public fields with no setter logic here; they change only through subclass code or a
     * direct assignment.
     */
    public MainActivity activity;
    public CustomerLocation viewModel;
    /**
     * Nested bindings for included layouts, each bringing its own views and variables.
     */
    public final ActivityCardBinding includeList;
    public final TextView titleText;
    public final MaterialCardView firstCard;
    public final TextView firstCardText;
    public final ImageView firstCardIcon;
    public final TextView firstCardSubtitle;
    public final ActivityBaseBinding includeDetails;
    public final ImageCardBinding includeActions;
    /**
     * Container for tag views, with wrapping handled by the Flexbox library.
     */
    public final FlexboxLayout tagsLayout;
    public final MaterialCardView secondCard;
    public final TextView secondText;
    public final ImageView secondIcon;
    public final MaterialButton primaryButton;
    public final AbstractRowBinding includeFooter;
    public final MaterialCardView thirdCard;
    public final TextView thirdText;
    public final ImageView thirdIcon;
    public final MaterialButton secondaryButton;
    public final MaterialCardView fourthCard;
    public final TextView fourthText;
    public final ImageView fourthIcon;
    public final IconTextBinding includeSection;
    public final MaterialCardView fifthCard;
    public final TextView fifthText;
    public final ImageView fifthIcon;
    public final MaterialCardView sixthCard;
    public final TextView sixthText;
    public final ImageView sixthIcon;
    public final MaterialCardView seventhCard;
    public final TextView seventhText;
    public final ImageView seventhIcon;
    public final ItemViewModel includeHeader;
    public final SummaryCardBinding8 includeStatus;
    public final InfoCardBinding includeBadge;
    public final View activeUserSection;
    public final MaterialButton workListsButton;
    /** Views under the names their users call them by. */
    public final InfoCardBinding infoCard;

    public FlexCardsBinding(DataBindingComponent bindingComponent, View view,
                            ActivityCardBinding includeList, TextView titleText, MaterialCardView firstCard,
                            TextView firstCardText, ImageView firstCardIcon, TextView firstCardSubtitle,
                            ActivityBaseBinding includeDetails, ImageCardBinding includeActions,
                            FlexboxLayout tagsLayout, MaterialCardView secondCard, TextView secondText,
                            ImageView secondIcon, MaterialButton primaryButton, AbstractRowBinding includeFooter,
                            MaterialCardView thirdCard, TextView thirdText, ImageView thirdIcon,
                            MaterialButton secondaryButton, MaterialCardView fourthCard, TextView fourthText,
                            ImageView fourthIcon, IconTextBinding includeSection, MaterialCardView fifthCard,
                            TextView fifthText, ImageView fifthIcon, MaterialCardView sixthCard,
                            TextView sixthText, ImageView sixthIcon, MaterialCardView seventhCard,
                            TextView seventhText, ImageView seventhIcon, ItemViewModel includeHeader,
                            SummaryCardBinding8 includeStatus, InfoCardBinding includeBadge,
                            View activeUserSection, MaterialButton workListsButton) {
        // 8 is the number of observable local fields a subclass can register for change tracking.
        super(bindingComponent, view, 8);
        this.includeList = includeList;
        this.titleText = titleText;
        this.firstCard = firstCard;
        this.firstCardText = firstCardText;
        this.firstCardIcon = firstCardIcon;
        this.firstCardSubtitle = firstCardSubtitle;
        this.includeDetails = includeDetails;
        this.includeActions = includeActions;
        this.tagsLayout = tagsLayout;
        this.secondCard = secondCard;
        this.secondText = secondText;
        this.secondIcon = secondIcon;
        this.primaryButton = primaryButton;
        this.includeFooter = includeFooter;
        this.thirdCard = thirdCard;
        this.thirdText = thirdText;
        this.thirdIcon = thirdIcon;
        this.secondaryButton = secondaryButton;
        this.fourthCard = fourthCard;
        this.fourthText = fourthText;
        this.fourthIcon = fourthIcon;
        this.includeSection = includeSection;
        this.fifthCard = fifthCard;
        this.fifthText = fifthText;
        this.fifthIcon = fifthIcon;
        this.sixthCard = sixthCard;
        this.sixthText = sixthText;
        this.sixthIcon = sixthIcon;
        this.seventhCard = seventhCard;
        this.seventhText = seventhText;
        this.seventhIcon = seventhIcon;
        this.includeHeader = includeHeader;
        this.includeStatus = includeStatus;
        this.includeBadge = includeBadge;
        // infoCard is the same object as includeBadge, so either name reaches the same nested
        // views.
        this.infoCard = this.includeBadge;
        this.activeUserSection = activeUserSection;
        this.workListsButton = workListsButton;
    }

    /**
     * Abstract; the subclass decides how the value is stored and when views refresh.
     */
    public abstract void setViewModel(CustomerLocation viewModel);

    public abstract void setHandler(MainActivity handler);
}
