/*
 * Binds two TeatQuantityViewModel instances, startModel and model, to two included quantity-input
 * bindings and to a caption that sums their functional and damaged counts. The constructor maps
 * the view tree into slots, links both included bindings back to this one and starts with a full
 * invalidation. Setters and LiveData callbacks set bits in dirtyFlags under the lock.
 * executeBindings clears those bits, re-registers the four count LiveData as local fields 0 to 3,
 * rebuilds the caption, hands each model to its included binding and flushes both.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.databinding.BaseBinding;
import app.databinding.adapters.LayoutIncludes;
import app.databinding.text.TextViewUtils;
import app.pigs.TeatCountViewModel;
import app.pigs.TeatQuantityViewModel;

import com.google.android.material.button.MaterialButton;

public final class TeatQuantityBinding2 extends ButtonRowBinding3
{
  /**
   * Slots 1 and 2 each host the same included layout, bound at slots 4 and 5.
   */
  public static final LayoutIncludes INCLUDES = new LayoutIncludes(8);

  public static final SparseIntArray viewIdToIndex;

  /**
   * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x100.
   * Bits 1, 2, 4 and 8 are the count LiveData, 0x10 and 0x20 the included bindings, 0x40 the model
   * and 0x100 a full invalidation. 0x80 is the bit whose mask hands startModel to startItem.
   */
  public long dirtyFlags = -1L;

  static
  {
    INCLUDES.setIncludes(1,new String[]{"partial_teat_quantity_input"},new int[]{4},new int[]{2131493422});
    INCLUDES.setIncludes(2,new String[]{"partial_teat_quantity_input"},new int[]{5},new int[]{2131493422});

    viewIdToIndex = new SparseIntArray();

    viewIdToIndex.put(2131297247,6);

    viewIdToIndex.put(2131297657,7);
  }

  public TeatQuantityBinding2( View view )
  {
    // mapBindings gets 8 slots, the includes and the id table, and returns the views and included
    // bindings by slot index.
    this(view,BaseBinding.mapBindings(view,8,INCLUDES,viewIdToIndex));
  }

  private TeatQuantityBinding2( View view, Object[] bindings )
  {
    // The slot 4 and 5 included bindings, the slot 7 button and the slot 3 caption go to the
    // superclass, which exposes them as fields.
    super(null,view,(PartialTeatQuantityInputBinding) bindings[4],(MaterialButton) bindings[7],(PartialTeatQuantityInputBinding) bindings[5],(TextView) bindings[3]);

    BaseBinding startItem = this.startItem;
    if( startItem != null )
      startItem.containingBinding = this;

    ((ScrollView) bindings[0]).setTag(null);
    ((LinearLayoutCompat) bindings[1]).setTag(null);
    ((LinearLayoutCompat) bindings[2]).setTag(null);

    BaseBinding endItem = this.endItem;
    if( endItem != null )
      endItem.containingBinding = this;

    captionText.setTag(null);

    // These steps come last, once every field is in place, so the first pass sees a fully built
    // binding.
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    // Swapping under the lock means changes that arrive mid-pass schedule another pass.
    synchronized( this )
    {
      dirtyFlags = this.dirtyFlags;

      this.dirtyFlags = 0L;
    }

    TeatQuantityViewModel model = this.model;
    TeatQuantityViewModel startModel = this.startModel;
    Integer missing = null;
    String caption = null;
    // 0x1cf joins the four count bits with 0x40, 0x80 and 0x100. It leaves out 0x10 and 0x20, so
    // changes in the included bindings alone do not rebuild the caption.
    long countFlags = 0x1cfL & dirtyFlags;

    if( countFlags != 0L )
    {
      androidx.lifecycle.LiveData modelFunctional;
      androidx.lifecycle.LiveData modelDamaged;
      if( model != null )
      {
        modelFunctional = model.functionalCount;
        modelDamaged = model.damagedCount;
      }
      else
      {
        modelFunctional = null;
        modelDamaged = null;
      }

      // Model counts are local fields 2 and 3 and startModel counts are 0 and 1, matching the
      // dispatch in onFieldChange.
      updateLiveDataRegistration(2,modelFunctional);
      updateLiveDataRegistration(3,modelDamaged);

      androidx.lifecycle.LiveData startFunctional;
      androidx.lifecycle.LiveData startDamaged;
      if( startModel != null )
      {
        startFunctional = startModel.functionalCount;
        startDamaged = startModel.damagedCount;
      }
      else
      {
        startFunctional = null;
        startDamaged = null;
      }

      updateLiveDataRegistration(0,startFunctional);
      updateLiveDataRegistration(1,startDamaged);

      Integer modelFunctionalValue = modelFunctional != null ? (Integer) modelFunctional.getValue() : null;
      Integer modelDamagedValue = modelDamaged != null ? (Integer) modelDamaged.getValue() : null;
      Integer startFunctionalValue = startFunctional != null ? (Integer) startFunctional.getValue() : null;
      Integer startDamagedValue = startDamaged != null ? (Integer) startDamaged.getValue() : missing;

      int modelFunctionalCount = BaseBinding.safeUnbox(modelFunctionalValue);
      int modelDamagedCount = BaseBinding.safeUnbox(modelDamagedValue);
      int startFunctionalCount = BaseBinding.safeUnbox(startFunctionalValue);
      // The caption shows the sum of all four counts.
      int total = BaseBinding.safeUnbox(startDamagedValue) + startFunctionalCount + modelFunctionalCount + modelDamagedCount;

      // For example, startModel with 3 functional and 1 damaged plus model with 2 and 0 gives a
      // total of 6, which is inserted into the caption string.
      caption = captionText.getResources().getString(2131886531,Integer.valueOf(total));
    }

    // 0x180 covers startModel or a full invalidation, and 0x140 covers model or a full
    // invalidation.
    if( (0x180L & dirtyFlags) != 0L )
      startItem.setViewModel(startModel);

    if( (0x140L & dirtyFlags) != 0L )
      endItem.setViewModel(model);

    if( countFlags != 0L )
      TextViewUtils.setTextIfChanged(captionText,caption);

    // Flushes both included bindings in the same pass.
    startItem.executePendingBindings();
    endItem.executePendingBindings();
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized( this )
    {
      if( dirtyFlags != 0L )
        return true;
    }

    // Also pending while either included binding has work.
    if( startItem.hasPendingBindings() )
      return true;

    if( endItem.hasPendingBindings() )
      return true;

    return false;
  }

  @Override
  public final void invalidateAll()
  {
    synchronized( this )
    {
      // Sets only 0x100, which every mask includes, then invalidates both included bindings before
      // scheduling the pass.
      dirtyFlags = 256L;
    }

    startItem.invalidateAll();
    endItem.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange( int localFieldId, int fieldId, Object object )
  {
    // Maps slots 0 and 1 to the startModel counts, 2 and 3 to the model counts, 4 to one included
    // binding and 5 inline to bit 0x20. Any other slot returns false.
    if( localFieldId != 0 )
    {
      if( localFieldId != 1 )
      {
        if( localFieldId != 2 )
        {
          if( localFieldId != 3 )
          {
            if( localFieldId != 4 )
            {
              if( localFieldId == 5 )
              {
                PartialTeatQuantityInputBinding binding = (PartialTeatQuantityInputBinding) object;
                if( fieldId == 0 )
                {
                  synchronized( this )
                  {
                    dirtyFlags |= 0x20L;
                    return true;
                  }
                }
              }

              return false;
            }

            PartialTeatQuantityInputBinding binding = (PartialTeatQuantityInputBinding) object;
            return onChangeStartItem(fieldId);
          }

          androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
          return onChangeModelDamagedCount(fieldId);
        }

        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
        return onChangeModelFunctionalCount(fieldId);
      }

      androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
      return onChangeStartModelDamagedCount(fieldId);
    }

    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
    return onChangeStartModelFunctionalCount(fieldId);
  }

  @Override
  public final void setLifecycleOwner( androidx.lifecycle.LifecycleOwner lifecycleOwner )
  {
    super.setLifecycleOwner(lifecycleOwner);

    // Forwards the owner so the included bindings observe under the same lifecycle.
    startItem.setLifecycleOwner(lifecycleOwner);
    endItem.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void setModel( TeatCountViewModel model )
  {
    this.model = model;

    synchronized( this )
    {
      // 0x40 makes the next pass re-register the model's LiveData, rebuild the caption and hand
      // the model to endItem.
      dirtyFlags |= 0x40L;
    }

    notifyPropertyChanged(145);
    requestRebind();
  }

  public final boolean onChangeStartModelFunctionalCount( int fieldId )
  {
    // Each handler below sets its slot's bit under the lock for field id 0 and returns false for
    // other ids.
    if( fieldId == 0 )
    {
      synchronized( this )
      {
        dirtyFlags |= 1L;
        return true;
      }
    }

    return false;
  }

  public final boolean onChangeStartModelDamagedCount( int fieldId )
  {
    if( fieldId == 0 )
    {
      synchronized( this )
      {
        dirtyFlags |= 2L;
        return true;
      }
    }

    return false;
  }

  public final boolean onChangeStartItem( int fieldId )
  {
    if( fieldId == 0 )
    {
      synchronized( this )
      {
        dirtyFlags |= 0x10L;
        return true;
      }
    }

    return false;
  }

  public final boolean onChangeModelFunctionalCount( int fieldId )
  {
    if( fieldId == 0 )
    {
      synchronized( this )
      {
        dirtyFlags |= 4L;
        return true;
      }
    }

    return false;
  }

  public final boolean onChangeModelDamagedCount( int fieldId )
  {
    if( fieldId == 0 )
    {
      synchronized( this )
      {
        dirtyFlags |= 8L;
        return true;
      }
    }

    return false;
  }
}
