/*
 * Shows a PenSummary as per-category count texts with icons, a pen title, and a row of buttons
 * whose enabled or gone state follows the counts. Setting the item sets bit 0x2 and the first-bind
 * pass sets bit 0x4. executeBindings takes the bits, reads the counts once, adds derived bits that
 * pick which count texts to build, formats plural strings from resources, and pushes texts,
 * visibility and enabled flags. Nothing is observed, so only bindItem, setVariable or
 * invalidateAll schedule a new pass.
 */
package app.ui.binding;

import eu.renrinex.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.Colors;
import app.icons2.Icons;
import app.model.Pen;
import app.model.state.PenSummary;
import app.ui4.ClientUtils;
import androidx.databinding.ViewDataBinding;

// Summary binding with per-category count texts and a row of action buttons.
public final class StatsSummaryBinding extends ButtonRowBinding2 {
  /**
   * Views with ids but no bound values; mapBindings stores them at slots 13 to 15 of the 16-slot
   * array.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Every bit starts set. The constructor's invalidateAll() leaves only the first-bind bit 4.
   */
  public long mDirtyFlags = -1L;

  public final TextView mboundView12;

  public final TextView mboundView2;

  public final TextView mboundView3;

  public final TextView mboundView4;

  public final TextView mboundView5;

  public final TextView mboundView6;

  public final TextView mboundView7;

  static {
    sViewsWithIds.put(R.id.button_row, 13);
    sViewsWithIds.put(R.id.secondary_button, 14);
    sViewsWithIds.put(R.id.tertiary_button, 15);
  }

  public StatsSummaryBinding(View root) {
    // There are no included layouts, so null is passed in their place.
    this(root, ViewDataBinding.mapBindings(null, root, 16, null, sViewsWithIds));
  }

  public final TextView penTitleTextView;

