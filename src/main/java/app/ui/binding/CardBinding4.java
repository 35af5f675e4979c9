/*
 * Declares the data-binding base for a card layout with three Material cards, their texts, an icon
 * and a badge. The constructor only stores the views. Selection is driven through the abstract
 * setSelectedIndex, which subclasses implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class CardBinding4 extends ViewDataBinding {
    public static final int CARD_DEFAULT_FLAGS = 0;
    public final MaterialCardView primaryCard;
    public final TextView titleText;
    public final AppCompatImageView iconView;
    public final MaterialCardView secondaryCard;
    public final TextView subtitleText;
    public final MaterialCardView tertiaryCard;
    public final TextView detailText;
    public final AppCompatImageView badgeIcon;
    public final TextView badgeText;

    /**
     * The constructor does not set either selection field, so they start as false and 0; whether
     * setSelectedIndex writes selectedIndex is left to the subclass.
     */
    public boolean isSelected;
    public int selectedIndex;

    public CardBinding4(DataBindingComponent bindingComponent, View root, MaterialCardView primaryCard, TextView titleText, AppCompatImageView iconView, MaterialCardView secondaryCard, TextView subtitleText, MaterialCardView tertiaryCard, TextView detailText, AppCompatImageView badgeIcon, TextView badgeText) {
        // CARD_DEFAULT_FLAGS (0) is passed as the local observable field count, so this binding
        // tracks no observable fields.
        super(bindingComponent, root, CARD_DEFAULT_FLAGS);
        this.primaryCard = primaryCard;
        this.titleText = titleText;
        this.iconView = iconView;
        this.secondaryCard = secondaryCard;
        this.subtitleText = subtitleText;
        this.tertiaryCard = tertiaryCard;
        this.detailText = detailText;
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
    }

    public abstract void setSelectedIndex(int index);
}
