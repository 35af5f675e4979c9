package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import app.databinding.BaseBinding;
import app.databinding.BindingComponent;

/**
 * Abstract holder for a row of two included bindings inside a container. All three are final and
 * set only by this constructor.
 */
public abstract class ListItemRowBinding extends BaseBinding {
  public static final int DEFAULT_FLAGS;

  public final RecordListBinding includedItem;

  public final NoteActionsBinding includedOverview;

  public final LinearLayout rowContainer;

  static {
    DEFAULT_FLAGS = 0;
  }

  public ListItemRowBinding(BindingComponent bindingComponent, View view, RecordListBinding recordListBinding, NoteActionsBinding noteActionsBinding, LinearLayout linearLayout) {
    super(2, view, bindingComponent);
    this.includedItem = recordListBinding;
    this.includedOverview = noteActionsBinding;
    this.rowContainer = linearLayout;
  }
}
