/*
 * Abstract binding that holds the views of a bag-release layout, including two nested bindings,
 * plus the fragment and two view models it binds. A subclass supplies the setters and the binding
 * passes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.fragment.FeedRegistrationFeedReleaseBagFragment;

import app.pigs.FeederViewModel;
import app.pigs.SowCardViewModel2;
import app.ui.holder.Reloadable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FeedReleaseBagBinding extends ViewDataBinding {
   public static final int NONE = 0;
   public final MaterialButton confirmButton;
   public final LinearLayout containerLayout;
   public final RecyclerView bagList;
   /**
    * The nested bindings for included layouts are passed in already built, and because these
    * fields are final they are never replaced.
    */
   public final BaseItemBinding2 summaryBinding;
   public final TextView titleView;
   public final EarTagBinding footerBinding;
   public FeedRegistrationFeedReleaseBagFragment fragment;
   public FeederViewModel bagState;
   public SowCardViewModel2 feedModel;

   public FeedReleaseBagBinding(DataBindingComponent bindingComponent, View view, MaterialButton confirmButton, LinearLayout containerLayout, RecyclerView bagList, BaseItemBinding2 summaryBinding, TextView titleView, EarTagBinding footerBinding) {
      // Six is the number of observable fields a subclass may register, numbered 0 to 5.
      super(bindingComponent, view, 6);
      this.confirmButton = confirmButton;
      this.containerLayout = containerLayout;
      this.bagList = bagList;
      this.summaryBinding = summaryBinding;
      this.titleView = titleView;
      this.footerBinding = footerBinding;
   }

   public abstract void setFeedRelease(Reloadable feedRelease);

   public abstract void setItems(SowCardViewModel2 items);
}
