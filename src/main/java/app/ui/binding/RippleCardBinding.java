/*
 * Binds a row made of an icon, a RippleView and a label using the same dirty-bit scheme:
 * field-change callbacks OR a bit into mDirtyFlags, and executeBindings clears the bits and
 * applies whichever view groups their masks hit. Every LiveData registration it makes passes null,
 * so it observes nothing. Each view update writes a fixed value: image and text resource 0, ripple
 * and group reading disabled, and keep-screen-on off.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapters.ResourceBindings;

import eu.renrinex.android.binding.RippleBindingAdapters;
import eu.renrinex.android.widget.RippleView;
import androidx.databinding.DataBindingComponent;

public final class RippleCardBinding extends RippleRowBinding {
  /**
   * Maps one id-only view to slot 3. No field here holds it.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131298278, 3);
  }

  /**
   * Starts at 0 because the constructor doesn't invalidate. Nothing is pending until invalidateAll
   * or a field callback runs.
   */
  public long mDirtyFlags;

  public final ImageView iconView;
  public final RippleView rippleView;
  public final TextView labelView;

  public RippleCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView, @NonNull ImageView iconView, @NonNull RippleView rippleView, @NonNull TextView labelView) {
    super(bindingComponent, rootView, iconView, rippleView, labelView);
    this.iconView = iconView;
    this.rippleView = rippleView;
    this.labelView = labelView;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x80 is in every view mask below, so a full invalidation reapplies every fixed
        // value.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0 to 3 map to bits 0x1 to 0x8, and id 4 maps to 0x10. A rebind is requested only when
    // fieldId is 0.
    switch (localFieldId) {
      case 0 :
        return onChangeLabel(fieldId);
      case 1 :
        return onChangeSubtitle(fieldId);
      case 2 :
        return onChangeIcon(fieldId);
      case 3 :
        return onChangeSelected(fieldId);
      case 4 :
        if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x10L;
          }
          return true;
        }
        return false;
    }
    return false;
  }
  public final boolean onChangeLabel(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeSubtitle(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeIcon(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeSelected(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Reads and resets the bits under the lock, so a change arriving during the pass schedules
      // another one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Each registration here passes null, which only removes an observer held under that id.
    if ((dirtyFlags & 0xbfL) != 0L) {
      if ((dirtyFlags & 0xa5L) != 0L) {
        updateLiveDataRegistration(0, null);
        updateLiveDataRegistration(2, null);
      }
      long subtitleFlags = dirtyFlags & 0xb2L;
      if (subtitleFlags != 0L) {
        updateLiveDataRegistration(1, null);
        if (subtitleFlags != 0L) {
          // Marks the subtitle branch in the local copy only. No later test reads it.
          dirtyFlags |= 0x100L;
        }
      }
      if ((dirtyFlags & 0xa8L) != 0L) {
        updateLiveDataRegistration(3, null);
      }
    }
    if ((dirtyFlags & 0x200L) != 0L) {
      updateLiveDataRegistration(4, null);
    }
    // The keep-screen-on update runs on the subtitle bit, on bit 0x10, or on a full pass.
    long keepScreenOnFlags = dirtyFlags & 0xb2L;
    if ((dirtyFlags & 0xa4L) != 0L) {
      // Both the icon image and the ripple state follow the icon bit or a full pass.
      ResourceBindings.setImageResource(this.iconView, 0);
      RippleBindingAdapters.setRippleEnabled(this.rippleView, false);
    }
    if ((dirtyFlags & 0xa8L) != 0L) {
      RippleBindingAdapters.setRippleGroupReadingEnabled(this.rippleView, false);
    }
    if (keepScreenOnFlags != 0L) {
      this.rippleView.setKeepScreenOn(false);
    }
    // The label is reset when the label or icon bit is set, or on a full pass.
    if ((dirtyFlags & 0xa5L) != 0L) {
      ResourceBindings.setTextResource(this.labelView, 0, null);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through its fields: no setter here takes a variable id.
    return false;
  }
}
