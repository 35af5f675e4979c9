/*
 * Abstract binding that holds the views of a card-based list item, among them a selection check
 * box, several cards and buttons, title, subtitle and caption text, an icon, a fragment container
 * and a linear progress bar, plus an assign-codes view model; the base keeps slots for seven
 * observed local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.pigs.AssignCodesViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding6 extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final MaterialCheckBox selectCheckBox;
    public final CardView card;
    public final MaterialButton primaryButton;
    public final CardView secondaryCard;
    public final MaterialButton cancelButton;
    public final MaterialButton confirmButton;
    public final CardView headerCard;
    /**
     * The only card typed as a Material card; the other four are plain CardViews.
     */
    public final MaterialCardView contentCard;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final CardView footerCard;
    public final TextView captionView;
    public final MaterialButton actionButton;
    public final FragmentContainerView fragmentContainer;
    public final MaterialButton moreButton;
    public final LinearProgressIndicator progressBar;
    /**
     * Not set by the constructor, so it is null until assigned.
     */
    public AssignCodesViewModel viewModel;

    /**
     * Each view argument is stored in the field of the same name, except materialCheckBox, which
     * becomes selectCheckBox; nothing is checked, so a null argument stays null in its field.
     */
    public ListItemBinding6(final DataBindingComponent bindingComponent, final View view, final MaterialCheckBox materialCheckBox, final CardView card, final MaterialButton primaryButton, final CardView secondaryCard, final MaterialButton cancelButton, final MaterialButton confirmButton, final CardView headerCard, final MaterialCardView contentCard, final TextView titleView, final ImageView iconView, final TextView subtitleView, final CardView footerCard, final TextView captionView, final MaterialButton actionButton, final FragmentContainerView fragmentContainer, final MaterialButton moreButton, final LinearProgressIndicator progressBar) {
        super(bindingComponent, view, 7);
        this.selectCheckBox = materialCheckBox;
        this.card = card;
        this.primaryButton = primaryButton;
        this.secondaryCard = secondaryCard;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.headerCard = headerCard;
        this.contentCard = contentCard;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.footerCard = footerCard;
        this.captionView = captionView;
        this.actionButton = actionButton;
        this.fragmentContainer = fragmentContainer;
        this.moreButton = moreButton;
        this.progressBar = progressBar;
    }
}
