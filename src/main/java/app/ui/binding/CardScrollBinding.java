/*
 * Applies fixed styling to a scrollable card: a text style and color on the title, and a thumbnail
 * icon sized from a dimension resource and tinted with the caption's colors. It has no variables,
 * so its only dirty bit is 1, which invalidateAll sets. executeBindings applies the styling when
 * that bit is present and does nothing otherwise.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import app.ui4.ClientUtils;
import androidx.databinding.DataBindingComponent;

public final class CardScrollBinding extends AbstractScrollCardBinding {
  /**
   * Maps four view ids to binding slots 3 to 6. Slots 1 and 2 are found by tag instead, and slot 0
   * is the root.
   */
  public static final SparseIntArray VIEWS_WITH_IDS;
  public long dirtyFlags;

  static {
    SparseIntArray viewsWithIds = new SparseIntArray();
    VIEWS_WITH_IDS = viewsWithIds;
    viewsWithIds.put(0x7F0907EB, 3);
    viewsWithIds.put(0x7F09037D, 4);
    viewsWithIds.put(0x7F09037F, 5);
    viewsWithIds.put(0x7F09037E, 6);
  }

  public CardScrollBinding(DataBindingComponent component, View view, TextView titleView, MaterialCardView cardView, TextView captionView, ImageView thumbView, ScrollView scrollView) {
    super(component, view, titleView, cardView, captionView, thumbView, scrollView);
  }

  /** Maps fragment_restart_individual_action's views: title (1) and thumbnail (2) by tag, card, caption and scroll view by id. */
  public CardScrollBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 7, null, VIEWS_WITH_IDS));
  }

  private CardScrollBinding(DataBindingComponent component, View root, Object[] bindings) {
    this(component, root, (TextView) bindings[1], (MaterialCardView) bindings[3], (TextView) bindings[4], (ImageView) bindings[2], (ScrollView) bindings[5]);
    // invalidateAll below overwrites the -1 with bit 1, so the first pass styles the views.
    this.dirtyFlags = -1L;
    ((View) bindings[0]).setTag(null);
    this.titleView.setTag(null);
    this.thumbView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // The caption's colors are read when this block runs, so a later change to the caption reaches
    // the thumbnail only on the next full rebind.
    if((dirtyFlags & 1L) != 0L) {
      ClientUtils.applyTextStyle(this.titleView, 0x7F0701C1, this.titleView, Icons.TITLE_ICON, null);
      ViewUtils.applyTextColor(this.titleView, 0x7F06050C, this.titleView, null);
      // The thumbnail icon takes the caption's text colors.
      CompoundDrawableHelper.setImageIcon(this.thumbView, Icons.THUMB_ICON, ViewUtils.getDimensionPixelSize(this.thumbView, 0x7F0701C1), this.captionView.getTextColors());
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through its fields: no setter here takes a variable id.
    return false;
  }
}
