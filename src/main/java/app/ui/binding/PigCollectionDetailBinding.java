/*
 * Binds an editor form for a pig group. The form has a save button, buttons with minus and plus
 * icons, an amount field, a progress bar with a count label, the group's name used as a hint, and
 * an included stats layout held in picker. Setters and LiveData callbacks set bits in mDirtyFlags.
 * executeBindings clears those bits under the lock, re-reads the changed LiveData values, updates
 * only the affected views and then runs the included binding. The bits are: 0x1 account total, 0x4
 * group entity, 0x8 owner count, 0x10 account current, 0x20 account, 0x40 editable, 0x80 view
 * model and 0x100 full invalidation. invalidateAll, hasPendingBindings and setLifecycleOwner also
 * act on picker, so the two bindings stay in step.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.databinding.adapters.ViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.PigGroup;
import app.pigs.PigGroupViewModel;
import app.pigs.RangeViewModel;
import app.databinding.text.TextViewUtils;
import androidx.databinding.ViewDataBinding;

public final class PigCollectionDetailBinding extends EditorFormBinding {
  /**
   * There are eighteen binding slots. The included layout named below sits inside the view in slot
   * 6, and its binding lands in slot 13.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(18);

  public static final SparseIntArray sViewsWithIds;

  static {
    INCLUDES.setIncludes(6,
        new String[] {"partial_pig_collection_info"},
        new int[] {13},
        new int[] {2131493403});
    // Slots 14 to 17 are located by resource id rather than by binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296727, 14);
    sViewsWithIds.put(2131297052, 15);
    sViewsWithIds.put(2131298400, 16);
    sViewsWithIds.put(2131296910, 17);
  }

  // umbrella dirty flag
  public long mDirtyFlags = -1L;

  // views
  public final TextView collectionInfoText;

  public final LinearProgressIndicator progressIndicator;

  public final TextView countText;

  public final TextView labelText;

  public final TextView hintText;

  public PigCollectionDetailBinding(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 18, INCLUDES, sViewsWithIds));
  }

  private PigCollectionDetailBinding(View root, Object[] bindings) {
    // Hands the mapped views to the superclass by slot; slot 13 holds the included stats binding.
    super(null, root, (MaterialButton) bindings[5], (AppCompatImageButton) bindings[10], (AppCompatEditText) bindings[17], (LinearLayout) bindings[15], (ImageView) bindings[8], (AppCompatImageButton) bindings[12], (AppCompatEditText) bindings[9], (TextStatsBinding) bindings[13], (AppCompatEditText) bindings[11], (MaterialCardView) bindings[16]);
    // Each mapped view's tag is cleared so the tags used to look it up do not remain on the view.
    this.saveButton.setTag(null);
    this.closeButton.setTag(null);
    this.photoView.setTag(null);
    this.addButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.collectionInfoText = (TextView) bindings[1];
    this.collectionInfoText.setTag(null);
    this.progressIndicator = (LinearProgressIndicator) bindings[2];
    this.progressIndicator.setTag(null);
    this.countText = (TextView) bindings[3];
    this.countText.setTag(null);
    this.labelText = (TextView) bindings[4];
    this.labelText.setTag(null);
    ((LinearLayout) bindings[6]).setTag(null);
    this.hintText = (TextView) bindings[7];
    this.hintText.setTag(null);
    this.noteInput.setTag(null);
    // the included layout reports its changes to this binding
    TextStatsBinding picker = this.picker;
    if (picker != null) {
      setContainedBinding(picker);
    }
    this.amountInput.setTag(null);
    setRootTag(root);
    // Starts with a full invalidation so that the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    RangeViewModel account = this.account;
    boolean editable = this.editable;
    PigGroupViewModel viewModel = this.viewModel;
    LiveData<?> owner = this.owner;
    // The count label, the max and the progress depend on the account or on either of its LiveData
    // values (0x131).
    long accountFlags = 0x131L & dirtyFlags;
    int max;
    String countLabel;
    int progress;
    if (accountFlags != 0L) {
      LiveData<?> total;
      LiveData<?> current;
      if (account != null) {
        total = account.total;
        current = account.current;
      } else {
        current = null;
        total = null;
      }
      // Registering at the fixed slots 0 and 4 replaces any earlier observer there. Switching the
      // account, or passing null, therefore stops updates from the old LiveData.
      updateLiveDataRegistration(0, total);
      updateLiveDataRegistration(4, current);
      Integer totalValue;
      if (total != null) {
        totalValue = (Integer) total.getValue();
      } else {
        totalValue = null;
      }
      Integer currentValue;
      if (current != null) {
        currentValue = (Integer) current.getValue();
      } else {
        currentValue = null;
      }
      // Max and progress are each recomputed only when their own value or the account changed. A
      // null Integer unboxes to 0, so a missing total gives a max of 0.
      max = (dirtyFlags & 0x121L) != 0L ? ViewDataBinding.safeUnbox(totalValue) : 0;
      countLabel = countText.getResources().getString(2131888004, currentValue, totalValue);
      progress = (dirtyFlags & 0x130L) != 0L ? ViewDataBinding.safeUnbox(currentValue) : 0;
    } else {
      countLabel = null;
      progress = 0;
      max = 0;
    }
    long editableFlags = 0x140L & dirtyFlags;
    // Save is enabled exactly when the form is not editable, while the info text, progress bar and
    // count are shown only when it is editable.
    boolean saveEnabled = editableFlags != 0L ? !editable : false;
    long entityFlags = dirtyFlags & 0x184L;
    String entityName;
    if (entityFlags != 0L) {
      LiveData<?> liveEntity;
      if (viewModel != null) {
        liveEntity = viewModel.liveEntity;
      } else {
        liveEntity = null;
      }
      // Observes the view model's entity so that a new group name updates both the hint text and
      // the input hint; a null view model or a null entity gives null.
      updateLiveDataRegistration(2, liveEntity);
      PigGroup entity;
      if (liveEntity != null) {
        entity = (PigGroup) liveEntity.getValue();
      } else {
        entity = null;
      }
      if (entity != null) {
        entityName = entity.getName();
      } else {
        entityName = null;
      }
    } else {
      entityName = null;
    }
    long ownerFlags = 0x108L & dirtyFlags;
    Integer count;
    boolean canDecrease;
    boolean canIncrease;
    if (ownerFlags != 0L) {
      if (owner != null) {
        count = (Integer) owner.getValue();
      } else {
        count = null;
      }
      // Bounds the amount stepper. With a count of 0, minus is disabled and plus enabled; with
      // 1000, plus is disabled. A null count unboxes to 0 and behaves like 0.
      int countValue = ViewDataBinding.safeUnbox(count);
      canDecrease = countValue > 0;
      canIncrease = countValue < 1000;
    } else {
      canIncrease = false;
      count = null;
      canDecrease = false;
    }
    if (editableFlags != 0L) {
      this.saveButton.setEnabled(saveEnabled);
      VisibilityBindingAdapter.showIf(this.collectionInfoText, editable);
      VisibilityBindingAdapter.showIf(this.progressIndicator, editable);
      VisibilityBindingAdapter.showIf(this.countText, editable);
    }
    // Icons, icon colours and button setup never change, so they run only on full invalidation.
    if ((dirtyFlags & 0x100L) != 0L) {
      CompoundDrawableHelper.setButtonIcon(this.saveButton, Icons.SAVE, null);
      VisibilityBindingAdapter.prepareIconButton(this.closeButton);
      // The minus and plus icons take the amount field's text colours so they match it.
      CompoundDrawableHelper.setImageIcon(this.closeButton, Icons.MINUS, ViewUtils.getIconSizeValue(this.closeButton, 2131165385), this.amountInput.getTextColors());
      FontAwesomeIcon photoIcon = Icons.PHOTO;
      Float photoIconSize = ViewUtils.getIconSize(this.photoView, 2131165385);
      ViewUtils.setImageIconColor(this.photoView, 2131099900, this.photoView, photoIcon, photoIconSize);
      VisibilityBindingAdapter.prepareIconButton(this.addButton);
      CompoundDrawableHelper.setImageIcon(this.addButton, Icons.PLUS, ViewUtils.getIconSizeValue(this.addButton, 2131165385), this.amountInput.getTextColors());
      CompoundDrawableHelper.applyTopIcon(this.labelText, Icons.LABEL, null, ColorStateList.valueOf(ViewDataBinding.getColorFromResource(this.labelText, 2131099788)));
    }
    if (ownerFlags != 0L) {
      this.closeButton.setEnabled(canDecrease);
      this.addButton.setEnabled(canIncrease);
      TextViewBindings.setNumberText(this.amountInput, count);
    }
    if ((dirtyFlags & 0x121L) != 0L) {
      this.progressIndicator.setMax(max);
    }
    if ((dirtyFlags & 0x130L) != 0L) {
      this.progressIndicator.setProgress(progress);
    }
    if (accountFlags != 0L) {
      TextViewUtils.setTextIfChanged(this.countText, countLabel);
    }
    if (entityFlags != 0L) {
      TextViewUtils.setTextIfChanged(this.hintText, entityName);
      this.noteInput.setHint(entityName);
    }
    // The included binding receives the same view model whenever the view model changes or
    // everything is invalidated.
    if ((dirtyFlags & 0x180L) != 0L) {
      this.picker.setViewModel(viewModel);
    }
    // The included binding's pending work runs on every pass, even when no bit of this binding
    // matched.
    executeBindingsOn(this.picker);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Work is also pending when only the included binding has some, since executeBindings runs
    // both bindings.
    if (picker.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 256L;
    }
    // Invalidates the included binding too, so one rebind refreshes both.
    picker.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the account total, 2 the entity, 3 the owner and 4 the account current. A
    // change on field id 0 marks the matching bit and returns true to schedule a rebind.
    switch (localFieldId) {
      case 0:
        return onChangeCollectionMax(fieldId);
      case 1:
        return onChangePigCount(fieldId);
      case 2:
        return onChangeCollectionStatus(fieldId);
      case 3:
        return onChangeCollectionTotal(fieldId);
      case 4:
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x10L;
            return true;
          }
        }
        return false;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarding the owner ties the included binding's LiveData observers to the same lifecycle
    // owner.
    picker.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void setEditable(boolean editable) {
    this.editable = editable;
    synchronized (this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  public final void setAccount(RangeViewModel account) {
    this.account = account;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(148);
    requestRebind();
  }

  @Override
  public final void setOwner(MutableLiveData owner) {
    // Registers the new LiveData at slot 3 before storing it. Later value changes then reach case
    // 3 of onFieldChange and set the same 0x8 bit as this setter.
    updateLiveDataRegistration(3, owner);
    this.owner = owner;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(198);
    requestRebind();
  }

  /**
   * Bit 0x80 drives both the entity hint and the included binding's view model.
   */
  public final void setViewModel(PigGroupViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(133);
    requestRebind();
  }

  public final boolean onChangePigCount(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  /**
   * Handles slot 2, the view model's entity, by marking bit 0x4 for the hint texts.
   */
  public final boolean onChangeCollectionStatus(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  /**
   * Handles slot 0, the account total, by marking bit 0x1 so the max and the count label refresh.
   */
  public final boolean onChangeCollectionMax(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  /**
   * Handles slot 3, the owner LiveData, by marking the count bit 0x8.
   */
  public final boolean onChangeCollectionTotal(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }

  /**
   * Routes ids 5, 148, 198 and 133 to their setters, and any other id returns false. A null passed
   * for id 5 fails when it is unboxed to boolean.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (5 == variableId) {
      setEditable((boolean) variable);
    } else if (148 == variableId) {
      setAccount((RangeViewModel) variable);
    } else if (198 == variableId) {
      setOwner((MutableLiveData) variable);
    } else if (133 == variableId) {
      setViewModel((PigGroupViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
