/*
 * Shows an UnsuccessfulTag in a card: the reason goes into reasonText and the tag's display name
 * into titleText, while the status icon and title style are applied once. setUnsuccessfulTag sets
 * bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings clears the bits under
 * the lock and reads the tag and reason when 0x1 or 0x2 is set. It records an absent RfidTag as
 * derived bit 0x8 and a present one as 0x4, then writes both texts.
 */
package app.ui.binding;

import app.ui4.ClientUtils;

import app.icons2.Icons;
import app.databinding.adapters.ViewUtils;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.renvotro.RfidTag;
import app.bindings.IconBindingAdapter;
import eu.renrinex.android.UnsuccessfulTag;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class UnsuccessfulTagBinding extends ViewDataBinding {
  public static final int NONE = 0;
  
  public long mDirtyFlags = 0L;
  
  public final MaterialCardView card;
  
  public final TextView reasonText;
  
  public final ImageView statusIcon;
  
  public final TextView titleText;
  
  public UnsuccessfulTag tag;
  
  public UnsuccessfulTagBinding(View view) {
      // Four slots and no views-with-ids table, so all four views are found through their binding
      // tags.
      this(view, ViewDataBinding.mapBindings(null, view, 4, null, null));
  }

  private UnsuccessfulTagBinding(View view, Object[] bindings) {
      // A local field count of zero means nothing observable is registered.
      super(null, view, 0);
      MaterialCardView card = (MaterialCardView)bindings[0];
      ImageView statusIcon = (ImageView)bindings[1];
      TextView titleText = (TextView)bindings[2];
    this.card = card;
    this.statusIcon = statusIcon;
    this.titleText = titleText;
    // The all-bits value is replaced by the full-rebind bit 0x2 when invalidateAll() runs below.
    this.mDirtyFlags = -1L;
    this.card.setTag(null);
    this.statusIcon.setTag(null);
    this.reasonText = (TextView)bindings[3];
    this.reasonText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    UnsuccessfulTag unsuccessfulTag = this.unsuccessfulTag;
    int tagMissing = 0;
    // 0x2 is the full-rebind bit set by invalidateAll(). Either it or 0x1 causes the tag to be read.
    long tagFlags = dirtyFlags & 0x3L;
    RfidTag rfidTag;
    String reason;
    if (tagFlags != 0L) {
      if (unsuccessfulTag != null) {
        rfidTag = unsuccessfulTag.getTag();
        reason = unsuccessfulTag.getReason();
      } else {
        reason = null;
        rfidTag = null;
      } 
      if (rfidTag == null)
        tagMissing = 1; 
      if (tagFlags != 0L) {
        if (tagMissing != 0) {
          // Example: an UnsuccessfulTag whose getTag() returns null sets 0x8, so displayName stays
          // null and titleText is cleared while reasonText still gets the reason.
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        } 
      } 
    } else {
      reason = null;
      rfidTag = null;
    } 
    SpannableString displayName = (0x4L & dirtyFlags) != 0L && rfidTag != null ? rfidTag.getDisplayName() : null;
    long bindFlags = 0x3L & dirtyFlags;
    // The display name is kept only when the tag was read in this pass and an RfidTag exists.
    if (bindFlags == 0L || tagMissing != 0)
      displayName = null; 
    // The static icon and the title style are applied only on the full rebind 0x2.
    if ((dirtyFlags & 0x2L) != 0L) {
      ImageView statusIcon = this.statusIcon;
      IconBindingAdapter.setImageIcon(statusIcon, Icons.INFO, ViewUtils.getDimension(statusIcon, R.dimen.button_icon_size), androidx.core.content.ContextCompat.getColorStateList(this.statusIcon.getContext(), R.color.notification_sync_status));
      TextView titleText = this.titleText;
      ClientUtils.applyTextStyle(titleText, R.dimen.icon_size_default, titleText, Icons.CLOCK, null);
    } 
    if (bindFlags != 0L) {
      TextViewBindingAdapter.setText(this.reasonText, reason);
      TextViewBindingAdapter.setText(this.titleText, displayName);
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags == 0L)
        return false; 
    } 
    return true;
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never marks anything dirty here.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through its fields: no setter here takes a variable id.
    return false;
  }

    public UnsuccessfulTag unsuccessfulTag;

    /**
     * Bit 0x1 makes the next executeBindings reread the tag and reason. The id 98 is the property
     * change sent to observers of this binding.
     */
    public final void setUnsuccessfulTag(UnsuccessfulTag unsuccessfulTag) {
        this.unsuccessfulTag = unsuccessfulTag;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
}
