/*
 * Binds a pig's header row from a PigDetailViewModel. Six LiveData values of the view model are
 * observed in slots 0 to 5, and each change sets its own dirty bit. executeBindings reads only the
 * values whose bits are set and pushes them into the status container, the three inherited text
 * views and two extra text views. setItem sets bit 64 and invalidateAll sets bit 128. Every update
 * mask contains 128, and all but the fixed-icon mask contain 64, so either bit refreshes every
 * value. The dirty word is swapped to zero under the lock, so bits set during a pass are kept for
 * the next one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LiveData;

import app.bindings.TextViewBindings3;
import app.bindings.WeightChartBinder;
import app.databinding.adapters.ViewUtils;
import app.helpers.GenderStyle;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Insemination;
import app.model.Pen;
import app.model.Pig;
import app.model.WeightRecord;
import app.pigs.PigDetailViewModel;
import app.pigs.PigStatusBinding;
import app.ui4.ClientUtils;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class ItemHeaderBinding extends ThreeTextItemBinding {
   /**
    * Maps the ids of two views that are located by id rather than by binding tag to slots 7 and 8
    * of the array that mapBindings fills.
    */
   public static final SparseIntArray sViewsWithIds;
   /**
    * Bits 1, 2, 4, 8, 16 and 32 mark a change in the pen, weightRecord, statusIcon, active,
    * genderStyle and pig LiveData of slots 0 to 5. Bit 64 marks a new item and bit 128 a full
    * rebind. The field is read and written only inside synchronized(this).
    */
   public long mDirtyFlags;
   @NonNull
   public final LinearLayoutCompat mboundView0;
   @NonNull
   public final TextView mboundView5;
   @NonNull
   public final TextView mboundView6;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131298653, 7);
      sViewsWithIds.put(2131298654, 8);
   }

   public ItemHeaderBinding(@NonNull View root) {
      // 9 view slots: 0 is the root, 1 to 3 go to the superclass, 4 to 6 are the status container
      // and two text views, and 7 and 8 are the id-mapped views.
      this(root, ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
   }

   // Takes the views mapped once from the layout.
   private ItemHeaderBinding(View root, Object[] bindings) {
      super(null, root, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
      // invalidateAll() at the end replaces this with 128, the initial-bind bit alone.
      this.mDirtyFlags = -1L;
      // Clearing each tag removes the binding tag that mapBindings used to locate the view.
      this.firstText.setTag(null);
      this.mboundView0 = (LinearLayoutCompat) bindings[4];
      this.mboundView0.setTag(null);
      this.mboundView5 = (TextView) bindings[5];
      this.mboundView5.setTag(null);
      this.mboundView6 = (TextView) bindings[6];
      this.mboundView6.setTag(null);
      ((LinearLayout) bindings[0]).setTag(null);
      this.secondText.setTag(null);
      this.thirdText.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Handles slot 3, the active LiveData. A fieldId of 0 means the whole value changed and sets
    * bit 8, so the next pass redraws only the active icon; any other fieldId returns false.
    */
   public final boolean onChangeViewModelActive(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Handles slot 4, the gender style LiveData: bit 16 restyles only secondText.
    */
   public final boolean onChangeViewModelDetail(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Handles slot 0, the pen LiveData: bit 1 rebinds the status container and the pen name in
    * firstText.
    */
   public final boolean onChangeViewModelLabel(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Handles slot 1, the weight record LiveData: bit 2 reruns bindWeight, which also rereads the
    * pig.
    */
   public final boolean onChangeViewModelRecord(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Handles slot 2, the status icon LiveData: bit 4 redraws only the icon on thirdText.
    */
   public final boolean onChangeViewModelSummary(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      PigDetailViewModel viewModel = this.item;
      Pen pen;
      String penName;
      WeightRecord weightRecord;
      FontAwesomeIcon statusIcon;
      FontAwesomeIcon activeIcon;
      GenderStyle genderStyle;
      Pig pig;
      Insemination insemination;
      CharSequence pigLabel;
      // 0xff covers every bit below 256. If none is set, every value stays null and no update
      // below runs, because each update mask lies inside 0xff.
      if((0xffL & dirtyFlags) != 0L) {
         if((dirtyFlags & 0xe1L) != 0L) {
            LiveData penLiveData;
            if(viewModel != null) {
               penLiveData = viewModel.pen;
            } else {
               penLiveData = null;
            }
            // Registers the pen LiveData in slot 0, replacing any earlier registration, so later
            // values come back through onFieldChange. A null view model passes null, which drops
            // the observation.
            this.updateLiveDataRegistration(0, penLiveData);
            if(penLiveData != null) {
               pen = (Pen) penLiveData.getValue();
            } else {
               pen = null;
            }
            // The name is derived only when the pen, item or full bit is set; a null pen gives
            // null text.
            penName = (dirtyFlags & 0xc1L) != 0L && pen != null ? pen.getName() : null;
         } else {
            pen = null;
            penName = null;
         }
         if((dirtyFlags & 0xe2L) != 0L) {
            LiveData weightRecordLiveData;
            if(viewModel != null) {
               weightRecordLiveData = viewModel.weightRecord;
            } else {
               weightRecordLiveData = null;
            }
            this.updateLiveDataRegistration(1, weightRecordLiveData);
            if(weightRecordLiveData != null) {
               weightRecord = (WeightRecord) weightRecordLiveData.getValue();
            } else {
               weightRecord = null;
            }
         } else {
            weightRecord = null;
         }
         if((dirtyFlags & 0xc4L) != 0L) {
            LiveData statusIconLiveData;
            if(viewModel != null) {
               statusIconLiveData = viewModel.statusIcon;
            } else {
               statusIconLiveData = null;
            }
            this.updateLiveDataRegistration(2, statusIconLiveData);
            if(statusIconLiveData != null) {
               statusIcon = (FontAwesomeIcon) statusIconLiveData.getValue();
            } else {
               statusIcon = null;
            }
         } else {
            statusIcon = null;
         }
         long activeFlags = dirtyFlags & 0xc8L;
         if(activeFlags != 0L) {
            LiveData activeLiveData;
            if(viewModel != null) {
               activeLiveData = viewModel.active;
            } else {
               activeLiveData = null;
            }
            this.updateLiveDataRegistration(3, activeLiveData);
            // safeUnbox turns a null value into false, so a missing flag shows the inactive icon.
            boolean isActive = ViewDataBinding.safeUnbox(activeLiveData != null ? (Boolean) activeLiveData.getValue() : null);
            if(activeFlags != 0L) {
               dirtyFlags |= isActive ? 512L : 256L;
            }
            activeIcon = isActive ? Icons.ACTIVE : Icons.INACTIVE;
         } else {
            activeIcon = null;
         }
         if((dirtyFlags & 0xd0L) != 0L) {
            LiveData genderStyleLiveData;
            if(viewModel != null) {
               genderStyleLiveData = viewModel.genderStyle;
            } else {
               genderStyleLiveData = null;
            }
            this.updateLiveDataRegistration(4, genderStyleLiveData);
            if(genderStyleLiveData != null) {
               genderStyle = (GenderStyle) genderStyleLiveData.getValue();
            } else {
               genderStyle = null;
            }
         } else {
            genderStyle = null;
         }
         // The pig is read whenever the pen, weight, pig, item or full bit is set, because
         // bindStatus and bindWeight take it along with their own values. Example: only the weight
         // record changes and the dirty word is 2. The 0xe2 mask reads the weight and 0xe3 reads
         // the pig, while 0xe1 and 0xe0 fail, so of the updates below only bindWeight runs.
         if((dirtyFlags & 0xe3L) != 0L) {
            LiveData pigLiveData;
            if(viewModel != null) {
               pigLiveData = viewModel.pig;
            } else {
               pigLiveData = null;
            }
            this.updateLiveDataRegistration(5, pigLiveData);
            if(pigLiveData != null) {
               pig = (Pig) pigLiveData.getValue();
            } else {
               pig = null;
            }
            // Insemination uses the narrower 0xe1 mask because only bindStatus needs it. The label
            // uses 0xe0 because only the thirdText update shows it.
            insemination = (dirtyFlags & 0xe1L) != 0L && pig != null ? pig.getInsemination() : null;
            pigLabel = (dirtyFlags & 0xe0L) != 0L && pig != null ? pig.getLabel() : null;
         } else {
            pig = null;
            insemination = null;
            pigLabel = null;
         }
      } else {
         pig = null;
         pen = null;
         penName = null;
         weightRecord = null;
         statusIcon = null;
         activeIcon = null;
         genderStyle = null;
         insemination = null;
         pigLabel = null;
      }
      if((dirtyFlags & 0xe1L) != 0L) {
         // Example: the pen changes and the dirty word is 1. The pen and pig are read and
         // insemination is taken from the pig. Only the status container and the pen name are
         // rebound; the other views are left alone.
         PigStatusBinding.bindStatus(this.mboundView0, pig, insemination, pen);
      }
      if((dirtyFlags & 0xe0L) != 0L) {
         TextViewBindings3.bindPig(pig, this.mboundView5);
         TextViewBindingAdapter.setText(this.thirdText, pigLabel);
      }
      // Sets the active or inactive icon on mboundView5, the same view that bindPig fills. When
      // both run in one pass, the icon is applied after the pig text.
      if((dirtyFlags & 0xc8L) != 0L) {
         TextView mboundView5 = this.mboundView5;
         ClientUtils.applyTextStyle(mboundView5, R.dimen.icon_size_default, mboundView5, activeIcon, null);
      }
      // Bit 128 is set only by invalidateAll(), so these fixed icons are applied once per full rebind, not
      // when the item changes.
      if((0x80L & dirtyFlags) != 0L) {
         TextView mboundView6 = this.mboundView6;
         ClientUtils.applyTextStyle(mboundView6, R.dimen.icon_size_default, mboundView6, Icons.WEIGHT, null);
         TextView firstText = this.firstText;
         FontAwesomeIcon penIcon = Icons.PEN;
         Float iconSize = ViewUtils.getDimension(firstText, 2131165385);
         ViewUtils.setTintedCompoundIcon(this.firstText, 2131100857, firstText, penIcon, iconSize);
      }
      if((dirtyFlags & 0xe2L) != 0L) {
         WeightChartBinder.bindWeight(this.mboundView6, weightRecord, pig);
      }
      if((dirtyFlags & 0xc1L) != 0L) {
         TextViewBindingAdapter.setText(this.firstText, penName);
      }
      if((dirtyFlags & 0xd0L) != 0L) {
         TextView secondText = this.secondText;
         TextViewBindings3.setGenderStyle(secondText, genderStyle, secondText.getResources().getDimension(2131165385));
      }
      if((dirtyFlags & 0xc4L) != 0L) {
         TextView thirdText = this.thirdText;
         ClientUtils.applyTextStyle(thirdText, R.dimen.icon_size_default, thirdText, statusIcon, null);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Replaces all bits, including pending ones, with 128. Every mask below contains 128, so
         // the next pass recomputes all values and also applies the fixed icons.
         this.mDirtyFlags = 128L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Routes by slot: 0 pen, 1 weight record, 2 status icon, 3 active, 4 gender style, and 5
      // pig, which sets bit 32 inline. Any other slot, or a fieldId other than 0, reports no
      // change.
      if(localFieldId != 0) {
         if(localFieldId != 1) {
            if(localFieldId != 2) {
               if(localFieldId != 3) {
                  if(localFieldId != 4) {
                     if(localFieldId == 5) {
                        if(fieldId == 0) {
                           synchronized(this) {
                              this.mDirtyFlags |= 0x20L;
                              return true;
                           }
                        }
                     }
                     return false;
                  } else {
                     return this.onChangeViewModelDetail(fieldId);
                  }
               } else {
                  return this.onChangeViewModelActive(fieldId);
               }
            } else {
               return this.onChangeViewModelSummary(fieldId);
            }
         } else {
            return this.onChangeViewModelRecord(fieldId);
         }
      } else {
         return this.onChangeViewModelLabel(fieldId);
      }
   }

   @Override
   public final void setItem(@Nullable PigDetailViewModel item) {
      this.item = item;
      synchronized(this) {
         // Bit 64 is in every update mask except the fixed-icon one. A new item therefore
         // refreshes every value and re-registers all six LiveData observations against the new
         // view model.
         this.mDirtyFlags |= 64L;
      }

      // 209 is the variable id that setVariable matches, so listeners on this binding see the item
      // change.
      this.notifyPropertyChanged(209);
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (209 == variableId) {
         setItem((PigDetailViewModel) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }
}
