package app.ui.binding;

import android.view.View;

import app.farm.DrugEntryForm;
import app.farm.DrugUsageRecord;

/**
 * Base for a drug entry row. Subclasses implement both setters, which take the form and the
 * handler.
 */
public abstract class ListItemBinding5 extends N0.z_2 {
  public ListItemBinding5(final int n, final View view, final Object o) {
    super(n,view,o);
  }

  public DrugUsageRecord listHandler;

  public DrugEntryForm itemViewModel;

  public abstract void setItemModel(DrugEntryForm drugEntryVM);

  public abstract void setHandler(DrugUsageRecord handler);
}
