/*
 * Binds a form screen to a primary DrugEntryForm, a secondary CodePattern, a ToggleViewModel2
 * detail item and an included SwitchRowBinding. Setters and observable callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings later snapshots and clears those bits, re-reads
 * only the values whose bits are set, moves its listeners to the observables it just read, and
 * writes the results to the views. Bit 0x200 comes from invalidateAll and is part of every mask,
 * so a full invalidation recomputes and applies everything. The included binding is invalidated,
 * given the lifecycle owner and executed together with this one.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.bindings.NumberTextAdapter;
import app.bindings.VisibilityBindingAdapter;
import patterns.CodePattern;
import app.databinding.adapters.ViewUtils;
import app.farm.DrugEntryForm;
import app.icons2.Icons;
import app.pigs.ToggleViewModel2;
import eu.renrinex.android.BR;
import eu.renrinex.android.R;

public final class EditFormBinding7 extends SearchFieldBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  /**
   * Pending-change bits: 0x1 included binding, 0x2 error LiveData, 0x4 loading LiveData, 0x8 gtin,
   * 0x10 barcode, 0x20 checked state, 0x40 primary item, 0x80 secondary item, 0x200 full rebind.
   * It starts as -1 (all bits) and is replaced by 0x200 when the constructor calls invalidateAll;
   * every access is inside synchronized(this).
   */
  public long dirtyFlags = -1;
  public final TextView titleView;
  public final AppCompatTextView labelView;
  public final TextView hintView2;
  public final TextView counterView;

  public EditFormBinding7(View rootObject) {
    // mapBindings walks the view tree once and returns a 15-slot array filled from view tags, the
    // include table and the id table; the private constructor then reads the slots by index.
    this(rootObject, ViewDataBinding.mapBindings(null, rootObject, 15, sIncludes, sViewsWithIds));
  }

  private EditFormBinding7(View rootObject, Object[] bindings) {
    // Shared views reach the super constructor by slot index, so these indexes must match the
    // slots mapBindings fills for this layout.
    super(null, rootObject, (MaterialButton) bindings[11], (AppCompatImageButton) bindings[8], (SwitchRowBinding) bindings[12]
        , (AppCompatImageButton) bindings[10], (MaterialButton) bindings[14], (AppCompatEditText) bindings[3], (AppCompatTextView) bindings[7]
        , (AppCompatEditText) bindings[9]);
    final TextView _Gtin = (TextView) bindings[13];
    // The tags mapBindings used to find these views have done their job and are cleared.
    this.backButton.setTag(null);
    this.clearButton.setTag(null);
    // Registers the included binding as a child of this one; it is skipped when the slot held no
    // binding.
    if (this.searchView != null) {
      setContainedBinding(this.searchView);
    }
    this.scanButton.setTag(null);
    NestedScrollView scanView = (NestedScrollView) bindings[0];
    scanView.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    LinearLayoutCompat inputLayout = (LinearLayoutCompat) bindings[2];
    inputLayout.setTag(null);
    AppCompatTextView labelView = (AppCompatTextView) bindings[4];
    this.labelView = labelView;
    this.labelView.setTag(null);
    this.hintView2 = (TextView) bindings[5];
    this.hintView2.setTag(null);
    this.counterView = (TextView) bindings[6];
    this.counterView.setTag(null);
    this.inputEdit.setTag(null);
    this.hintView.setTag(null);
    this.codeEdit.setTag(null);
    // Stores this binding on the root view, then schedules the first full bind.
    setRootTag(rootObject);
    invalidateAll();
  }

  /**
   * Reports pending work when any own bit is set or the included binding still has pending work;
   * the included binding is asked outside the lock.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (searchView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Replaces the flags with 0x200 instead of OR-ing into them. Every mask in executeBindings
   * contains 0x200, so the next pass recomputes every view. The included binding is invalidated as
   * well before the rebind is scheduled.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 512;
    }
    searchView.invalidateAll();
    requestRebind();
  }

  /**
   * Maps a registration id, as used by the update calls in executeBindings, to its dirty bit: 0
   * included binding, 1 error LiveData, 2 loading LiveData, 3 gtin, 4 barcode, 5 checked state.
   * Only a whole-object change (BR._all) marks anything, and a true result makes the base class
   * request a rebind.
   */
  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
        case 0 :
            SwitchRowBinding changedSearchView = (SwitchRowBinding) object;
            return onChangeSearchView(fieldId);
        case 1 :
            androidx.lifecycle.MutableLiveData changedErrorLiveData = (androidx.lifecycle.MutableLiveData) object;
            return onChangeSearchViewDetailItemErrorLiveData(fieldId);
        case 2 :
            androidx.lifecycle.MutableLiveData changedLoadingLiveData = (androidx.lifecycle.MutableLiveData) object;
            return onChangeSearchViewDetailItemLoadingLiveData(fieldId);
        case 3 :
            ObservableField changedGtin = (ObservableField) object;
            return onChangePrimaryItemGtin(fieldId);
        case 4 :
            ObservableField changedBarcode = (ObservableField) object;
            return onChangePrimaryItemBarcode(fieldId);
        case 5 :
            ObservableBoolean changedCheckedState = (ObservableBoolean) object;
            if (fieldId == BR._all) {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
            return false;
    }
    return false;
  }
  public final boolean onChangeSearchView(int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeSearchViewDetailItemErrorLiveData(int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeSearchViewDetailItemLoadingLiveData(int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                dirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  /**
   * Bit 0x8 lies in masks 0x258 and 0x248 only, so a gtin change re-reads the gtin and updates
   * hintView while every other view is left untouched.
   */
  public final boolean onChangePrimaryItemGtin(int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                dirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
  /**
   * Bit 0x10 selects masks 0x258 and 0x250, so a barcode change only refreshes the visibility of
   * counterView.
   */
  public final boolean onChangePrimaryItemBarcode(int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                dirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }

  /**
   * The included binding gets the same owner; without an owner, neither binding observes its
   * LiveData values.
   */
  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    searchView.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Sets 0x40, which lies in both 0x248 and 0x250, so the next pass re-reads gtin and barcode from
   * the new form and moves their listeners to its fields. Id 33 is the same id setVariable accepts
   * for this item.
   */
  @Override
  public final void setPrimaryItem(DrugEntryForm PrimaryItem) {
    this.primaryItem = PrimaryItem;
    synchronized(this) {
        dirtyFlags |= 0x40;
    }
    notifyPropertyChanged(33);
    requestRebind();
  }

  /**
   * Same pattern with bit 0x80 and id 66; 0x80 only triggers the 0x280 title and hint work.
   */
  @Override
  public final void setSecondaryItem(CodePattern SecondaryItem) {
    this.secondaryItem = SecondaryItem;
    synchronized(this) {
        dirtyFlags |= 0x80;
    }
    notifyPropertyChanged(66);
    requestRebind();
  }

  /**
   * Runs on a snapshot of the flags, so changes that arrive during the pass set bits for the next
   * pass instead of being lost.
   */
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // The variables are read once into locals, so one pass works on one consistent set.
    DrugEntryForm primaryItem = this.primaryItem;
    CodePattern secondaryItem = this.secondaryItem;
    ToggleViewModel2 detailItem = this.detailItem;
    String primaryItemGtinGet;
    boolean primaryItemGtinNull;
    boolean primaryItemBarcodeNull;

    if ((dirtyFlags & 0x258L) != 0) {
      if ((dirtyFlags & 0x248L) != 0) {
            ObservableField<String> primaryItemGtin;
            if (primaryItem != null) {
              primaryItemGtin = primaryItem.gtin;
            }
            else {
              primaryItemGtin = null;
            }
            // Moves registration id 3 to the current gtin field, or drops it when there is none,
            // so later gtin changes arrive through case 3 of onFieldChange.
            updateRegistration(3, primaryItemGtin);
            if (primaryItemGtin != null) {
              primaryItemGtinGet = primaryItemGtin.get();
            }
            else {
              primaryItemGtinGet = null;
            }
            // True when the form, its gtin field or the field's value is null; the same flag
            // drives the setGone call on hintView below.
            primaryItemGtinNull = (primaryItemGtinGet) == (null);
      }
      else {
            primaryItemGtinGet = null;
            primaryItemGtinNull = false;
      }
      if ((dirtyFlags & 0x250L) != 0) {
            ObservableField<String> primaryItemBarcode;
            if (primaryItem != null) {
              primaryItemBarcode = primaryItem.barcode;
            }
            else {
              primaryItemBarcode = null;
            }
            updateRegistration(4, primaryItemBarcode);
            // Only the null test of the barcode is used here; its text is not displayed.
            primaryItemBarcodeNull = (primaryItemBarcode != null ? primaryItemBarcode.get() : null) == (null);
      }
      else {
            primaryItemBarcodeNull = false;
      }
    }
    else {
      // These defaults are never written to a view, because each apply block below tests the same
      // mask as the matching read.
      primaryItemBarcodeNull = false;
      primaryItemGtinGet = null;
      primaryItemGtinNull = false;
    }

    long secondaryItemDirty = dirtyFlags & 0x280L;
    String secondaryItemSixthGetSecondaryItemThird;
    String secondaryItemSixthGetSecondaryItemTitleKey;
    boolean secondaryItemSixthGetSecondaryItemThirdNull;
    boolean secondaryItemSixthGetSecondaryItemTitleKeyNull;
    if (secondaryItemDirty != 0) {
            if (secondaryItem != null) {
              // Both strings come from the item's record, under its exampleKey and nameKey; the
              // values stored there must be Strings or the casts throw.
              secondaryItemSixthGetSecondaryItemThird = (String) secondaryItem.record.get(secondaryItem.exampleKey);
              secondaryItemSixthGetSecondaryItemTitleKey = (String) secondaryItem.record.get(secondaryItem.nameKey);
            }
            else {
              secondaryItemSixthGetSecondaryItemThird = null;
              secondaryItemSixthGetSecondaryItemTitleKey = null;
            }
            secondaryItemSixthGetSecondaryItemThirdNull = (secondaryItemSixthGetSecondaryItemThird) == (null);
            secondaryItemSixthGetSecondaryItemTitleKeyNull = (secondaryItemSixthGetSecondaryItemTitleKey) == (null);
        // The 0x400 to 0x2000 bits set here exist only in the local copy and record which side of
        // each null test was taken.
        if(secondaryItemDirty != 0) {
          if(secondaryItemSixthGetSecondaryItemThirdNull) {
                dirtyFlags |= 0x2000;
          }
          else {
                dirtyFlags |= 0x1000;
          }
        }
        if((dirtyFlags & 0x280) != 0) {
          if(secondaryItemSixthGetSecondaryItemTitleKeyNull) {
                dirtyFlags |= 0x800;
          }
          else {
                dirtyFlags |= 0x400;
          }
        }
    }
    else {
      secondaryItemSixthGetSecondaryItemThird = null;
      secondaryItemSixthGetSecondaryItemTitleKey = null;
      secondaryItemSixthGetSecondaryItemThirdNull = false;
      secondaryItemSixthGetSecondaryItemTitleKeyNull = false;
    }

    CharSequence detailItemErrorLiveDataGetValueText;
    boolean detailItemErrorLiveDataGetValuePositive;
    String detailItemLoadingLiveDataGetValue;
    boolean detailItemCheckedState;
    if ((dirtyFlags & 0x326L) != 0) {
      if ((dirtyFlags & 0x302L) != 0) {
          LiveData<Integer> detailItemErrorLiveData;
          if (detailItem != null) {
            detailItemErrorLiveData = detailItem.errorLiveData;
          }
          else {
            detailItemErrorLiveData = null;
          }
          updateLiveDataRegistration(1, detailItemErrorLiveData);
          Integer detailItemErrorLiveDataGetValue;
          if (detailItemErrorLiveData != null) {
            detailItemErrorLiveDataGetValue = detailItemErrorLiveData.getValue();
          }
          else {
            detailItemErrorLiveDataGetValue = null;
          }
          NumberTextAdapter.formatNumber(this.codeEdit, detailItemErrorLiveDataGetValue);
          detailItemErrorLiveDataGetValueText = NumberTextAdapter.formatNumber(this.codeEdit, detailItemErrorLiveDataGetValue);
          // safeUnbox maps null to 0, so a missing LiveData or value leaves clearButton disabled.
          // For example, 3 enables it, while 0 or -1 disables it.
          detailItemErrorLiveDataGetValuePositive = ViewDataBinding.safeUnbox(detailItemErrorLiveDataGetValue) > 0;
      }
      else {
          detailItemErrorLiveDataGetValuePositive = false;
          detailItemErrorLiveDataGetValueText = null;
      }
      if ((dirtyFlags & 0x304L) != 0) {
          LiveData<String> detailItemLoadingLiveData;
          if (detailItem != null) {
            detailItemLoadingLiveData = detailItem.loadingLiveData;
          }
          else {
            detailItemLoadingLiveData = null;
          }
          // Registration id 2; the loading string is written unchanged into inputEdit.
          updateLiveDataRegistration(2, detailItemLoadingLiveData);
          if (detailItemLoadingLiveData != null) {
            detailItemLoadingLiveDataGetValue = detailItemLoadingLiveData.getValue();
          }
          else {
            detailItemLoadingLiveDataGetValue = null;
          }
      }
      else {
          detailItemLoadingLiveDataGetValue = null;
      }
      if ((dirtyFlags & 0x320L) != 0) {
          ObservableBoolean detailItemCheckedStateObservable;
          if (detailItem != null) {
            detailItemCheckedStateObservable = detailItem.checkedState;
          }
          else {
            detailItemCheckedStateObservable = null;
          }
          // checkedState is an ObservableBoolean, so it uses updateRegistration rather than the
          // LiveData variant; a missing observable falls back to false.
          updateRegistration(5, detailItemCheckedStateObservable);
          if (detailItemCheckedStateObservable != null) {
            detailItemCheckedState = detailItemCheckedStateObservable.get();
          }
          else {
            detailItemCheckedState = false;
          }
      }
      else {
          detailItemCheckedState = false;
      }
    }
    else {
      detailItemCheckedState = false;
      detailItemErrorLiveDataGetValuePositive = false;
      detailItemErrorLiveDataGetValueText = null;
      detailItemLoadingLiveDataGetValue = null;
    }

    long secondaryItemTextDirty = dirtyFlags & 0x280L;
    String hintView2Text;
    if (secondaryItemTextDirty != 0) {
        // fall back to a resource text when the title lookup has no value
        if (secondaryItemSixthGetSecondaryItemTitleKeyNull) {
            secondaryItemSixthGetSecondaryItemTitleKey = this.titleView.getResources().getString(2131886710);
        }
        // A missing example is passed to the format string as an empty string rather than null.
        String secondaryItemDescription = secondaryItemSixthGetSecondaryItemThirdNull ? "" : secondaryItemSixthGetSecondaryItemThird;
        // getString with an argument inserts the description into the format resource.
        hintView2Text = this.hintView2.getResources().getString(2131886918, secondaryItemDescription);
    }
    else {
        hintView2Text = null;
        secondaryItemSixthGetSecondaryItemTitleKey = null;
    }

    // 0x200 is only set by invalidateAll, so this block runs on the first full bind
    if ((dirtyFlags & 0x200) != 0) {
      MaterialButton backButton = this.backButton;
      ViewUtils.setButtonIcon(backButton, 2131165385, backButton, Icons.back);
      VisibilityBindingAdapter.prepare(this.clearButton);
      AppCompatImageButton clearButton = this.clearButton;
      CompoundDrawableHelper.setImageIcon(clearButton, Icons.clear, ViewUtils.getIconSize(clearButton, 2131165385), this.codeEdit.getTextColors());
      VisibilityBindingAdapter.prepare(this.scanButton);
      AppCompatImageButton scanButton = this.scanButton;
      CompoundDrawableHelper.setImageIcon(scanButton, Icons.qrCode, ViewUtils.getIconSize(scanButton, 2131165385), this.codeEdit.getTextColors());
      AppCompatTextView labelView = this.labelView;
      CompoundDrawableHelper.setStartDrawable(labelView, Icons.actionInfo, labelView.getResources().getDimension(2131165385), ColorStateList.valueOf(ViewDataBinding.getColorFromResource(this.labelView, 2131099788)));
      // The listeners that report user edits of inputEdit and codeEdit are installed once, on the
      // full bind, not on every pass.
      TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, inputEditandroidTextAttrTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.codeEdit, null, null, null, codeEditandroidTextAttrTextAttrChanged);
    }
    // From here on, each block applies only what its matching read recomputed, using the same
    // mask.
    if ((dirtyFlags & 0x302) != 0) {
        this.clearButton.setEnabled(detailItemErrorLiveDataGetValuePositive);
        TextViewBindingAdapter.setText(this.codeEdit, detailItemErrorLiveDataGetValueText);
    }
    if (secondaryItemTextDirty != 0) {
        TextViewBindingAdapter.setText(this.titleView, secondaryItemSixthGetSecondaryItemTitleKey);
        TextViewBindingAdapter.setText(this.hintView2, hintView2Text);
        VisibilityBindingAdapter.setGone(this.hintView2, secondaryItemSixthGetSecondaryItemThirdNull);
    }
    if ((dirtyFlags & 0x320) != 0) {
        VisibilityBindingAdapter.setVisible(this.labelView, detailItemCheckedState);
    }
    if ((dirtyFlags & 0x250) != 0) {
        VisibilityBindingAdapter.setGone(this.counterView, primaryItemBarcodeNull);
    }
    if ((dirtyFlags & 0x304) != 0) {
        TextViewBindingAdapter.setText(this.inputEdit, detailItemLoadingLiveDataGetValue);
    }
    if ((dirtyFlags & 0x248) != 0) {
        TextViewBindingAdapter.setText(this.hintView, primaryItemGtinGet);
        VisibilityBindingAdapter.setGone(this.hintView, primaryItemGtinNull);
    }
    // The included binding is brought up to date last, after this binding's own views.
    executeBindingsOn(searchView);
  }
  // text change listeners of the two edit texts
  public final StatusUpdater codeEditandroidTextAttrTextAttrChanged = new StatusUpdater(this, 1);
  /**
   * Both listeners are instance fields initialized before the constructor body runs, so they
   * already exist when the 0x200 block installs them. Each one carries this binding and its own
   * index, 0 or 1.
   */
  public final StatusUpdater inputEditandroidTextAttrTextAttrChanged = new StatusUpdater(this, 0);
  static {
    // Fifteen slots. The include inside slot 2 names layout partial_alpha_numeric_input_type and
    // puts its binding in slot 12, the slot the constructor casts to SwitchRowBinding.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, new String[]{"partial_alpha_numeric_input_type"},
            new int[]{12},
            new int[]{R.layout.partial_alpha_numeric_input_type});

    // Views located by resource id instead of by a binding tag go to slots 13 and 14.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scanView, 13);
    sViewsWithIds.put(R.id.inputLayout, 14);
  }

  /**
   * Accepts id 33 for the primary DrugEntryForm and id 66 for the secondary CodePattern. Any other
   * id returns false, telling the caller the variable is not handled here, and a value of the
   * wrong type throws ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (33 == variableId) {
      setPrimaryItem((DrugEntryForm) variable);
    } else if (66 == variableId) {
      setSecondaryItem((CodePattern) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
