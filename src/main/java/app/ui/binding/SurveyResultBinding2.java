package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.bindings.CompoundDrawableHelper;
import app.databinding.adapters.DispatchTask;
import app.icons2.Icons;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;

// Wrapper layout that includes the survey result layout and adds an extended FAB.
public final class SurveyResultBinding2 extends ExtendedFabBinding5 implements ItemClickCallback {
  /**
   * Size 4 matches the slot count below. Slot 3 is the included survey result layout, kept as
   * rvContainer.
   */
  public static final A.z0_2 sViewsWithIds = new A.z0_2(4);

  public long mDirtyFlags = -1L;

  public final SimpleBindingBase rvContainer;

  public final ClickDispatcher clickListener;

  static {
    sViewsWithIds.l0(
        1,
        new String[] {"fragment_survey_result"},
        new int[] {3},
        new int[] {R.layout.fragment_survey_result});
  }

  public SurveyResultBinding2(View root) {
    this(root, N0.z_2.N(root, 4, sViewsWithIds, null));
  }

  private SurveyResultBinding2(View root, Object[] bindings) {
    super(null, root, (ExtendedFloatingActionButton) bindings[2], null);
    this.extendedFab.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    CardView ownerRoot = (CardView) bindings[1];
    ownerRoot.setTag(null);
    this.rvContainer = (SimpleBindingBase) bindings[3];
    if (this.rvContainer != null) {
      this.rvContainer.Y = this;
    }
    V(root);
    // Created before L(), so the listener exists whenever the first-bind pass (bit 0x2) attaches
    // it to the FAB.
    this.clickListener = new ClickDispatcher(1, 0, this);
    L();
  }

  @Override
  public final void E() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Bit 0x1 from setPigViewModel is never tested here, because the view model is read only at
    // click time.
    if ((dirtyFlags & 0x2L) != 0L) {
      this.extendedFab.setOnClickListener(clickListener);
      CompoundDrawableHelper.setIcon(this.extendedFab, Icons.surveyFabIcon, null);
    }
    // The included layout runs its pass every time.
    this.rvContainer.F();
  }

  @Override
  public final boolean J() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    if (this.rvContainer.J()) {
      return true;
    }
    return false;
  }

  @Override
  public final void L() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    this.rvContainer.L();
    Q();
  }

  @Override
  public final boolean O(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void U(androidx.lifecycle.w_2 lifecycleOwner) {
    super.U(lifecycleOwner);
    this.rvContainer.U(lifecycleOwner);
  }

  @Override
  public final void setPigViewModel(DispatchTask pigViewModel) {
    this.pigViewModel = pigViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(122);
    Q();
  }

  @Override
  public final void onItemClick(View view, int position) {
    // A click with no view model set does nothing. The position is ignored.
    DispatchTask pigViewModel = this.pigViewModel;
    if (pigViewModel != null) {
      pigViewModel.run();
    }
  }
}
