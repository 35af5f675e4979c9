/*
 * Abstract base for a binding of three cards, each with a title and an icon, bound to a
 * PenListViewModel and a PigSelectionViewModel. It also exposes the three cards under second names
 * and forwards setSelectionViewModel to the abstract setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.pigs.PigSelectionViewModel;
import app.model.state.PenListViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeCardBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ImageView firstIcon;
    public final TextView firstTitle;
    public final MaterialCardView firstCard;
    public final ImageView secondIcon;
    public final TextView secondTitle;
    public final MaterialCardView secondCard;
    public final ImageView thirdIcon;
    public final TextView thirdTitle;
    public final MaterialCardView thirdCard;
    /** Views under the names their users call them by. */
    public final MaterialCardView pickerRow;
    public final MaterialCardView infoRow;
    public final MaterialCardView actionRow;
    public PenListViewModel mViewModel;
    public PigSelectionViewModel mStatus;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Views arrive grouped per card, card then title then icon, which differs from the field
     * declaration order.
     */
    public ThreeCardBinding(DataBindingComponent component, View root, MaterialCardView firstCard, TextView firstTitle, ImageView firstIcon, MaterialCardView secondCard, TextView secondTitle, ImageView secondIcon, MaterialCardView thirdCard, TextView thirdTitle, ImageView thirdIcon) {
        // The 2 tells ViewDataBinding how many observable local fields to reserve.
        super(component, root, 2);
        this.firstCard = firstCard;
        this.firstTitle = firstTitle;
        this.firstIcon = firstIcon;

        this.secondCard = secondCard;
        this.secondTitle = secondTitle;
        this.secondIcon = secondIcon;

        this.thirdCard = thirdCard;
        this.thirdTitle = thirdTitle;
        this.thirdIcon = thirdIcon;
        // pickerRow, infoRow and actionRow are the first, second and third cards themselves, so a
        // change made through either name reaches the same card.
        this.pickerRow = firstCard;
        this.infoRow = secondCard;
        this.actionRow = thirdCard;
    }

    public abstract void setItem(PigSelectionViewModel item);

    /** setItem under the name its users call it by. */
    public final void setSelectionViewModel(PigSelectionViewModel value) {
        setItem(value);
    }
}
