/*
 * Binds a LabelListViewModel (pickerModel) and a selected LabelViewModel to a form of radio
 * options, two cards, a confirm button and an included card_instruction layout held as
 * cardInstruction. Observables of the list model are registered in slots 0 to 3 and mark bits 1,
 * 2, 4 and 8 through onFieldChange; setSelection sets 16, setBarnLayout 32 and invalidateAll 128,
 * and invalidateFlag ORs in any bit it is given. executeBindings takes the bits once, derives each
 * value only when its inputs are dirty, applies it under the same mask, then runs the nested
 * instruction binding.
 */
package app.ui.binding;

import android.animation.LayoutTransition;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.InverseBindingDispatcher;
import app.databinding.text.CheckedBindingAdapter;
import app.pigs.LabelListViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class RadioCardBinding extends SelectionFormBinding {
   public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(18);
   public static final SparseIntArray viewIdMap;
   public final LinearLayoutCompat container;
   public final InverseBindingDispatcher checkedListener;
   /**
    * Bits: 1 groupSelected, 2 labelList, 4 padSize, 8 groupCount changed, 16 selection set, 32
    * list model set, 128 everything invalid; 64 is tested together with fifthOption's checked
    * state, and 256 and 512 only appear in executeBindings' local copy.
    */
   public long dirtyFlags;
   /**
    * Nested binding for the included card_instruction layout; it receives the selected item and is
    * invalidated, given the lifecycle owner and executed with this binding.
    */
   public final ViewModelBindingBase cardInstruction;
   public final MaterialCardView cardView;
   public final TextView titleText;
   public final RadioGroup optionGroup2;
   public final MaterialCardView secondCard;

   public RadioCardBinding(View root) {
      // 18 slots; the id map fills 11 to 17 and the include fills slot 10.
      this(root, ViewDataBinding.mapBindings(null, root, 18, includes, viewIdMap));
   }

   private RadioCardBinding(View rootx, Object[] bindings) {
      super(null, rootx, (AppCompatRadioButton)bindings[7], (AppCompatRadioButton)bindings[13], (AppCompatRadioButton)bindings[8], (RadioGroup)bindings[16], (MaterialButton)bindings[9], (AppCompatRadioButton)bindings[6], (AppCompatRadioButton)bindings[12], (AppCompatRadioButton)bindings[11]);
      this.checkedListener = new InverseBindingDispatcher(13, this);
      // Replaced with 128 by invalidateAll at the end of the constructor.
      this.dirtyFlags = -1L;
      this.firstOption.setTag(null);
      this.thirdOption.setTag(null);
      ((ScrollView)bindings[0]).setTag(null);
      this.container = (LinearLayoutCompat)bindings[1];
      this.container.setTag(null);
      this.cardInstruction = (ViewModelBindingBase)bindings[10];
      if (this.cardInstruction != null) {
         setContainedBinding(this.cardInstruction);
      }

      this.cardView = (MaterialCardView)bindings[2];
      this.cardView.setTag(null);
      this.titleText = (TextView)bindings[3];
      this.titleText.setTag(null);
      this.optionGroup2 = (RadioGroup)bindings[4];
      this.optionGroup2.setTag(null);
      this.secondCard = (MaterialCardView)bindings[5];
      this.secondCard.setTag(null);
      this.confirmButton.setTag(null);
      this.fourthOption.setTag(null);
      this.setRootTag(rootx);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Pending work in the nested instruction card also counts.
      return this.cardInstruction.hasPendingBindings() ? true : false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // 128 is in every mask executeBindings tests, so a full pass recomputes and applies
         // everything.
         this.dirtyFlags = 128L;
      }

      this.cardInstruction.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot numbers match the registration calls in executeBindings; fieldId 0 means the
      // observable as a whole changed.
      switch(localFieldId) {
      case 0:
         return this.onChangeSelectedFlag(fieldId);
      case 1:
         return this.onChangeToggleFlag(fieldId);
      case 2:
         return this.onChangeCountFlag(fieldId);
      case 3:
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 8L;
               return true;
            }
         }

         return false;
      default:
         return false;
      }
   }

   public final boolean onChangeSelectedFlag(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   public final boolean onChangeToggleFlag(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   public final boolean onChangeCountFlag(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.cardInstruction.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public final void setSelection(LabelViewModel selection) {
      // selectedItem is only forwarded to cardInstruction, under mask 144 (16|128).
      this.selectedItem = selection;
      synchronized(this) {
         this.dirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(88);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      LabelViewModel selectedItem = this.selectedItem;
      LabelListViewModel viewModel = this.pickerModel;
      boolean secondCardVisible = false;
      boolean extrasChecked;
      // 192 is 64|128: the fifth option's state is read on a full pass or when bit 64 is set.
      if ((dirtyFlags & 192L) != 0L) {
         extrasChecked = this.fifthOption.isChecked();
      } else {
         extrasChecked = false;
      }

      boolean overLimit;
      boolean singleLabel;
      boolean multipleLabels;
      boolean firstChecked;
      boolean thirdChecked;
      boolean fourthChecked;
      // 239 is every bit but 16: the selection alone changes none of the values below.
      if ((239L & dirtyFlags) != 0L) {
         // 169 is 1|8|32|128: the limit check depends on the selected count and groupCount.
         if ((dirtyFlags & 169L) != 0L) {
            LiveData<?> groupSelected;
            ObservableInt groupCount;
            if (viewModel != null) {
               groupSelected = viewModel.groupSelected;
               groupCount = viewModel.groupCount;
            } else {
               groupSelected = null;
               groupCount = null;
            }

            this.updateLiveDataRegistration(0, groupSelected);
            this.updateRegistration(3, groupCount);
            Integer selectedCount = groupSelected != null ? (Integer)groupSelected.getValue() : null;
            int limit = groupCount != null ? groupCount.get() : 0;
            // Null values count as 0; for example 3 selected with groupCount 2 gives true, while 2
            // with 2 gives false.
            overLimit = safeUnbox(selectedCount) > limit;
         } else {
            overLimit = false;
         }

         // 226 is 2|32|64|128: the list size decides the single-label case and, together with bit
         // 64, the second card.
         long labelFlags = dirtyFlags & 226L;
         if (labelFlags != 0L) {
            ObservableList<?> labelList;
            if (viewModel != null) {
               labelList = viewModel.labelList;
            } else {
               labelList = null;
            }

            this.updateRegistration(1, labelList);
            int size;
            if (labelList != null) {
               size = labelList.size();
            } else {
               size = 0;
            }

            singleLabel = size == 1;
            if (labelFlags != 0L) {
               if (singleLabel) {
                  dirtyFlags |= 512L;
               } else {
                  // When there is not exactly one label, bit 256 makes the fifth option's checked
                  // state be read again below, since the second card then depends on it.
                  dirtyFlags |= 256L;
               }
            }

            // Example: 0 or 1 labels give false and 3 give true; with 1 label only singleLabel is
            // set.
            multipleLabels = (dirtyFlags & 162L) != 0L && size > 1;
         } else {
            multipleLabels = false;
            singleLabel = false;
         }

         if ((dirtyFlags & 164L) != 0L) {
            ObservableInt padSize;
            if (viewModel != null) {
               padSize = viewModel.padSize;
            } else {
               padSize = null;
            }

            this.updateRegistration(2, padSize);
            int padSizeValue;
            if (padSize != null) {
               padSizeValue = padSize.get();
            } else {
               padSizeValue = 0;
            }

            if (viewModel != null) {
               // Exactly one of the three options is checked for padSize 0, 1 or 2; any other
               // value, or no model, unchecks all three.
               firstChecked = padSizeValue == 1;
               thirdChecked = padSizeValue == 2;
               fourthChecked = padSizeValue == 0;
            } else {
               firstChecked = false;
               thirdChecked = false;
               fourthChecked = false;
            }
         } else {
            firstChecked = false;
            thirdChecked = false;
            fourthChecked = false;
         }
      } else {
         overLimit = false;
         firstChecked = false;
         thirdChecked = false;
         fourthChecked = false;
         multipleLabels = false;
         singleLabel = false;
      }

      if ((dirtyFlags & 256L) != 0L) {
         extrasChecked = this.fifthOption.isChecked();
      }

      long cardFlags = dirtyFlags & 226L;
      if (cardFlags != 0L) {
         // A single label always shows the second card; otherwise it follows the fifth option.
         secondCardVisible = singleLabel ? true : extrasChecked;
      }

      if ((164L & dirtyFlags) != 0L) {
         CheckedBindingAdapter.setChecked(this.firstOption, firstChecked);
         CheckedBindingAdapter.setChecked(this.thirdOption, thirdChecked);
         CheckedBindingAdapter.setChecked(this.fourthOption, fourthChecked);
      }

      if ((dirtyFlags & 162L) != 0L) {
         LinearLayoutCompat container = this.container;
         if (multipleLabels) {
            // A new LayoutTransition animates child changes only while several labels are shown.
            container.setLayoutTransition(new LayoutTransition());
         } else {
            container.setLayoutTransition(null);
         }

         VisibilityBindingAdapter.setViewVisibility(this.cardView, multipleLabels);
      }

      if ((144L & dirtyFlags) != 0L) {
         // 144 is 16|128: the instruction card gets the selection when it changes or on a full
         // pass.
         this.cardInstruction.setViewModel(selectedItem);
      }

      if ((dirtyFlags & 192L) != 0L) {
         VisibilityBindingAdapter.setVisible(this.titleText, extrasChecked);
         VisibilityBindingAdapter.setVisible(this.optionGroup2, extrasChecked);
      }

      if (cardFlags != 0L) {
         VisibilityBindingAdapter.setViewVisibility(this.secondCard, secondCardVisible);
      }

      if ((dirtyFlags & 169L) != 0L) {
         // The button is enabled only when overLimit is true, that is when the selected count
         // exceeds groupCount.
         this.confirmButton.setEnabled(overLimit);
      }

      if ((dirtyFlags & 128L) != 0L) {
         // The checked listener is attached on a full pass only, not on every change.
         CheckedBindingAdapter.setCheckedListener(this.fifthOption, this.checkedListener);
      }

      executeBindingsOn(this.cardInstruction);
   }

   static {
      // View slot 1 contains the included card_instruction layout, bound into slot 10.
      includes.setIncludes(1, new String[]{"card_instruction"}, new int[]{10}, new int[]{R.layout.card_instruction});
      viewIdMap = new SparseIntArray();
      viewIdMap.put(2131298155, 11);
      viewIdMap.put(2131298154, 12);
      viewIdMap.put(2131296760, 13);
      viewIdMap.put(2131296759, 14);
      viewIdMap.put(2131296847, 15);
      viewIdMap.put(2131297621, 16);
      viewIdMap.put(2131296846, 17);
   }

    public final void setBarnLayout(LabelListViewModel barnLayout) {
        this.pickerModel = barnLayout;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        // 209 is the same property id setVariable maps to this method.
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (88 == variableId) {
            setSelection((LabelViewModel) variable);
        } else if (209 == variableId) {
            setBarnLayout((LabelListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

   /**
    * Called by this binding's inverse listener: marks the given dirty bit and requests a rebind.
    */
   public final void invalidateFlag(long flag) {
      synchronized (this) {
         // OR-ing keeps bits already waiting for the next pass.
         this.dirtyFlags |= flag;
      }
      requestRebind();
   }
}
