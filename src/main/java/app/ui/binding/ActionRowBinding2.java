/*
 * Binds a FeedRecord, a selection flag and a badge count onto a row with two texts, an action
 * button and a count label. Each setter stores its value, ORs one dirty bit (1 view model, 2
 * selection, 4 badge) and requests a rebind, while invalidateAll sets bit 8 for a full refresh.
 * executeBindings takes and clears the bits, derives display values from the view model and writes
 * only the views whose inputs changed.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.databinding.text.TextViewUtils;
import app.bindings.IconBindingAdapter;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.FeedRecord;
import app.model.FeedTranslationRecord;
import app.databinding.adapters.ViewUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class ActionRowBinding2 extends ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;
  
  public final MaterialButton actionButton;
  
  public final TextView countView;
  
  public final TextView descriptionView;
  
  public FeedRecord viewModel;
  
  public final TextView titleView;
  
  public Integer badgeCount;
  
  public Boolean selectedFlag;
  
  /**
   * Pending-change mask, read and cleared under this object's lock; executeBindings also ORs
   * branch bits from 16 upward into its local copy to record how each null test went.
   */
  public long dirtyFlags;
  
  public ActionRowBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  private ActionRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (MaterialButton) bindings[3], (TextView) bindings[4]);
      ((View) bindings[0]).setTag(null);
      ((View) bindings[1]).setTag(null);
      ((View) bindings[2]).setTag(null);
      ((View) bindings[3]).setTag(null);
      ((View) bindings[4]).setTag(null);
      setRootTag(root);
      // Sets bit 8 so the first pass writes every view, including the constant button icon.
      invalidateAll();
  }

  public ActionRowBinding2(final DataBindingComponent component, final View root, final TextView titleView, final TextView descriptionView, final MaterialButton actionButton, final TextView countView) {
    super(component, root, 0);
    this.titleView=titleView;
    this.descriptionView=descriptionView;
    this.actionButton=actionButton;
    this.countView=countView;
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Copy and zero the mask in one locked step; a setter that runs during the pass adds its bit
    // to the fresh mask, and the next pass handles it.
    synchronized (this) {
      dirtyFlags=this.dirtyFlags;
      this.dirtyFlags=0L;
    }
    final FeedRecord viewModel=this.viewModel;
    final Boolean selectedFlag=this.selectedFlag;
    final Integer badgeCount=this.badgeCount;
    String text=null;
    String value=null;
    Integer value4=null;
    final long dirtyBits=dirtyFlags & 0x9L;
    boolean booleanValue6=false;
    boolean booleanValue7=false;
    boolean booleanValue8=false;
    boolean booleanValue9=false;
    FontAwesomeIcon drawable=null;
    if (dirtyBits != 0L) {
      if (viewModel !=null) {
        value=viewModel.getName();
        // The description is read under key "description" from the FeedTranslationRecord held in
        // nameHolder, and the color is an Integer under key "color".
        text=(String)((FeedTranslationRecord)viewModel.nameHolder.getValue()).getValue("description");
        value4=(Integer)viewModel.getValue("color");
      }
      booleanValue8=value==null;
      booleanValue6=text==null;
      booleanValue7=value4==null;
      if (dirtyBits != 0L) {
        // Bit 512 marks a null name and makes the code lookup at the 0x200 test run; bit 256 marks
        // a name that is present.
        if (booleanValue8) {
          dirtyFlags|=512L;
        } else {
          dirtyFlags|=256L;
        }
      }
      if (( dirtyFlags & 0x9L) !=0L) {
        if (booleanValue6) {
          dirtyFlags|=32L;
        } else {
          dirtyFlags|=16L;
        }
      }
      if (( dirtyFlags & 0x9L) !=0L) {
        if (booleanValue7) {
          dirtyFlags|=2176L;
        } else {
          dirtyFlags|=1088L;
        }
      }
      if (booleanValue7) {
        booleanValue9=false;
      } else {
        booleanValue9=true;
      }
      // The dot icon is set only when a color exists; otherwise drawable stays null and the tint
      // is color 0.
      if (booleanValue9) {
        drawable=Icons.DOT;
      }
    }
    final long dirtyBits2=dirtyFlags & 0xaL;
    final long dirtyBits3=dirtyFlags & 0xcL;
    // True when the badge is dirty (bit 4 or 8) and null; it is the flag passed to setGone for
    // countView.
    final boolean b9=dirtyBits3 != 0L&& badgeCount==null ;
    String code=null;
    if ((dirtyFlags & 0x200L) != 0L) {
      if (viewModel !=null) {
        code=(String)viewModel.getValue("code");
      }
    }
    // true when the description consists of whitespace only
    boolean b10=false;
    // Runs only when bit 16 says a description exists, and scans by code point so supplementary
    // characters are tested whole; "" and "  \t" leave b10 true, while " a" sets it false.
    if (( dirtyFlags & 0x10L) !=0L && text!=null) {
      b10=true;
      int offset=0;
      while (offset < text.length()) {
        final int codePoint=text.codePointAt(offset);
        if (!Character.isWhitespace(codePoint)) {
          b10=false;
          break;
        }
        offset+=Character.charCount(codePoint);
      }
    }
    final int color=(dirtyFlags & 0x9L) != 0L&& !booleanValue7 ? value4.intValue() : 0;
    String text2=null;
    boolean isLineVisible=false;
    if (( dirtyFlags & 0x9L) !=0L) {
      // Falls back to the code when the name is null: name null and code "A7" gives "A7", and name
      // "North" gives "North".
      text2=booleanValue8 ? code : value;
      // Flag passed to setGone for titleView: true when the description is null or
      // whitespace-only.
      isLineVisible=booleanValue6 || b10;
    }
    if ( (dirtyFlags & 0x9L) != 0L) {
      // titleView gets the description, and descriptionView gets the name or code, tinted with the
      // dot icon at the default icon size.
      TextViewUtils.setTextIfChanged(this.titleView,text);
      VisibilityBindingAdapter.setGone(this.titleView,isLineVisible);
      TextViewUtils.setTextIfChanged(this.descriptionView,text2);
      IconBindingAdapter.setTintedIcon(this.descriptionView,drawable,ViewUtils.getDimension(this.descriptionView,R.dimen.icon_size_default)
          ,ColorStateList.valueOf(color));
    }
    if ( dirtyBits2 != 0L) {
      VisibilityBindingAdapter.setVisible(this.actionButton,selectedFlag);
    }
    if ( (dirtyFlags & 0x8L) != 0L) {
      // The button icon never changes, so it is set only on a full refresh (bit 8).
      ViewUtils.setButtonIcon(this.actionButton,2131165385,this.actionButton,Icons.ACTION);
    }
    if ( dirtyBits3 != 0L) {
      VisibilityBindingAdapter.setGone(this.countView,b9);
      TextViewBindings.setNumber(this.countView,badgeCount);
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
      dirtyFlags=8L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(final int fieldId, final Object object, final int bitMask) {
    // No observable fields are registered, so no field change is ever handled here.
    return false;
  }
  
  public final void setBadgeCount(final Integer badgeCount) {
    this.badgeCount=badgeCount;
    synchronized (this) {
      this.dirtyFlags |= 4L;
    }
    notifyPropertyChanged(11);
    requestRebind();
  }
  
  public final void setSelected(final Boolean selectedFlag) {
    this.selectedFlag=selectedFlag;
    synchronized (this) {
      this.dirtyFlags |= 2L;
    }
    notifyPropertyChanged(154);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Maps variable ids 11, 154 and 50 to their setters; any other id returns false, and a value
    // of the wrong type throws ClassCastException.
    if (11 == variableId) {
      setBadgeCount((Integer) variable);
    } else if (154 == variableId) {
      setSelected((Boolean) variable);
    } else if (50 == variableId) {
      setViewModel((FeedRecord) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

    public final void setViewModel(FeedRecord viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
}
