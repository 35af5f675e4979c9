/*
 * Abstract binding for a pig-group card. It holds the card, header, detail and footer views, two
 * included bindings (dateField and amountField), and fields for models, flags and fragments. Its
 * abstract setters leave the binding work to subclasses. The constructor stores the action button
 * twice, as actionButton and buttonSave, so both names refer to one view.
 */
package app.ui.binding;

import app.ui.holder.StatusProvider;
import app.ui.holder.Reloadable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.handlers.GroupHandler;
import app.handlers.WeightHandler;
import app.pigs.FlagViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;
import app.ui4.PigColorGroup;

import eu.renrinex.android.fragment.PigColorGroupCollectWeightFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PigGroupCardBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final MaterialCardView cardView;

    public final TextView titleText;

    public final ImageView iconView;

    public final CardView detailCard;

    public final OptionFormBinding dateField;

    public final MaterialCardView footerCard;

    public final MaterialButton actionButton;

    public final BaseItemBinding2 amountField;

    public final CardView headerCard;
    /** The same view as actionButton, under the name the collect-weight screen uses. */
    public final MaterialButton buttonSave;

    /**
     * The model and fragment fields start as null, and mExpanded starts as false, until something
     * assigns them.
     */
    public PigDetailViewModel mPigSelection;

    public PigColorGroup mGroupModel;

    public boolean mExpanded;

    public SowCardViewModel2 mAgeModel;

    public WeightUnitViewModel2 mStatusModel;

    public FlagViewModel mWeightModel;

    /**
     * No setter in this class assigns mFirstFragment or mSecondFragment.
     */
    public PigColorGroupCollectWeightFragment mFirstFragment;

    public PigColorGroupCollectWeightFragment mSecondFragment;

    static {
        DEFAULT_VALUE = 0;
    }

    public PigGroupCardBindingBase(DataBindingComponent _bindingComponent, @NonNull View _root, MaterialCardView cardView, TextView titleText, ImageView iconView, CardView detailCard, OptionFormBinding dateField, MaterialCardView footerCard, MaterialButton actionButton, BaseItemBinding2 amountField, CardView headerCard) {
        // Five local fields are reserved for a subclass to observe.
        super(_bindingComponent, _root, 5);
        this.cardView = cardView;
        this.titleText = titleText;
        this.iconView = iconView;
        this.detailCard = detailCard;
        this.dateField = dateField;
        this.footerCard = footerCard;
        this.actionButton = actionButton;
        this.amountField = amountField;
        this.headerCard = headerCard;
        // The same object as actionButton, not a copy; a listener set through either name applies
        // to the one button.
        this.buttonSave = actionButton;
    }

    public abstract void setGroupModel(@Nullable PigColorGroup GroupModel);

    /**
     * No field in this class holds the weight or group handler passed to these setters.
     */
    public abstract void setWeightHandler(@Nullable WeightHandler WeightHandler);

    public abstract void setWeightModel(@Nullable FlagViewModel WeightModel);

    public abstract void setStatusModel(@Nullable WeightUnitViewModel2 StatusModel);

    public abstract void setExpanded(boolean Expanded);

    public abstract void setGroupHandler(@Nullable GroupHandler GroupHandler);

    public abstract void setAgeModel(@Nullable SowCardViewModel2 AgeModel);

    public abstract void setGroupListener(Reloadable arg0);
    public abstract void setSelectionListener(StatusProvider arg0);
}
