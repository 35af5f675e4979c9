package app.ui.binding;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import app.databinding.text.TextViewUtils;
import bindings.IconBindings;
import app.farm.CullRemarkObservation;
import icons.ExtraIcons;

/**
 * Dirty bits: 1 is the remark, 2 the observation and 4 the full rebind. The mask 7 covers all
 * three.
 */
public final class SummaryTableBinding extends N0.z_2 {
  public static final int DEFAULT_FLAGS = 0;
  
  public CullRemarkObservation summary;
  
  public final TextView labelView;
  
  public final TextView valueView;
  
  /**
   * -1 marks every bit until L sets it to 4.
   */
  public long dirtyFlags = -1L;
  
  public SummaryTableBinding(final View view) {
    final Object[] object = N0.z_2.N(view, 3, null, null);
    super(2,view,null);
    ((TableLayout)object[0]).setTag(null);
    this.labelView=(TextView)object[1];
    this.labelView.setTag(null);
    this.valueView=(TextView)object[2];
    this.valueView.setTag(null);
    V(view);
    L();
  }
  
  @Override
  public final void E() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags=0;
    }
    final CullRemarkObservation summary=this.summary;
    String string=null;
    final long dirtyBits=dirtyFlags & 7L;
    // The value text is null when the summary or its remark is null.
    if (dirtyBits != 0) {
      N0.o_2 remark=null;
      if (summary!=null) {
        remark=summary.remark;
      }
      // Index 0 matches case 0 in O, which sets bit 1.
      X(0,remark);
      string=(remark!=null ? (String)remark.E() : null );
    }
    // The label icon is set only on a full rebind.
    if ( (dirtyFlags & 4L) != 0L) {
      IconBindings.setIcon(this.labelView, ExtraIcons.LABEL,null,null);
    }
    if ( dirtyBits != 0L) {
      TextViewUtils.setTextIfChanged(this.valueView,string);
    }
  }
  
  @Override
  public final boolean J() {
    synchronized (this) {
      if (dirtyFlags!=0) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public final void L() {
    synchronized (this) {
      dirtyFlags=4L;
    }
    Q();
  }
  
  @Override
  public final boolean O(final int fieldId, final int bitMask, final Object object) {
    switch (fieldId) {
      case 1: {
        final CullRemarkObservation observation=(CullRemarkObservation)object;
        // Only bit 0 of the observation marks the row dirty. Other bits return false.
        if (bitMask == 0) {
          synchronized (this) {
            dirtyFlags|=2L;
            return true;
          }
        }
        return false;
      }
      case 0: {
        final N0.o_2 remark=(N0.o_2)object;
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
}
