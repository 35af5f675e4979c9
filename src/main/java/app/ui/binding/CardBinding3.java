/*
 * Binds one boolean, visible, to a card that holds a header and a text view. setVisible and
 * invalidateAll mark dirty bits and request a rebind. executeBindings later takes and clears those
 * bits under the object's lock and applies the value. When the flag is true the card stops taking
 * clicks, focus and enablement, loses its elevation and has its content dimmed; when false the
 * card is interactive and raised.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.R;
import androidx.databinding.ViewDataBinding;

public final class CardBinding3 extends PairedTextBinding {
  /**
   * Maps the two view ids to slots 2 and 3 of the array mapBindings returns, which go to the
   * superclass; slots 0 and 1 hold the card and its content layout.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.lookup_value_comment_header, 2);
    viewIds.put(R.id.lookup_value_comment_text, 3);
  }

  /**
   * Bit 0x1 marks a changed visible flag and bit 0x2 a full rebind; -1 marks everything dirty
   * until the constructor's invalidateAll replaces it.
   */
  public long dirtyFlags = -1L;

  public final MaterialCardView cardView;

  public final LinearLayoutCompat contentLayout;

  public CardBinding3(@NonNull final View root) {
    // Four slots are mapped, enough to cover the highest index in viewIds, 3.
    this(root, ViewDataBinding.mapBindings(null, root, 4, null, CardBinding3.viewIds));
  }

  // The views are mapped once and handed to the superclass constructor.
  private CardBinding3(final View root, final Object[] bindings) {
    super(null, root, (TextView) bindings[2], (TextView) bindings[3]);
    this.cardView = (MaterialCardView) bindings[0];
    this.cardView.setTag(null);
    this.contentLayout = (LinearLayoutCompat) bindings[1];
    contentLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first pass applies the current flag.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Copying and clearing the flags under the lock means a change made during this pass sets
    // fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final boolean visible = this.visible;
    float contentLayoutValueDismensionCardOpacity = 0;
    boolean visibleValue = false;
    float visibleCardElevation0 = 0;
    if ((dirtyFlags & 0x3L) != 0) {
      if (visible) {
        dirtyFlags |= 0x28;
      }
      else {
        dirtyFlags |= 0x14;
      }
      // Example: visible true gives alpha 0.3, elevation 0 and a card that is neither clickable,
      // enabled nor focusable; false gives alpha 1 and the elevation read from the dimension
      // resource.
      contentLayoutValueDismensionCardOpacity = visible ? 0.3F : 1.0F;
      visibleValue = !visible;
      visibleCardElevation0 = !visible ? cardView.getResources().getDimension(2131165393) : 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      cardView.setClickable(visibleValue);
      cardView.setEnabled(visibleValue);
      cardView.setFocusable(visibleValue);
      cardView.setCardElevation(visibleCardElevation0);
      // View.setAlpha exists only from API level 11, so older builds skip the dimming.
      if (ViewDataBinding.getBuildSdkInt() >= 11) {
        contentLayout.setAlpha(contentLayoutValueDismensionCardOpacity);
      }
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object obj, final int field) {
    return false;
  }

  @Override
  public final void setVisible(boolean visible) {
    this.visible = visible;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through its fields: no setter here takes a variable id.
    return false;
  }
}
