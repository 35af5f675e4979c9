/*
 * Declares a binding for a list row with two texts and an UntouchableRecyclerView, plus
 * ActivityHost and Pig variables whose binding is left to a subclass. The constructor stores each
 * view twice, under two sets of names, and keeps the root view, so both sets of names refer to the
 * same objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import eu.renrinex.android.widget.UntouchableRecyclerView;

import app.model.Pig;
import app.ui2.ActivityHost;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class UntouchableListBinding extends ViewDataBinding {

  public ActivityHost pigStatusModel;

  public Pig pig;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final UntouchableRecyclerView touchFeedback;
  /** The same views under the names the entity list code uses. */
  public final TextView titleText;
  public final TextView subtitleText;
  public final UntouchableRecyclerView recyclerList;
  /** Views under the names their users call them by. */
  public final View rootView;

  public UntouchableListBinding(DataBindingComponent bindingComponent, View root, TextView primaryText, TextView secondaryText, UntouchableRecyclerView touchFeedback) {
    // Zero here means this base class observes no local fields.
    super(bindingComponent, root, 0);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.touchFeedback = touchFeedback;
    this.titleText = primaryText;
    this.subtitleText = secondaryText;
    this.recyclerList = touchFeedback;
    this.rootView = root;
  }

  public abstract void setPigStatusModel(ActivityHost pigStatusModel);

}
