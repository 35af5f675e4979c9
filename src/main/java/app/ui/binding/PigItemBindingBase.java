/*
 * Abstract binding for a card item that holds ten views, a SowCardCycle model and a position.
 * Subclasses supply setIndex and setModel, and setState and setCycle forward to them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.model.SowCardCycle;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PigItemBindingBase extends ViewDataBinding {
  public SowCardCycle model;
  
  public int position;
  
  public final TextView titleText;
  
  public final TextView subtitleText;
  
  public final TextView valueText;
  
  public final TextView labelText;
  
  public final TextView detailText;
  
  public final TextView statusText;
  
  public final TextView noteText;
  
  public final MaterialCardView cardView;
  
  public final TextView dateText;
  
  public final TextView countText;
  
  public PigItemBindingBase(DataBindingComponent bindingComponent, View view, TextView titleText, TextView subtitleText, TextView valueText, TextView labelText, TextView detailText, TextView statusText, TextView noteText, TextView dateText, TextView countText, MaterialCardView cardView) {
    // A local field count of zero means this base registers no observable fields of its own.
    super(bindingComponent, view, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.detailText = detailText;
    this.statusText = statusText;
    this.noteText = noteText;
    this.cardView = cardView;
    this.dateText = dateText;
    this.countText = countText;
  }
  
  public abstract void setIndex(int index);
  
  public abstract void setModel(SowCardCycle model);

  /** setIndex and setModel under the names the sow detail cards call. */
  public final void setState(int state) {
    setIndex(state);
  }

  /**
   * Forwards to setModel, so any rebind happens in the subclass implementation.
   */
  public final void setCycle(SowCardCycle cycle) {
    setModel(cycle);
  }
}
