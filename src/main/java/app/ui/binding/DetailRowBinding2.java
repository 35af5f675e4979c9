/*
 * Abstract binding for a detail row of seven TextViews, driven by a GroupInfoViewModel passed to
 * the abstract setSummary.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.model.state.GroupInfoViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DetailRowBinding2 extends ViewDataBinding {
  public final TextView breedView;

  public final TextView dateView;

  public final TextView sexView;

  public final TextView nameView;

  public final TextView noteView;

  public final TextView statusView;

  public final TextView weightView;

  public DetailRowBinding2(final DataBindingComponent component, final View root, final TextView dateView, final TextView nameView, final TextView sexView, final TextView weightView, final TextView breedView, final TextView statusView, final TextView noteView) {
    // Reserves nine observed-field slots for the concrete subclass's registrations.
    super(component, root, 9);
    this.dateView=dateView;
    this.nameView=nameView;
    this.sexView=sexView;
    this.weightView=weightView;
    this.breedView=breedView;
    this.statusView=statusView;
    this.noteView=noteView;
  }

  public abstract void setSummary(GroupInfoViewModel groupInfoViewModel);

  /**
   * Holds the value that the subclass binds from; assigning it directly sets no dirty bit.
   */
  public GroupInfoViewModel viewModel;
}
