/*
 * Abstract data-binding base for a bucket card. It holds final references to the card's views and
 * nested bindings, plus public fields for the models bound into it, and leaves the binding of each
 * model to subclasses. The constructor takes every view already resolved from the layout, so a
 * subclass maps the view tree first and passes the results up. Two of those buttons are also
 * exposed a second time under other names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.pigs.FeederViewModel;
import app.pigs.FlagViewModel;
import app.ui.holder.Reloadable;
import app.pigs.WeightUnitViewModel2;
import app.pigs.SowCardViewModel2;
import app.ui.holder.StatusProvider;
import eu.renrinex.android.fragment.FeedRegistrationFeedReleaseBucketFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractBucketBinding extends ViewDataBinding {
   public static final int NONE = 0;
   /**
    * Bound variables start as null and are only stored here; the constructor sets none of them.
    */
   public FeederViewModel itemState;
   public SowCardViewModel2 bucketStatus;
   public WeightUnitViewModel2 bucketHeader;
   public FlagViewModel itemSelection;
   public FeedRegistrationFeedReleaseBucketFragment primaryFragment;
   public FeedRegistrationFeedReleaseBucketFragment secondaryFragment;
   public final MaterialButton actionButton;
   public final LinearLayout contentLayout;
   public final RecyclerView itemList;
   public final CardView cardView;
   /**
    * Three of these members are nested bindings for included layouts rather than plain views.
    */
   public final OptionFormBinding statusIndicator;
   public final BaseItemBinding2 selectButton;
   public final AppCompatImageButton closeButton;
   public final AppCompatImageButton infoButton;
   public final EarTagBinding badgeView;
   public final TextView subtitleView;
   public final TextView titleView;
   public final TextView countView;
   public final ConstraintLayout rootLayout;
   /** Views under the names their users call them by. */
   public final AppCompatImageButton subtractFeed;
   public final AppCompatImageButton addFeed;

   public AbstractBucketBinding(DataBindingComponent bindingComponent, View root, AppCompatImageButton closeButton, TextView titleView, TextView subtitleView, MaterialButton actionButton, ConstraintLayout rootLayout, LinearLayout contentLayout, RecyclerView itemList, CardView cardView, OptionFormBinding statusIndicator, BaseItemBinding2 selectButton, TextView countView, AppCompatImageButton infoButton, EarTagBinding badgeView) {
      // The 10 is the number of local observable fields the base class reserves listener slots
      // for.
      super(bindingComponent, root, 10);
      this.closeButton = closeButton;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.actionButton = actionButton;
      this.rootLayout = rootLayout;
      this.contentLayout = contentLayout;
      this.itemList = itemList;
      this.cardView = cardView;
      this.statusIndicator = statusIndicator;
      this.selectButton = selectButton;
      this.countView = countView;
      this.infoButton = infoButton;
      // These two assignments alias buttons already stored above, so listeners or visibility set
      // through either name act on the same view.
      this.subtractFeed = closeButton;
      this.addFeed = infoButton;
      this.badgeView = badgeView;
   }

   /**
    * Each bind method is abstract; a subclass decides how the passed object reaches the views.
    */
   public abstract void bindListener(StatusProvider listener);

   public abstract void bindItem(Reloadable item);

   public abstract void bindHeader(FlagViewModel header);

   public abstract void bindStatus(SowCardViewModel2 status);

   public abstract void bindSelection(WeightUnitViewModel2 selection);
}
