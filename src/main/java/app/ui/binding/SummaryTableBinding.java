/*
 * Shows the remark text of a CullRemarkObservation in a table row with a label icon. The remark
 * ObservableField is observed through registration slot 0, and its change sets bit 1. A change of
 * the observation itself sets bit 2, invalidateAll sets bit 4, and executeBindings re-reads the
 * remark on any of these bits.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import app.databinding.text.TextViewUtils;
import app.bindings.IconBindingAdapter;
import app.farm.CullRemarkObservation;
import icons.ExtraIcons;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public final class SummaryTableBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;
  
  /**
   * Assigned directly with no dirty bit, so a new value reaches the views only in a pass triggered
   * by some other bit, such as invalidateAll.
   */
  public CullRemarkObservation summary;
  
  public final TextView labelView;
  
  public final TextView valueView;
  
  public long dirtyFlags = -1L;
  
  public SummaryTableBinding(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
  }

  private SummaryTableBinding(View view, Object[] object) {
      // Two observed-field slots; slot 0 holds the remark registration.
      super(null, view, 2);
    ((TableLayout)object[0]).setTag(null);
    this.labelView=(TextView)object[1];
    this.labelView.setTag(null);
    this.valueView=(TextView)object[2];
    this.valueView.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags=0;
    }
    final CullRemarkObservation summary=this.summary;
    String string=null;
    final long dirtyBits=dirtyFlags & 7L;
    if (dirtyBits != 0) {
      ObservableField remark=null;
      if (summary!=null) {
        remark=summary.remark;
      }
      // Moves slot 0 to the current remark field, or clears it when there is no summary, so later
      // remark changes set bit 1; a missing summary or remark gives null text.
      updateRegistration(0,remark);
      string=(remark!=null ? (String)remark.get() : null );
    }
    if ( (dirtyFlags & 4L) != 0L) {
      // The label icon never changes and is set only on a full refresh.
      IconBindingAdapter.setIcon(this.labelView, ExtraIcons.LABEL,null,null);
    }
    if ( dirtyBits != 0L) {
      TextViewUtils.setTextIfChanged(this.valueView,string);
    }
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags!=0) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags=4L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(final int fieldId, final Object object, final int bitMask) {
    switch (fieldId) {
      case 1: {
        final CullRemarkObservation observation=(CullRemarkObservation)object;
        // Only property id 0 counts as a change of the observation.
        if (bitMask == 0) {
          synchronized (this) {
            dirtyFlags|=2L;
            return true;
          }
        }
        return false;
      }
      case 0: {
        final ObservableField remark=(ObservableField)object;
        return onSummaryChanged(bitMask);
      }
      default:
      return false;
    }
  }
  
  public final boolean onSummaryChanged(final int field) {
    switch (field) {
      case 0:
      synchronized (this) {
          this.dirtyFlags|=1L;
          return true;
      }
      default:
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through its fields: no setter here takes a variable id.
    return false;
  }
}
