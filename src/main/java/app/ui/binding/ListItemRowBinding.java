/*
 * Abstract binding that holds a row's LinearLayout and two included bindings, a record list and a
 * note actions section.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class ListItemRowBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  public final RecordListBinding includedItem;

  public final NoteActionsBinding includedOverview;

  public final LinearLayout rowContainer;

  static {
    DEFAULT_FLAGS = 0;
  }

  public ListItemRowBinding(DataBindingComponent bindingComponent, View view, RecordListBinding recordListBinding, NoteActionsBinding noteActionsBinding, LinearLayout linearLayout) {
    // Reserves two observable local field slots for subclasses to register.
    super(bindingComponent, view, 2);
    this.includedItem = recordListBinding;
    this.includedOverview = noteActionsBinding;
    this.rowContainer = linearLayout;
  }
}
