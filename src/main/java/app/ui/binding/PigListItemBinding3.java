/*
 * Holds the views of a pig list item for data binding: a main card with icon and button, a detail
 * card with title and text, five action buttons, a select icon and a nested ItemBaseBinding. A
 * nullable VolumeViewModel sits alongside for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.pigs.VolumeViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PigListItemBinding3 extends ViewDataBinding {

    public final MaterialCardView mainCard;
    public final ImageView mainIcon;
    public final MaterialCardView detailCard;
    public final MaterialButton mainButton;
    public final MaterialButton actionButton1;
    public final MaterialButton actionButton2;
    public final MaterialButton actionButton3;
    public final MaterialButton actionButton4;
    public final MaterialButton actionButton5;
    public final ItemBaseBinding itemBasePig;
    public final ImageView selectIcon;
    public final TextView tvInfo;
    public final TextView tvName;
    public final TextView detailTitle;
    public final TextView detailText;

    /**
     * This field has no setter here, so assigning it neither raises a flag nor requests a rebind.
     */
    @Nullable
    public VolumeViewModel viewModel;

    public PigListItemBinding3(final DataBindingComponent component, final View root, MaterialCardView mainCard, ImageView mainIcon, MaterialButton mainButton, MaterialCardView detailCard, TextView detailTitle, ImageView selectIcon, TextView detailText, MaterialButton actionButton1, MaterialButton actionButton2, MaterialButton actionButton3, MaterialButton actionButton4, MaterialButton actionButton5, ItemBaseBinding itemBasePig) {
        // The 1 reserves a single observable slot for subclass registrations.
        super(component, root, 1);
        this.mainCard = mainCard;
        this.mainIcon = mainIcon;
        this.mainButton = mainButton;
        this.detailCard = detailCard;
        // tvInfo and detailTitle are set to the same view, and so are tvName and detailText.
        this.tvInfo = detailTitle;
        this.selectIcon = selectIcon;
        this.tvName = detailText;
        this.detailTitle = detailTitle;
        this.detailText = detailText;
        this.actionButton1 = actionButton1;
        this.actionButton2 = actionButton2;
        this.actionButton3 = actionButton3;
        this.actionButton4 = actionButton4;
        this.actionButton5 = actionButton5;
        this.itemBasePig = itemBasePig;
    }
}
