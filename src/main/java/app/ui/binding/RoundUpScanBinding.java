/*
 * Holds the views, included bindings and view models of the round-up scan screen, several of which
 * are reachable under two or more field names. Subclasses implement the five abstract setters, and
 * the final setters with other names only forward to them. setFragment stores the fragment, passes
 * it on to the included scan panel and asks for a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.model.state.PenListViewModel;
import app.pigs.DeviceSyncViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.PigSelectionViewModel2;
import app.ui.holder.DismissableListener;
import eu.renrinex.android.fragment.RoundUpScanFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RoundUpScanBinding extends ViewDataBinding {
   public static final int DEFAULT_INDEX;
   public PigSelectionViewModel2 selectionModel;
   public PenListViewModel scanModel;
   public PigDetailViewModel itemModel;
   public DeviceSyncViewModel cycleModel;
   public RoundUpScanFragment fragment;
   public final TextView statusText;
   public final ConstraintLayout contentLayout;
   public final TextView infoText;
   public final MaterialCardView detailCard;
   public final TextView detailText;
   public final ImageView iconImage;
   public final TextView primaryText;
   public final TextView actionText;
   public final TextView secondaryText;
   public final LinearLayout actionRow;
   public final TextView tertiaryText;
   public final TextView subtitleText;
   public final TextView quantityText;
   public final ProgressBar progressBar;
   public final MaterialCardView scanCard;
   public final PartialScanPigSmallBinding scanItem;
   public final MaterialCardView stabilityCard;
   public final StabilityItemBinding stabilityItem;
   /** Views under the names their users call them by. */
   public final PartialScanPigSmallBinding scannedPig;
   public final MaterialCardView scanView;
   public final MaterialCardView selectedPig;
   public final TextView instructionView;
   public final TextView doneButton;
   /** Views under the names their users call them by. */
   public final ConstraintLayout header;
   public final TextView headerTitle;
   public final TextView headerSubtitle;
   public final TextView penName;
   /** scanItem under the names its users call it by: the scanned pig's status and reader feedback. */
   public final PartialScanPigSmallBinding statusLayout;
   public final PartialScanPigSmallBinding rfidReader;

   static {
      DEFAULT_INDEX = 0;
   }

   public RoundUpScanBinding(DataBindingComponent bindingComponent, View view, TextView statusText, ConstraintLayout contentLayout,
           TextView infoText, MaterialCardView detailCard, TextView detailText, ImageView iconImage,
           TextView primaryText, TextView actionText, TextView secondaryText, LinearLayout actionRow,
           TextView tertiaryText, TextView subtitleText, TextView quantityText, ProgressBar progressBar,
           MaterialCardView scanCard, PartialScanPigSmallBinding scanItem, MaterialCardView stabilityCard,
           StabilityItemBinding stabilityItem) {
      // Seven local observable slots, indices 0 to 6, are reserved for subclasses.
      super(bindingComponent, view, 7);
      this.statusText = statusText;
      this.contentLayout = contentLayout;
      this.infoText = infoText;
      this.detailCard = detailCard;
      this.detailText = detailText;
      this.iconImage = iconImage;
      this.primaryText = primaryText;
      this.actionText = actionText;
      this.secondaryText = secondaryText;
      this.actionRow = actionRow;
      this.tertiaryText = tertiaryText;
      this.subtitleText = subtitleText;
      this.quantityText = quantityText;
      this.progressBar = progressBar;
      this.scanCard = scanCard;
      this.scanItem = scanItem;
      this.stabilityCard = stabilityCard;
      this.stabilityItem = stabilityItem;
      // These aliases reuse constructor parameters. scannedPig, statusLayout and rfidReader are
      // all scanItem; scanView is scanCard; selectedPig is detailCard; doneButton is actionText;
      // header is contentLayout; headerTitle is statusText; penName is primaryText; and
      // instructionView and headerSubtitle are both infoText. Each alias names the same object, so
      // a change made through either name shows on one view.
      this.scannedPig = scanItem;
      this.scanView = scanCard;
      this.selectedPig = detailCard;
      this.instructionView = infoText;
      this.doneButton = actionText;
      this.header = contentLayout;
      this.headerTitle = statusText;
      this.headerSubtitle = infoText;
      this.penName = primaryText;
      this.statusLayout = scanItem;
      this.rfidReader = scanItem;
   }

   public abstract void setItemModel(PigDetailViewModel itemModel);

   public abstract void setDetailInfo(DismissableListener listener);

   public abstract void setCycleModel(DeviceSyncViewModel cycleModel);

   public abstract void setScanViewModel(PenListViewModel scanModel);

   /** Sets selectionModel, the selection view model the scan screen binds. */
   public abstract void setSelectionModel(PigSelectionViewModel2 selectionModel);

    /** setScanViewModel under the name its users call it by. */
    public final void setPenListViewModel(PenListViewModel value) {
        setScanViewModel(value);
    }

    /** setCycleModel under the name its users call it by. */
    public final void setActivity(DeviceSyncViewModel value) {
        setCycleModel(value);
    }

    /** setItemModel under the name its users call it by. */
    public final void setPigDetailViewModel(PigDetailViewModel value) {
        setItemModel(value);
    }

    /** The fragment variable: the round-up scan screen that handles the card's clicks. */
    public void setFragment(RoundUpScanFragment fragment) {
        // The field is set before forwarding, so a rebind that reads it sees the new fragment.
        this.fragment = fragment;
        // the scan panel's buttons (type the tag, camera scan) act on the screen's fragment
        this.scanItem.setFragment(fragment);
        // requestRebind schedules a binding pass for a later frame rather than binding at once.
        requestRebind();
    }
}
