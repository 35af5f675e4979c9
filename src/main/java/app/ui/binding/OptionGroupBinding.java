/*
 * Binds a weight entry form to a `WeightUnitViewModel2` and a status provider. Five LiveData
 * values of the view model drive the form's visibility, text, checked state, input type and text
 * color: preferred unit, amount color, status index, weight and input unit. Each change, from a
 * setter or an observed LiveData, becomes a bit in `mDirtyFlags` followed by `requestRebind`;
 * `executeBindings` takes and clears those bits and updates only the views whose masks match.
 * Status text comes from looking up the status index in the form helper. Input flows back through
 * the two radio buttons, which reach `onIndexChecked` to save a unit, and through a text listener
 * bound to the input field.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.NumberTextAdapter;
import app.bindings.VisibilityBindingAdapter;
import app.bindings.WeightChartBinder;
import app.databinding.text.CheckedBindingAdapter;
import app.databinding.text.TextViewUtils;
import androidx.fragment.app.Fragment;
import app.pigs.WeightSyncViewModel;
import app.pigs.WeightUnitViewModel2;
import app.ui.callback.CheckedChangeAdapter;
import app.ui.callback.CheckedIndexCallback;
import app.ui.holder.StatusProvider;
import app.ui.holder.ValueStatus;
import androidx.databinding.ViewDataBinding;


public final class OptionGroupBinding extends FeederDetailBinding implements CheckedIndexCallback {
   
   /**
    * Maps one view id to slot 10 for `mapBindings`.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   
   /**
    * Listener handed this binding and bound to `inputField` as its text watcher on full
    * invalidation.
    */
   public final OptionWeightTextListener mCallback = new OptionWeightTextListener(this);
   
   /**
    * Bits 1, 2, 4, 8 and 16 are preferred unit, amount color, status index, weight and input unit
    * (observer slots 0 to 4); 32 is the form helper, 64 the view model and 128 full invalidation.
    * Bits from 256 up are derived inside `executeBindings` from the status index.
    */
   public long mDirtyFlags = -1L;
   
   public final TextView amountView;
   
   /**
    * Carries index 2 and is attached to `optionNo`; `checkedListenerNo` carries index 1 and is
    * attached to `optionYes`.
    */
   public final CheckedChangeAdapter checkedListenerYes;
   
   public final CheckedChangeAdapter checkedListenerNo;

   static {
      sViewsWithIds.put(2131297247, 10);
   }

   public OptionGroupBinding(View root) {
       // 11 slots and no included layouts.
       this(root, ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds));
   }

   /**
    * Root view kept for its Context when resolving unit labels and status messages.
    */
   public final View root;

   private OptionGroupBinding(View root, Object[] bindings) {
       // The superclass receives slots 6, 3, 9, 8, 4, 5, 1 and 2 as the inherited views whose tags
       // are cleared below.
       super(null, root, (LinearLayoutCompat) bindings[6], (RadioGroup) bindings[3], (TextView) bindings[9], (TextView) bindings[8], (RadioButton) bindings[4], (RadioButton) bindings[5], (EditText) bindings[1], (TextView) bindings[2]);
       this.root = root;
       LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[6];
       RadioGroup radioGroup = (RadioGroup) bindings[3];
       TextView textView = (TextView) bindings[9];
       TextView textView1 = (TextView) bindings[8];
       RadioButton radioButton = (RadioButton) bindings[4];
       TextView textView2 = (TextView) bindings[10];
       RadioButton radioButton1 = (RadioButton) bindings[5];
       EditText editText = (EditText) bindings[1];
       TextView textView3 = (TextView) bindings[2];
      this.rootLayout.setTag(null);
      this.optionGroup.setTag(null);
      this.titleText.setTag(null);
      this.descriptionText.setTag(null);
      this.optionYes.setTag(null);
      this.optionNo.setTag(null);
      this.inputField.setTag(null);
      ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
      constraintLayout.setTag(null);
      this.amountView = (TextView) bindings[7];
      this.amountView.setTag(null);
      this.errorText.setTag(null);
      this.setRootTag(root);
      // The listeners must exist before `invalidateAll`, since the first pass (bit 128) attaches
      // them.
      this.checkedListenerYes = new CheckedChangeAdapter(this, 2);
      this.checkedListenerNo = new CheckedChangeAdapter(this, 1);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Takes and clears the flags under the lock, so changes made during this pass are kept for
      // the next one.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      Fragment formHelper = this.formHelper;
      WeightUnitViewModel2 viewModel = this.viewModel;
      boolean descriptionVisible = true;
      boolean rootVisible;
      Integer amountColor;
      Integer statusIndex;
      boolean hasStatus;
      boolean noStatus;
      boolean showOptions;
      CharSequence weightFormatted;
      CharSequence unitLabel;
      int inputTypeClass;
      boolean isFirstUnitSelected;
      boolean isSecondUnitSelected;
      // 255 covers every bit a setter, callback or `invalidateAll` can set; only the derived bits
      // from 256 up fall outside it.
      if ((dirtyFlags & 255L) != 0L) {
         if ((dirtyFlags & 193L) != 0L) {
            LiveData preferredUnitLiveData;
            if (viewModel != null) {
               preferredUnitLiveData = viewModel.preferredUnit;
            } else {
               preferredUnitLiveData = null;
            }

            this.updateLiveDataRegistration(0, preferredUnitLiveData);
            // `rootVisible` is true when the preferred unit is null, including when there is no
            // view model. A preferred unit of 2, for example, gives false.
            if ((preferredUnitLiveData != null ? (Integer) preferredUnitLiveData.getValue() : null) == null) {
               rootVisible = true;
            } else {
               rootVisible = false;
            }
         } else {
            rootVisible = false;
         }

         if ((dirtyFlags & 194L) != 0L) {
            LiveData amountColorLiveData;
            if (viewModel != null) {
               amountColorLiveData = viewModel.amountColor;
            } else {
               amountColorLiveData = null;
            }

            // Observer slot 1 follows the amount color; its changes set bit 2.
            this.updateLiveDataRegistration(1, amountColorLiveData);
            if (amountColorLiveData != null) {
               amountColor = (Integer) amountColorLiveData.getValue();
            } else {
               amountColor = null;
            }
         } else {
            amountColor = null;
         }

         // Bits 128, 64, 32 and 4: status is recomputed when the index, the form helper or the
         // view model changes.
         long statusDirty = dirtyFlags & 228L;
         if (statusDirty != 0L) {
            LiveData statusLiveData;
            if (viewModel != null) {
               statusLiveData = viewModel.statusIndex;
            } else {
               statusLiveData = null;
            }

            this.updateLiveDataRegistration(2, statusLiveData);
            if (statusLiveData != null) {
               statusIndex = (Integer) statusLiveData.getValue();
            } else {
               statusIndex = null;
            }

            hasStatus = statusIndex != null;
            noStatus = statusIndex == null;

            if (statusDirty != 0L) {
               // Derived bits steer the status work below. A non-null index adds 2048 plus 4096
               // and 256; a null index adds 1024 plus 8192 and 512. Only the non-null case meets
               // mask 6400, so the form helper is consulted only when there is an index.
               dirtyFlags |= hasStatus ? 2048L : 1024L;
            }

            if ((dirtyFlags & 228L) != 0L) {
               dirtyFlags |= noStatus ? 8704L : 4352L;
            }
         } else {
            statusIndex = null;
            hasStatus = false;
            noStatus = false;
         }

         // `weightUnitChanged` is a plain field, not LiveData, so it is re-read only when the view
         // model is set or everything is invalidated. The options get true while it is false.
         showOptions = (dirtyFlags & 192L) != 0L && viewModel != null ? !viewModel.weightUnitChanged : false;

         if ((dirtyFlags & 200L) != 0L) {
            LiveData weightLiveData;
            if (viewModel != null) {
               weightLiveData = viewModel.weight;
            } else {
               weightLiveData = null;
            }

            // Observer slot 3 follows the weight; its changes set bit 8.
            this.updateLiveDataRegistration(3, weightLiveData);
            Float weightValue;
            if (weightLiveData != null) {
               weightValue = (Float) weightLiveData.getValue();
            } else {
               weightValue = null;
            }

            NumberTextAdapter.formatNumber(this.inputField, weightValue);
            // The formatted weight is applied to `inputField` further down, under the same mask
            // 200.
            weightFormatted = NumberTextAdapter.formatNumber(this.inputField, weightValue);
         } else {
            weightFormatted = null;
         }

         if ((dirtyFlags & 208L) != 0L) {
            LiveData inputUnitLiveData;
            if (viewModel != null) {
               inputUnitLiveData = viewModel.inputUnit;
            } else {
               inputUnitLiveData = null;
            }

            this.updateLiveDataRegistration(4, inputUnitLiveData);
            Integer inputUnit;
            if (inputUnitLiveData != null) {
               inputUnit = (Integer) inputUnitLiveData.getValue();
            } else {
               inputUnit = null;
            }

            // `safeUnbox` turns a null unit into 0, so neither radio button flag becomes true
            // then.
            int inputUnitValue = ViewDataBinding.safeUnbox(inputUnit);
            Context context = this.root.getContext();
            // Label text for the selected input unit (1, 2 or 3)
            if (inputUnit != null) {
               if (inputUnit.intValue() == 1) {
                  unitLabel = context.getText(2131887120);
               } else if (inputUnit.intValue() == 2) {
                  unitLabel = context.getText(2131887189);
               } else if (inputUnit.intValue() == 3) {
                  unitLabel = context.getText(2131887925);
               } else {
                  unitLabel = null;
               }
            } else {
               unitLabel = null;
            }

            // The input type is derived from the unit as read, which may be null.
            inputTypeClass = WeightUnitViewModel2.getInputType(inputUnit);
            isFirstUnitSelected = inputUnitValue == 1;
            isSecondUnitSelected = inputUnitValue == 2;
         } else {
            unitLabel = null;
            inputTypeClass = 0;
            isSecondUnitSelected = false;
            isFirstUnitSelected = false;
         }
      } else {
         unitLabel = null;
         inputTypeClass = 0;
         isSecondUnitSelected = false;
         rootVisible = false;
         amountColor = null;
         isFirstUnitSelected = false;
         statusIndex = null;
         hasStatus = false;
         showOptions = false;
         weightFormatted = null;
         noStatus = false;
      }

      boolean statusLevelZero;
      CharSequence statusMessage;
      if ((dirtyFlags & 6400L) != 0L) {
         // `statusIndex` is non-null here, since only the non-null case sets bits in mask 6400.
         int statusKey = ViewDataBinding.safeUnbox(statusIndex);
         ValueStatus validationStatus;
         if (formHelper != null) {
            // formHelper is held as a Fragment and cast back to StatusProvider to look up the
            // status for the current index.
            validationStatus = ((StatusProvider) formHelper).statusFor(statusKey);
         } else {
            validationStatus = null;
         }

         // For example, status index 3 whose status has level 0 gives `statusLevelZero` true. Any
         // other level, or a null status from the helper, gives false.
         if ((dirtyFlags & 2304L) != 0L && validationStatus != null && validationStatus.level == 0) {
            statusLevelZero = true;
         } else {
            statusLevelZero = false;
         }

         if ((dirtyFlags & 4096L) != 0L && validationStatus != null) {
            // The message is resolved against the root view's Context.
            statusMessage = validationStatus.getMessage(this.root.getContext());
         } else {
            statusMessage = null;
         }
      } else {
         statusMessage = null;
         statusLevelZero = false;
      }

      long statusFlags = dirtyFlags & 228L;
      if (statusFlags != 0L) {
         // With a status, the description flag follows `statusLevelZero`. Without one it stays
         // true, while the title flag is forced false and the message to null.
         if (!noStatus) {
            descriptionVisible = statusLevelZero;
         }

         if (!hasStatus) {
            statusLevelZero = false;
         }

         if (noStatus) {
            statusMessage = null;
         }
      } else {
         statusMessage = null;
         descriptionVisible = false;
         statusLevelZero = false;
      }

      if ((dirtyFlags & 193L) != 0L) {
         // Mask 193: preferred unit, view model or full invalidation.
         VisibilityBindingAdapter.setVisibility(this.rootLayout, rootVisible);
      }

      if ((dirtyFlags & 192L) != 0L) {
         VisibilityBindingAdapter.setVisibility(this.optionGroup, showOptions);
      }

      if (statusFlags != 0L) {
         // Both text views get the same message. `titleText` goes through the inverse adapter with
         // `statusLevelZero` and `descriptionText` through the plain one with
         // `descriptionVisible`; with a level-0 status both flags are true.
         TextViewUtils.setTextIfChanged(this.titleText, statusMessage);
         VisibilityBindingAdapter.setVisibilityInverse(this.titleText, statusLevelZero);
         TextViewUtils.setTextIfChanged(this.descriptionText, statusMessage);
         VisibilityBindingAdapter.setVisibility(this.descriptionText, descriptionVisible);
      }

      if ((dirtyFlags & 208L) != 0L) {
         // Unit 1 checks `optionYes` and unit 2 checks `optionNo`; unit 3, any other value and
         // null leave both false.
         CheckedBindingAdapter.setChecked(this.optionYes, isFirstUnitSelected);
         CheckedBindingAdapter.setChecked(this.optionNo, isSecondUnitSelected);
         // `errorText` receives the unit label chosen from the input unit.
         TextViewUtils.setTextIfChanged(this.errorText, unitLabel);
         // `setInputType` runs only when the build SDK level is at least 3.
         if (ViewDataBinding.getBuildSdkInt() >= 3) {
            this.inputField.setInputType(inputTypeClass);
         }
      }

      // Attached only on bit 128, that is the first pass and after `invalidateAll`, not on every
      // change. `optionYes` gets the index-1 adapter and `optionNo` the index-2 one, the same
      // pairing as the checked state above.
      if ((dirtyFlags & 128L) != 0L) {
         this.optionYes.setOnCheckedChangeListener(this.checkedListenerNo);
         this.optionNo.setOnCheckedChangeListener(this.checkedListenerYes);
         TextViewUtils.bindTextWatcher(this.inputField, null, this.mCallback);
      }

      if ((dirtyFlags & 200L) != 0L) {
         // Mask 200: the weight LiveData, the view model or full invalidation.
         TextViewUtils.setTextIfChanged(this.inputField, weightFormatted);
      }

      if ((dirtyFlags & 194L) != 0L) {
         // `amountColor` may be null when there is no view model or no value yet.
         WeightChartBinder.setWeightTextColor(this.amountView, amountColor, null);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // No included bindings, so only this binding's own flags count.
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Assigns rather than ORs, because bit 128 alone is part of every direct mask in
         // `executeBindings`.
         this.mDirtyFlags = 128L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // `localFieldId` is the observer slot: 0 preferred unit, 1 amount color, 2 status index, 3
      // weight, 4 input unit. Each slot sets its bit only for `fieldId` 0.
      switch(localFieldId) {
         case 0: {
            MutableLiveData liveData = (MutableLiveData) object;
            return this.onChangeViewModelFirst(fieldId);
         }
         case 1: {
            WeightSyncViewModel colorLiveData = (WeightSyncViewModel) object;
            return this.onChangeStatusOption(fieldId);
         }
         case 2: {
            MutableLiveData liveData = (MutableLiveData) object;
            return this.onChangeViewModelSecond(fieldId);
         }
         case 3: {
            MutableLiveData liveData = (MutableLiveData) object;
            return this.onChangeViewModelThird(fieldId);
         }
         case 4: {
            MutableLiveData liveData = (MutableLiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  // An input unit change sets bit 16, so the next pass refreshes radio checks,
                  // unit label and input type (mask 208).
                  this.mDirtyFlags |= 16L;
                  return true;
               }
            }
            return false;
         }
         default:
            return false;
      }
   }

   /**
    * Slot 0 (preferred unit) sets bit 1; the break leads to `return true`, and any other `fieldId`
    * returns false.
    */
   public final boolean onChangeViewModelFirst(int fieldId) {
      switch(fieldId) {
         case 0:
            synchronized (this) {
               this.mDirtyFlags |= 1L;
               break;
            }
         default:
            return false;
      }

      return true;
   }

   /**
    * Slot 1 (amount color) sets bit 2, matched by mask 194.
    */
   public final boolean onChangeStatusOption(int fieldId) {
      switch(fieldId) {
         case 0:
            synchronized (this) {
               this.mDirtyFlags |= 2L;
               break;
            }
         default:
            return false;
      }

      return true;
   }

   /**
    * Slot 3 (weight) sets bit 8, matched by mask 200.
    */
   public final boolean onChangeViewModelThird(int fieldId) {
      switch(fieldId) {
         case 0:
            synchronized (this) {
               this.mDirtyFlags |= 8L;
               return true;
            }
         default:
            return false;
      }
   }

   /**
    * Slot 2 (status index) sets bit 4, matched by mask 228.
    */
   public final boolean onChangeViewModelSecond(int fieldId) {
      switch(fieldId) {
         case 0:
            synchronized (this) {
               this.mDirtyFlags |= 4L;
            }

            return true;
         default:
            return false;
      }
   }

   /** The feeder weighing screen's form state: the screen itself, which gives the status of a weight. */
   @Override
   public final void setFormState(eu.renrinex.android.fragment.BalanceFeederFragment formState) {
      // Delegates to the `StatusProvider` overload, which stores the helper and sets bit 32.
      setFormState((StatusProvider) formState);
   }

   @Override
   public final void setFormState(StatusProvider formHelper) {
      // The cast needs a Fragment; any other StatusProvider throws ClassCastException.
      this.formHelper = (Fragment) formHelper;
      synchronized (this) {
         // Bit 32 is only in mask 228, so a new helper re-runs the status lookup.
         this.mDirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(208);
      this.requestRebind();
   }

   @Override
   public final void setViewModel(WeightUnitViewModel2 viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         // Bit 64 is in every view-model mask, so the next pass moves each LiveData registration
         // to the new model's values.
         this.mDirtyFlags |= 64L;
      }

      this.notifyPropertyChanged(209);
      this.requestRebind();
   }

   @Override
   public final void onIndexChecked(int i, boolean isChecked) {
      WeightUnitViewModel2 viewModel;
      if (i != 1) {
         if (i == 2 && (viewModel = this.viewModel) != null && isChecked) {
            viewModel.saveWeightUnit(2);
         }
      } else {
         viewModel = this.viewModel;
         if (viewModel != null && isChecked) {
            viewModel.saveWeightUnit(1);
         }
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Routes a variable id to its setter and returns false for an unknown id. The value is cast
      // without a check.
      if (208 == variableId) {
         setFormState((StatusProvider) variable);
      } else if (209 == variableId) {
         setViewModel((WeightUnitViewModel2) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }
}
