/*
 * Binds a pen card: a title with the child count, a subtitle icon, an included layout, and a click
 * that opens the pig list with adoption shown. Two LiveData values of the SowCardViewModel are
 * observed in registration slots 0 and 1 and set dirty bits 1 and 2, setItem and setAccountModel
 * set bits 4 and 8, and invalidateAll sets 16. executeBindings derives text and visibility from
 * these bits and then flushes the included binding.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.bindings.IconBindingAdapter;
import app.bindings.VisibilityBindingAdapter;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import eu.renrinex.android.PigListActivity;
import eu.renrinex.android.PigSelection;
import app.ui2.ActivityHost;
import icons.ExtraIcons;
import app.icons2.Icons;
import app.model.Pen;
import app.databinding.adapters.ViewUtils;
import app.pigs.SowCardViewModel;
import androidx.databinding.ViewDataBinding;

public final class PenAdoptionBinding extends FeederSummaryBindingBase implements ItemClickCallback {
  public static final ViewDataBinding.IncludedLayouts INCLUDES;
  static {
    // Slot 1 hosts the included layout. Its binding lands in slot 4, which the constructor casts
    // to TextStatsBinding.
    INCLUDES = new ViewDataBinding.IncludedLayouts(5);
    INCLUDES.setIncludes(1, 
            new String[] {"partial_pig_collection_info"},
            new int[] {4},
            new int[] {2131493403});
  }
  
  public final TextStatsBinding partialInfo;
  
  public final ClickDispatcher callback;
  
  /**
   * Starts at -1, but the constructor's invalidateAll replaces it with 16 before any pass runs.
   */
  public long dirtyFlags = -1L;
  
  public PenAdoptionBinding(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 5, INCLUDES, null));
  }

  private PenAdoptionBinding(View view, Object[] object) {
      super(null, view, (TextView)object[3], (TextView)object[2], (MaterialCardView)object[0]);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    ((LinearLayout)object[1]).setTag(null);
    this.partialInfo=(TextStatsBinding)object[4];
    if (this.partialInfo!=null)  {
      setContainedBinding(this.partialInfo);
    }
    this.card.setTag(null);
    setRootTag(view);
    // Click listener built with this binding as its callback; it is enabled on the card only while
    // an item model is set.
    this.callback=new ClickDispatcher(1,0,this
        );
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags=this.dirtyFlags;
      this.dirtyFlags=0L;
    }
    final ActivityHost itemModel=this.itemModel;
    final SowCardViewModel accountModel=this.accountModel;
    // True only when bit 4 or 16 is dirty and an item model exists; it makes the card focusable
    // and enables the click listener.
    final boolean longValue0=(dirtyFlags & 0x14L) != 0L && itemModel!=null ;
    final long dirtyBits=dirtyFlags & 0x1bL;
    boolean booleanValue2=false;
    Integer integer=null;
    boolean isZeroChildren=false;
    final long dirtyBits2=dirtyFlags & 0x1aL;
    if (dirtyBits != 0L) {
      if ((dirtyFlags & 0x19L) != 0L) {
        LiveData f=null;
        // Moves slot 0 to the current model's pigCountLive, or clears the slot when there is no
        // model; a null or zero count makes booleanValue2 true through safeUnbox.
        f = accountModel!=null? accountModel.pigCountLive:null;
        updateLiveDataRegistration(0, f);
        booleanValue2=ViewDataBinding.safeUnbox(f!=null ? (Integer)f.getValue():null) == 0;
      }
      if (dirtyBits2 != 0L) {
        LiveData a=null;
        if (accountModel !=null) {a = accountModel.childCount;}
        // Slot 1 tracks childCount the same way; bit 256 then marks a null count and bit 128 a
        // present one.
        updateLiveDataRegistration(1, a);
        integer=(a!=null ? (Integer)a.getValue() : null );
        isZeroChildren = integer == null;
        if (dirtyBits2 != 0L) {
          if (isZeroChildren) {
            dirtyFlags|=256L;
          } else {
            dirtyFlags|=128L;
          }
        }
      }
    }
    // A null count counts as 0; a count of 3 sets bit 64 and the title gets the string formatted
    // with 3, while 0 or null sets bit 32 and leaves the title text null.
    final boolean booleanValue4=dirtyBits2 != 0L &&  ((isZeroChildren ? 0 : integer))  > 0 ;
    if (dirtyBits2 != 0L) {
      if (booleanValue4) {
        dirtyFlags|=64L;
      } else {
        dirtyFlags|=32L;
      }
    }
    final String text2 = (dirtyFlags & 64L) != 0L ?this.titleText.getResources().getString(2131886152, integer):null;
    final String string1 = ( dirtyFlags & 0x1aL) != 0L && booleanValue4 ? text2:null;
    if  ((dirtyFlags & 0x19L) != 0L) {
      VisibilityBindingAdapter.setGone(this.titleText, booleanValue2);
    }
    if ( (dirtyFlags & 0x10L) != 0L) {
      // On a full refresh the hint uses the same string formatted with 0, which Android shows
      // while the title text is empty.
      this.titleText.setHint(this.titleText.getResources().getString(2131886152, 0));
      ViewUtils.setColoredIcon(this.titleText, 2131100857, this.titleText, Icons.PIGS, null);
      IconBindingAdapter.setIcon(this.subtitleText, ExtraIcons.SUBTITLE,null,null);
    }
    if ( (dirtyFlags & 0x1aL) != 0L) {
      TextViewUtils.setTextIfChanged(this.titleText,string1);
    }
    if ( (dirtyFlags & 0x18L) != 0L) {
      // The included binding gets the same account model whenever the model changes and on a full
      // refresh.
      this.partialInfo.setViewModel(accountModel);
    }
    if ( (dirtyFlags & 0x14L) != 0L) {
      this.card.setFocusable(longValue0);
      ViewBindingAdapter.setOnClick(this.card,this.callback,longValue0);
    }
    // Runs the included binding's pending work in this same pass, so both layouts update together.
    executeBindingsOn(this.partialInfo);
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags!=0L)  {
        return true;
      }
    }
    if (this.partialInfo.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags=16L;
    }
    this.partialInfo.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int fieldId, final Object object, int bit) {
    // fieldId is the registration slot: 1 is childCount and 0 is pigCountLive; only property id 0
    // counts as a change, setting bit 2 or bit 1.
    switch (fieldId) {
      case 1: {
        final MutableLiveData childCount=(MutableLiveData)object;
        if (bit == 0) {
          synchronized (this) {
            dirtyFlags|=2L;
            return true;
          }
        }
        return false;
      }
      case 0: {
        final MutableLiveData pigCount=(MutableLiveData)object;
        return onViewModelChanged(bit);
      }
      default:
      return false;
    }
  }
  
  @Override
  public final void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    // Forwarded so that the included binding observes its LiveData with the same lifecycle.
    this.partialInfo.setLifecycleOwner(owner);
  }
  
  @Override
  public final void setItem(final ActivityHost itemModel) {
    this.itemModel=itemModel;
    synchronized (this) {
      this.dirtyFlags |= 4L;
    }
    notifyPropertyChanged(68);
    requestRebind();
  }
  
  public final boolean onViewModelChanged(final int bit) {
    switch (bit) {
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
  public final void onItemClick(final View view,final int bit) {
    final ActivityHost itemModel=this.itemModel;
    final SowCardViewModel accountModel=this.accountModel;
    // Does nothing unless the item model, the account model and its pen are all present.
    if ( itemModel!=null) {
      if ( accountModel!=null) {
        final Pen pig=accountModel.pig;
        if ( pig!=null) {
          final PigSelection pigSelection=new PigSelection();
          pigSelection.addPenId(pig.getId());
          // Every pig id already in the pen is excluded, so for pen 7 holding pigs 11 and 12 the
          // selection covers pen 7 without 11 and 12.
          final Long[] queryIds=pig.getPigs().pluckLongsOf("pigs","_id");
          for (final Long value : queryIds) {
              pigSelection.excludePigId(value);
          }
          final Bundle bundle=new Bundle();
          bundle.putLong("nl.leeo.extra.PEN_ID",pig.getId());
          bundle.putParcelable("nl.leeo.extra.PIG_SELECTION",pigSelection);
          bundle.putBoolean("nl.leeo.extra.SHOW_ADOPTION",true);
          final Activity activity=(Activity)itemModel.activity;
          final Intent intent=new Intent(activity,PigListActivity.class);
          intent.putExtras(bundle);
          activity.startActivity(intent);
        }
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 68 is mapped here; other ids return false, and the account model is set through
    // setAccountModel.
    if (68 == variableId) {
      setItem((ActivityHost) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

    public final void setAccountModel(SowCardViewModel accountModel) {
        this.accountModel = accountModel;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
