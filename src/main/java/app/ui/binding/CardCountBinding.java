/*
 * Binds a card that shows a subtitle and a count. Setters store a value, set a dirty bit and
 * request a rebind, and executeBindings later writes only the views whose bits are set. Bit 0x1 is
 * the subtitle, 0x2 the count and 0x8 a full invalidate, which rewrites both texts and makes the
 * card non-clickable.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import app.databinding.text.TextViewUtils;
import eu.renrinex.android.R;

public final class CardCountBinding extends BaseCountBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Pending-change bits, read and cleared under the instance lock; zero means the views already
   * match the stored values.
   */
  public long mDirtyFlags;

  static {
    // The untagged count view gets slot 3 of the four-slot array that mapBindings fills; the other
    // slots come from tagged views.
    sViewsWithIds.put(R.id.count, 3);
  }

  public CardCountBinding(DataBindingComponent bindingComponent, View root, MaterialCardView cardView,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(bindingComponent, root, cardView, firstText, secondText, thirdText);
  }

  /**
   * Binds list_item_treatment_step: the card (root), the step's state text (binding_1), its
   * description (binding_2) and its number (R.id.count).
   */
  public CardCountBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private CardCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (MaterialCardView) bindings[0], (TextView) bindings[1], (TextView) bindings[2],
        (TextView) bindings[3]);
    // mapBindings needed the tags only to find the views, so they are cleared. invalidateAll then
    // makes the first executeBindings write every view.
    this.cardView.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final void setCount(int count) {
    this.mCount = count;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(144);
    requestRebind();
  }

  /** The subtitle variable: dirty bit 0x1, shown in secondText. */
  public String mSubtitle;

  public final void setSubtitle(String subtitle) {
    this.mSubtitle = subtitle;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  /**
   * No observable fields are registered, so no field change asks for a rebind.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the bits in one locked step, so a setter called during the writes below
    // sets its bit again and causes another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String subtitle = mSubtitle;
    int count = mCount;
    // Each mask pairs a variable bit with the invalidate bit. After setCount(5) the flags are 0x2,
    // so 0x2 & 0x9 is 0 and only countDirty is nonzero, which writes "5" to thirdText.
    long subtitleDirty = dirtyFlags & 0x9L;
    long countDirty = dirtyFlags & 0xaL;
    String countText = countDirty != 0 ? String.valueOf(count) : null;
    if ((dirtyFlags & 0xcL) != 0) {
            this.cardView.setClickable(false);
            this.cardView.setFocusable(false);
    }
    if (subtitleDirty != 0) {
            TextViewUtils.setTextIfChanged(this.secondText, subtitle);
    }
    if (countDirty != 0) {
            TextViewUtils.setTextIfChanged(this.thirdText, countText);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // The subtitle has no id here and is set only through setSubtitle; any id other than 144
    // returns false.
    if (144 == variableId) {
      setCount((int) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
