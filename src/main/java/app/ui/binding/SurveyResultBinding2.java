/*
 * Wraps an included result layout in a card and adds an extended FAB whose click runs the
 * ScreenTask held in pigViewModel. The first-bind pass sets the FAB's listener and icon, and every
 * pass then runs the included binding. The included binding also shares this binding's
 * invalidation, pending state and lifecycle owner.
 */
package app.ui.binding;

import eu.renrinex.android.R;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.bindings.CompoundDrawableHelper;
import app.databinding.adapters.ScreenTask;
import app.icons2.Icons;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import androidx.databinding.ViewDataBinding;

// Wrapper layout that includes the survey result layout and adds an extended FAB.
public final class SurveyResultBinding2 extends ExtendedFabBinding5 implements ItemClickCallback {
  /**
   * Despite its name, this holds the include table: one layout under view 1, with its binding
   * placed in slot 3 of 4.
   */
  public static final ViewDataBinding.IncludedLayouts sViewsWithIds = new ViewDataBinding.IncludedLayouts(4);

  public long mDirtyFlags = -1L;

  public final SimpleBindingBase rvContainer;

  public final ClickDispatcher clickListener;

  static {
    sViewsWithIds.setIncludes(
        1,
        new String[] {"fragment_survey_result"},
        new int[] {3},
        new int[] {R.layout.fragment_survey_result});
  }

  public SurveyResultBinding2(View root) {
    // Passes the include table and no id-only views.
    this(root, ViewDataBinding.mapBindings(null, root, 4, sViewsWithIds, null));
  }

  private SurveyResultBinding2(View root, Object[] bindings) {
    super(null, root, (ExtendedFloatingActionButton) bindings[2], null);
    this.extendedFab.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    CardView ownerRoot = (CardView) bindings[1];
    ownerRoot.setTag(null);
    this.rvContainer = (SimpleBindingBase) bindings[3];
    if (this.rvContainer != null) {
      setContainedBinding(this.rvContainer);
    }
    setRootTag(root);
    // Created before invalidateAll(), so the listener exists whenever the first-bind pass (bit 0x2) attaches
    // it to the FAB.
    this.clickListener = new ClickDispatcher(1, 0, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Bit 0x1 from setPigViewModel is tested nowhere, because the click reads pigViewModel when it
    // happens and the views need no update when it changes.
    if ((dirtyFlags & 0x2L) != 0L) {
      this.extendedFab.setOnClickListener(clickListener);
      CompoundDrawableHelper.setIcon(this.extendedFab, Icons.surveyFabIcon, null);
    }
    executeBindingsOn(this.rvContainer);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Work pending in the included layout also counts.
    if (this.rvContainer.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assignment drops any pending 0x1 bit, which no pass uses.
      mDirtyFlags = 2L;
    }
    // The included layout is fully rebound as well.
    this.rvContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included layout observes with the same owner.
    this.rvContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void setPigViewModel(ScreenTask pigViewModel) {
    this.pigViewModel = pigViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(122);
    requestRebind();
  }

  @Override
  public final void onItemClick(View view, int position) {
    // The field is read at click time; with no task set, the click does nothing.
    ScreenTask pigViewModel = this.pigViewModel;
    if (pigViewModel != null) {
      pigViewModel.run();
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any other id is reported as not set.
    if (122 == variableId) {
      setPigViewModel((ScreenTask) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