  private StatsSummaryBinding(View root, Object[] bindings) {
    // Slot 1 is passed up as a TextView and also kept as penTitleTextView, so both names refer to
    // the same view.
    super(null, root, (MaterialButton) bindings[10],
        (TextView) bindings[1],
        (MaterialButton) bindings[11],
        (MaterialButton) bindings[9],
        (MaterialButton) bindings[8]);
    this.penTitleTextView = (TextView) bindings[1];
    this.primaryButton.setTag(null);
    ((NestedScrollView) bindings[0]).setTag(null);
    this.mboundView12 = (TextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.penTitleTextView.setTag(null);
    this.secondaryButton.setTag(null);
    this.tertiaryButton.setTag(null);
    this.quaternaryButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    Pen posterState = this.presenterState;
    PenSummary itemModel = this.itemModel;
    // The title is recomputed on bit 0x1 or on the first pass; a null presenterState gives a null
    // title.
    String penTitle = (dirtyFlags & 5L) != 0L && posterState != null ? posterState.getDisplayName() : null;
    long summaryFlags = dirtyFlags & 6L;
    int skippedTotal;
    int lateTotal;
    int overdueTotal;
    boolean noOverdue;
    boolean noRejected;
    boolean hasRemaining;
    boolean hasSkipped;
    boolean summaryMissing;
    boolean noLate;
    // Both an item change and the first pass read the counts; a null item reads every count as 0.
    if (summaryFlags != 0L) {
      int rejectedQuantity;
      int remainingQuantity;
      if (itemModel != null) {
        skippedTotal = itemModel.skippedTotal;
        lateTotal = itemModel.lateTotal;
        overdueTotal = itemModel.overdueTotal;
        rejectedQuantity = itemModel.rejectedQuantity;
        remainingQuantity = itemModel.remainingQuantity;
      } else {
        overdueTotal = 0;
        rejectedQuantity = 0;
        remainingQuantity = 0;
        skippedTotal = 0;
        lateTotal = 0;
      }
      summaryMissing = itemModel == null;
      // Example: a present item adds 0x8, 0x20, 0x80, 0x200 and 0x800, which select the completed,
      // late, skipped, pending and overdue texts. A null item adds 0x10, 0x40, 0x100, 0x400 and
      // 0x1000, which no block below tests, so every count text stays null.
      if (summaryFlags != 0L) {
        // Marks which count texts are resolved below.
        dirtyFlags |= summaryMissing ? 5456L : 2728L;
      }
      // Skipped and remaining are tested as > 0, while late, overdue and rejected are tested for
      // exactly 0, so a negative count in the last three counts as present.
      hasSkipped = skippedTotal > 0;
      noLate = lateTotal == 0;
      noOverdue = overdueTotal == 0;
      if (rejectedQuantity == 0) {
        noRejected = true;
      } else {
        noRejected = false;
      }
      hasRemaining = remainingQuantity > 0;
    } else {
      overdueTotal = 0;
      noRejected = false;
      hasRemaining = false;
      hasSkipped = false;
      summaryMissing = false;
      skippedTotal = 0;
      lateTotal = 0;
      noLate = false;
      noOverdue = false;
    }
    String overdueText;
    if ((dirtyFlags & 0x800L) != 0L) {
      // getQuantityString picks the plural form from overdueTotal and formats the same number into
      // it, so counts 1 and 3 may use different forms.
      overdueText = this.mboundView4.getResources().getQuantityString(2131755214, overdueTotal, Integer.valueOf(overdueTotal));
    } else {
      overdueText = null;
    }
    String completedText;
    // completedTotal is read here rather than in the block above because only this text uses it.
    if ((8L & dirtyFlags) != 0L) {
      int completedTotal;
      if (itemModel != null) {
        completedTotal = itemModel.completedTotal;
      } else {
        completedTotal = 0;
      }
      this.mboundView3.getResources().getQuantityString(2131755213, completedTotal, Integer.valueOf(completedTotal));
      completedText = this.mboundView3.getResources().getQuantityString(2131755213, completedTotal, Integer.valueOf(completedTotal));
    } else {
      completedText = null;
    }
    String lateText = (dirtyFlags & 0x20L) != 0L
        ? this.mboundView5.getResources().getQuantityString(2131755203, lateTotal, Integer.valueOf(lateTotal))
        : null;
    String skippedText = (dirtyFlags & 0x80L) != 0L
        ? this.mboundView6.getResources().getQuantityString(2131755200, skippedTotal, Integer.valueOf(skippedTotal))
        : null;
    String pendingText;
    if ((dirtyFlags & 0x200L) != 0L) {
      int pendingTotal;
      if (itemModel != null) {
        // pendingTotal is likewise read only for this text; a null item gives 0.
        pendingTotal = itemModel.pendingTotal;
      } else {
        pendingTotal = 0;
      }
      this.mboundView2.getResources().getQuantityString(2131755215, pendingTotal, Integer.valueOf(pendingTotal));
      pendingText = this.mboundView2.getResources().getQuantityString(2131755215, pendingTotal, Integer.valueOf(pendingTotal));
    } else {
      pendingText = null;
    }
    long bindFlags = dirtyFlags & 6L;
    String overdueDisplayText;
    // With a null item, every count text is set to null, so the text views are left empty.
    if (bindFlags != 0L) {
      if (summaryMissing) {
        completedText = null;
      }
      if (summaryMissing) {
        lateText = null;
      }
      if (summaryMissing) {
        skippedText = null;
      }
      if (summaryMissing) {
        pendingText = null;
      }
      overdueDisplayText = summaryMissing ? null : overdueText;
    } else {
      pendingText = null;
      completedText = null;
      lateText = null;
      skippedText = null;
      overdueDisplayText = null;
    }
    // Example with a null item: every count is 0, so the rejected view and the secondary button,
    // the overdue view and both late views are gone, and the primary and tertiary buttons are
    // disabled.
    if (bindFlags != 0L) {
      this.primaryButton.setEnabled(hasSkipped);
      VisibilityBindingAdapter.setGone(this.mboundView12, noRejected);
      TextViewUtils.setText(this.mboundView2, pendingText);
      TextViewUtils.setText(this.mboundView3, completedText);
      TextViewUtils.setText(this.mboundView4, overdueDisplayText);
      VisibilityBindingAdapter.setGone(this.mboundView4, noOverdue);
      TextViewUtils.setText(this.mboundView5, lateText);
      VisibilityBindingAdapter.setGone(this.mboundView5, noLate);
      TextViewUtils.setText(this.mboundView6, skippedText);
      // mboundView7 shares the late-count condition with mboundView5.
      VisibilityBindingAdapter.setGone(this.mboundView7, noLate);
      VisibilityBindingAdapter.setGone(this.secondaryButton, noRejected);
      this.tertiaryButton.setEnabled(hasRemaining);
    }
    // First pass only: fixed icons and tints, set once per invalidateAll.
    if ((dirtyFlags & 4L) != 0L) {
      CompoundDrawableHelper.setIcon(this.primaryButton, Icons.primaryIcon, null);
      ViewUtils.applyTintedIcon(this.mboundView2, 2131100865, this.mboundView2, Icons.pendingIcon, null);
      ViewUtils.applyTintedIcon(this.mboundView3, 2131099914, this.mboundView3, Icons.completedIcon, null);
      ViewUtils.applyTintedIcon(this.mboundView4, 2131099998, this.mboundView4, Icons.overdueIcon, null);
      ViewUtils.applyTintedIcon(this.mboundView5, 2131099688, this.mboundView5, Icons.lateIcon, null);
      ViewUtils.applyTintedIcon(this.mboundView6, 2131099975, this.mboundView6, Icons.skippedIcon, null);
      ClientUtils.applyIcon(this.penTitleTextView, 2131165371, this.penTitleTextView, Colors.penTitleIcon, null);
      CompoundDrawableHelper.setIcon(this.secondaryButton, Icons.secondaryIcon, null);
      CompoundDrawableHelper.setIcon(this.tertiaryButton, Icons.tertiaryIcon, null);
      CompoundDrawableHelper.setIcon(this.quaternaryButton, Icons.quaternaryIcon, null);
    }
    if ((dirtyFlags & 5L) != 0L) {
      TextViewUtils.setText(this.penTitleTextView, penTitle);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // There are no included or observed bindings, so pending work consists only of this
      // binding's own bits.
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Replaces all bits with the first-bind bit 0x4; masks 5 and 6 both include it, so the title
      // and every count are recomputed.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so no field change requires a rebind.
    return false;
  }

  @Override
  public final void bindItem(PenSummary itemModel) {
    // Bit 0x2 reruns the count blocks but not the title.
    this.itemModel = itemModel;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(193);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // This is the same id passed to notifyPropertyChanged in bindItem; any other id is reported as
    // not set.
    if (193 == variableId) {
      bindItem((PenSummary) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
