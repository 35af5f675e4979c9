/*
 * Binds a Pig, a Pen, a WeightRecord, a tag array and an editable flag onto a pig row of texts and
 * an image. Each setter stores its value in the base class field, ORs a bit (2 tags, 4 editable, 8
 * form, 0x10 pig, 0x20 pen) and requests a rebind. refreshState sets bit 1 without storing a
 * value, and invalidateAll sets 0x40. executeBindings clears the mask and rebinds each view only
 * when a bit it depends on is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.databinding.text.TextViewUtils;
import bindings.NumberBindings;
import app.bindings.TextViewBindings3;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Pen;
import app.model.Pig;
import app.model.WeightRecord;
import app.bindings.IconBindingAdapter;
import androidx.databinding.ViewDataBinding;

public final class PigDetailBinding4 extends PartialPigListBinding {
  /**
   * Two view ids without binding expressions, mapped to slots 8 and 9 so that mapBindings still
   * finds those views.
   */
  public static final SparseIntArray VIEW_IDS;
  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(2131297243,8);
    VIEW_IDS.put(2131296839,9);
  }
  
  /**
   * Starts at -1, and the constructor's invalidateAll resets it to 0x40.
   */
  public long dirtyFlags=-1L;
  
  public PigDetailBinding4(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 10, null, VIEW_IDS));
  }

  private PigDetailBinding4(View view, Object[] bindings) {
      // Slots 1 to 7 are tagged views and slot 9 comes from VIEW_IDS; the argument order must
      // match the base constructor.
      super(null, view, (TextView)bindings[2], (TextView)bindings[9], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[7], (TextView)bindings[3], (ImageView)bindings[1], (TextView)bindings[4]);
      final Guideline guideline = (Guideline) bindings[8];
    this.mNameText.setTag(null);
    this.mCountText.setTag(null);
    this.mDateText.setTag(null);
    this.mStatusText.setTag(null);
    ((ConstraintLayout)bindings[0]).setTag(null);
    this.mNoteText.setTag(null);
    this.mIconView.setTag(null);
    this.mBadgeText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear under the lock, so bits set during the pass remain for the next one.
      dirtyFlags=this.dirtyFlags;
      this.dirtyFlags=0;
    }
    final String[] tags=this.mTags;
    final boolean editable=this.mEditable;
    final WeightRecord form=this.mForm;
    final Pig planItem=this.mPlanItem;
    final Pen group=this.mGroup;
    // Whenever the 0x41 block below runs this is true, so in that block mDateText always gets
    // setGone true and null text.
    final boolean b3 = (dirtyFlags & 0x41L) != 0L;
    // Reduces to a test of bits 0x10 or 0x40, because the second mask lies inside the first.
    final boolean b4 = (dirtyFlags & 0x5aL) != 0L && (dirtyFlags & 0x50L) != 0L ;
    FontAwesomeIcon icon = null;
    String code = null;
    final long flgs3 = dirtyFlags & 0x60;
    boolean hasDuplicate = false;
    String name = null;
    if (b4) {
      if (planItem!=null) {
        code=planItem.getCode();
        hasDuplicate=planItem.isDuplicate();
      }
      final boolean codePresent = (code!=null);
      final long flgs0 = dirtyFlags & 0x50;
      if (flgs0 != 0) {
        if (codePresent) {
          dirtyFlags|=256L;
        } else {
          dirtyFlags|=128L;
        }
      }
      // CODE when the pig has a code, and NO_CODE otherwise, including when no pig is set.
      icon = (codePresent ? Icons.CODE:Icons.NO_CODE );
    }
    if (flgs3 != 0) {
      if (group!=null) {
        name = group.getName();
      }
    }
    if ( (dirtyFlags & 0x50) != 0L) {
      TextViewBindings3.setEntityText(planItem,this.mNameText);
      IconBindingAdapter.setSizedIcon(this.mNameText, 2131165385,this.mNameText,icon,null);
      // The status text follows the pig's duplicate flag, which stays false when no pig is set.
      VisibilityBindingAdapter.setVisible(this.mStatusText,hasDuplicate);
      TextViewBindings3.setEntityImage(this.mIconView,planItem);
    }
    if ( (dirtyFlags & 0x52) != 0) {
      // The tag label depends on both the pig and the tags, so a change to either (0x10 or 2)
      // reruns it.
      TextViewBindings3.setTagsLabel(this.mCountText,planItem, tags,false);
    }
    if ( ((dirtyFlags & 0x41) != 0L)) {
      VisibilityBindingAdapter.setGone(this.mDateText,b3);
      TextViewUtils.setTextIfChanged(this.mDateText,null);
    }
    // Constant icons, set only on a full refresh.
    if ( (dirtyFlags & 0x40) != 0) {
      IconBindingAdapter.setSizedIcon(this.mDateText, 2131165385,this.mDateText,Icons.INFO,null);
      IconBindingAdapter.setSizedIcon(this.mStatusText, 2131165385,this.mStatusText,Icons.INFO,null);
      IconBindingAdapter.setSizedIcon(this.mNoteText, 2131165385,this.mNoteText,Icons.PEN,null);
      IconBindingAdapter.setSizedIcon(this.mBadgeText, 2131165385,this.mBadgeText,Icons.WEIGHT,null);
    }
    if ( (dirtyFlags & 0x44) != 0L) {
      TextViewBindings3.bindEditable(this.mNoteText,editable);
    }
    if ( (dirtyFlags & 0x60) != 0L) {
      // mNoteText shows the pen name, or null when no pen is set; its editability is bound
      // separately under bit 4.
      TextViewUtils.setTextIfChanged(this.mNoteText,name);
    }
    if ( (dirtyFlags & 0x58) != 0L) {
      // The weight depends on the form and the pig, so bits 8, 0x10 and 0x40 rerun it.
      NumberBindings.setWeight(this.mBadgeText,form,planItem);
    }
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags!=0L)  {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags=64L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(final int fieldId, final Object object, final int bitMask) {
    return false;
  }
  
  @Override
  public final void setTags(final String[] tags) {
    this.mTags=tags;
    synchronized (this) {
      this.dirtyFlags |= 2L;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }
  
  @Override
  public final void refreshState() {
    // Sets bit 1 only, which reruns the date binding in the next pass.
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(26);
    requestRebind();
  }
  
  @Override
  public final void setPlanItem(final Pig planItem) {
    this.mPlanItem=planItem;
    synchronized (this) {
      this.dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(131);
    requestRebind();
  }
  
  @Override
  public final void setForm(final WeightRecord form) {
    this.mForm=form;
    synchronized (this) {
      this.dirtyFlags |= 8L;
    }
    notifyPropertyChanged(31);
    requestRebind();
  }
  
  @Override
  public final void setEditable(final boolean editable) {
    this.mEditable=editable;
    synchronized (this) {
      this.dirtyFlags |= 4L;
    }
    notifyPropertyChanged(89);
    requestRebind();
  }
  
  @Override
  public final void setGroup(final Pen group) {
    this.mGroup=group;
    synchronized (this) {
      this.dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(30);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (4 == variableId) {
      setTags((String[]) variable);
    } else if (131 == variableId) {
      setPlanItem((Pig) variable);
    } else if (31 == variableId) {
      setForm((WeightRecord) variable);
    } else if (89 == variableId) {
      // Id 89 needs a non-null Boolean, because the cast unboxes it.
      setEditable((boolean) variable);
    } else if (30 == variableId) {
      setGroup((Pen) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
