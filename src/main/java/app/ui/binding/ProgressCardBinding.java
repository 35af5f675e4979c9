/*
 * Abstract binding for a card with a progress indicator, two buttons and two included bindings. It
 * holds four model fields that subclasses fill through the abstract setters.
 */
package app.ui.binding;

import app.pigs.SelectedIdsViewModel;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.pigs.LabelViewModel;
import app.pigs.PigDetailViewModel3;
import app.pigs.UnsuccessfulTagsViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressCardBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    /**
     * The model fields are public and stay unset until a subclass setter assigns them.
     */
    public LabelViewModel mCountModel;

    public PigDetailViewModel3 mProgressModel;

    public UnsuccessfulTagsViewModel mDetailModel;

    public LabelViewModel mAmountModel;

    public final MaterialButton primaryButton;

    public final BaseTextItemBinding headerInfo;

    public final LinearProgressIndicator progressBar;

    public final MaterialCardView cardView;

    public final MaterialButton secondaryButton;

    public final ActionRowBinding itemInfo;

    static {
        DEFAULT_VALUE = 0;
    }

    public ProgressCardBinding(DataBindingComponent _bindingComponent, View _root, MaterialButton primaryButton, BaseTextItemBinding headerInfo, LinearProgressIndicator progressBar, MaterialCardView cardView, MaterialButton secondaryButton, ActionRowBinding itemInfo) {
        // Reserves five local field slots for observable sources that a subclass registers. The
        // constructor only stores the views and the included bindings.
        super(_bindingComponent, _root, 5);
        this.primaryButton = primaryButton;
        this.headerInfo = headerInfo;
        this.progressBar = progressBar;
        this.cardView = cardView;
        this.secondaryButton = secondaryButton;
        this.itemInfo = itemInfo;
    }

    public abstract void setCountModel(SelectedIdsViewModel countModel);

    public abstract void setDetailModel(UnsuccessfulTagsViewModel detailModel);

    public abstract void setAmountModel(LabelViewModel amountModel);

    public abstract void setInstructionModel(LabelViewModel arg0);
    public abstract void setSelectedIdsModel(SelectedIdsViewModel arg0);
    public abstract void setUnsuccessfulTagsModel(UnsuccessfulTagsViewModel arg0);
}
