/*
 * Abstract binding for a list item holding a DrugEntryForm and a DrugUsageRecord handler; its
 * constructor passes the component, view and observed-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import app.farm.DrugEntryForm;
import app.farm.DrugUsageRecord;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding5 extends ViewDataBinding {
  public ListItemBinding5(final int n, final View view, final Object o) {
    super(o, view, n);
  }

  public DrugUsageRecord listHandler;

  public DrugEntryForm itemViewModel;

  public abstract void setItemModel(DrugEntryForm drugEntryVM);

  public abstract void setHandler(DrugUsageRecord handler);
}
