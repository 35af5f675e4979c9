/*
 * Abstract binding base for a room summary card. It holds twelve views plus one included
 * ActionRowBinding3 row, all passed in by a subclass, and the 8 given to super is its count of
 * observable local-field slots. The fragment, pigModel and position variables are set through
 * abstract setters that a subclass implements. viewModel has no setter here and is assigned
 * directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.fragment.RoundUpRoomSummaryFragment;

import app.model.state.PenListViewModel;
import app.pigs.DeviceSyncViewModel;
import app.ui.holder.DismissableListener;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RoundUpSummaryBinding extends ViewDataBinding {
    public RoundUpSummaryBinding(DataBindingComponent component, View root, MaterialCardView cardRoomSummary, TextView textRoomName, TextView textPigCount, MaterialCardView cardPigs, TextView textWeight, ImageView imageIcon, TextView textDate, TextView textStatus, TextView textNotes, ActionRowBinding3 includeSummary, MaterialCardView cardFooter, TextView textFooter, ImageView imageFooter) {
        super(component, root, 8);
        this.cardRoomSummary = cardRoomSummary;
        this.textRoomName = textRoomName;
        this.textPigCount = textPigCount;
        this.cardPigs = cardPigs;
        this.textWeight = textWeight;
        this.imageIcon = imageIcon;
        this.textDate = textDate;
        this.textStatus = textStatus;
        this.textNotes = textNotes;
        this.includeSummary = includeSummary;
        this.cardFooter = cardFooter;
        this.textFooter = textFooter;
        this.imageFooter = imageFooter;
    }
    public final MaterialCardView cardRoomSummary;
    public final TextView textRoomName;
    public final TextView textPigCount;
    public final MaterialCardView cardPigs;
    public final TextView textWeight;
    public final ImageView imageIcon;
    public final TextView textDate;
    public final TextView textStatus;
    public final TextView textNotes;
    public final ActionRowBinding3 includeSummary;
    public final MaterialCardView cardFooter;
    public final TextView textFooter;
    public final ImageView imageFooter;
    /**
     * The parameter is the wider DismissableListener type, while the field below is typed
     * RoundUpRoomSummaryFragment, so an implementation cannot simply assign the parameter to that
     * field without a cast.
     */
    public abstract void setFragment(DismissableListener fragment);
    public abstract void setPigModel(DeviceSyncViewModel pigModel);
    /**
     * position is a boxed Integer, so a caller can pass null.
     */
    public abstract void setPosition(Integer position);
    public PenListViewModel viewModel;
    public DeviceSyncViewModel pigModel;
    public RoundUpRoomSummaryFragment fragment;
    public Integer position;
    public static final int DEFAULT_VALUE = 0;
}
