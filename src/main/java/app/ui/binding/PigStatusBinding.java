/*
 * Shows a pregnancy record's status: a name row, a status label, a value text chosen from a status
 * code, and a remark line. pigModel is a plain field with no setter, and assigning it does not
 * itself request a rebind. The record's ObservableFields pigStatusName and pigStatusRemark are
 * registered at slots 0 and 2, and they mark bits 0x1 and 0x4 when they change. executeBindings
 * adds bit 0x10 to its local copy when the status-name flag is false, and that bit decides whether
 * the remark is read to set the detail visibility.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.databinding.adapters.ViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.farm.PregnancyRecord;
import app.icons2.Colors;
import app.icons2.Icons;
import app.databinding.text.TextViewUtils;
import app.farm.util.StringUtils;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public final class PigStatusBinding extends ViewDataBinding {

  public static final int MODE_DEFAULT;

  // variables
  public PregnancyRecord pigModel;

  // umbrella dirty flag
  public long mDirtyFlags = -1L;

  // views
  public final TextView nameText;

  public final TextView statusText;

  public final TextView valueText;

  public final TextView detailText;

  static {
    MODE_DEFAULT = 0;
  }

  public PigStatusBinding(View root) {
    // Reserves three local observable slots, matching the cases handled in onFieldChange.
    super(null, root, 3);
    Object[] bindings = ViewDataBinding.mapBindings(null, root, 5, null, null);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    this.nameText = (TextView) bindings[1];
    this.nameText.setTag(null);
    this.statusText = (TextView) bindings[2];
    this.statusText.setTag(null);
    this.valueText = (TextView) bindings[3];
    this.valueText.setTag(null);
    this.detailText = (TextView) bindings[4];
    this.detailText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    PregnancyRecord pigModel = this.pigModel;
    // The low four bits cover the status flag, the record, the remark and full invalidation.
    long modelFlags = dirtyFlags & 0xfL;
    Boolean statusNameValue;
    boolean statusNameSet;
    ObservableField statusRemark;
    int statusTextRes;
    String remark;
    if (modelFlags != 0L) {
      ObservableField statusName;
      if (pigModel != null) {
        statusName = pigModel.pigStatusName;
      } else {
        statusName = null;
      }
      updateRegistration(0, statusName);
      if (statusName != null) {
        statusNameValue = (Boolean) statusName.get();
      } else {
        statusNameValue = null;
      }
      statusNameSet = ViewDataBinding.safeUnbox(statusNameValue);
      if (modelFlags != 0L) {
        if (statusNameSet) {
          // When the flag is false, bit 0x10 is added to the local copy so the remark is read
          // further down to decide the detail visibility.
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      if ((dirtyFlags & 0xeL) != 0L) {
        if (pigModel != null) {
          statusRemark = pigModel.pigStatusRemark;
        } else {
          statusRemark = null;
        }
        updateRegistration(2, statusRemark);
        if (statusRemark != null) {
          remark = (String) statusRemark.get();
        } else {
          remark = null;
        }
      } else {
        statusRemark = null;
        remark = null;
      }
      if ((dirtyFlags & 0xaL) != 0L) {
        Integer statusTextId;
        if (pigModel != null) {
          // Maps three status codes to string resources. Any other code, a null code or a null
          // record gives null, which unboxes to 0 and clears the value text below.
          String status = (String) pigModel.pigStatus.value;
          if (status != null) {
            switch (status) {
              case "not_in_pig":
                statusTextId = 2131887977;
                break;
              case "aborted":
                statusTextId = 2131887975;
                break;
              case "returned_to_estrus":
                statusTextId = 2131887978;
                break;
              default:
                statusTextId = null;
                break;
            }
          } else {
            statusTextId = null;
          }
        } else {
          statusTextId = null;
        }
        statusTextRes = ViewDataBinding.safeUnbox(statusTextId);
      } else {
        statusTextRes = 0;
      }
    } else {
      statusRemark = null;
      statusNameValue = null;
      remark = null;
      statusTextRes = 0;
      statusNameSet = false;
    }
    boolean detailHidden;
    // The remark decides visibility only when the flag is false: a blank remark hides the detail.
    if ((dirtyFlags & 0x10L) != 0L) {
      if (pigModel != null) {
        statusRemark = pigModel.pigStatusRemark;
      }
      updateRegistration(2, statusRemark);
      if (statusRemark != null) {
        remark = (String) statusRemark.get();
      }
      detailHidden = StringUtils.isBlank(remark);
    } else {
      detailHidden = false;
    }
    long bindFlags = dirtyFlags & 0xfL;
    if (bindFlags != 0L) {
      // A true flag hides the detail whatever the remark holds, so the detail shows only for a
      // false flag with a non-blank remark. For example, a true flag with remark text gives
      // hidden, and a false flag with a non-blank remark gives shown.
      if (statusNameSet) {
        detailHidden = true;
      }
    } else {
      detailHidden = false;
    }
    if ((0xbL & dirtyFlags) != 0L) {
      // A true flag shows the name row and hides both the status label and the value text.
      VisibilityBindingAdapter.showIf(this.nameText, statusNameValue);
      VisibilityBindingAdapter.hideIf(this.statusText, statusNameValue);
      VisibilityBindingAdapter.hideIf(this.valueText, statusNameValue);
    }
    if ((0x8L & dirtyFlags) != 0L) {
      // These icons and colours never change, so they are set only on full invalidation.
      ViewUtils.setTextIconColor(this.nameText, 2131100940, this.nameText, Colors.NAME, null);
      ViewUtils.setTextIconColor(this.statusText, 2131099788, this.statusText, Icons.STATUS, null);
      CompoundDrawableHelper.applyStartIcon(this.valueText, Icons.STATUS_VALUE, null, null);
      CompoundDrawableHelper.applyStartIcon(this.detailText, Icons.REMARK, null, null);
    }
    if ((dirtyFlags & 0xaL) != 0L) {
      // Resource 0 means no status was mapped, so the text is cleared instead of 0 being passed to
      // setText as an id.
      if (statusTextRes != 0) {
        this.valueText.setText(statusTextRes);
      } else {
        this.valueText.setText("");
      }
    }
    if (bindFlags != 0L) {
      VisibilityBindingAdapter.hideIf(this.detailText, detailHidden);
    }
    if ((dirtyFlags & 0xeL) != 0L) {
      // The remark text is refreshed whenever the record, the remark or everything changed, even
      // while the detail is hidden.
      TextViewUtils.setTextIfChanged(this.detailText, remark);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Only 0x8 is set, yet it reaches every branch; the remark path is reached through the 0x10
      // bit that executeBindings adds when the flag is false.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeStatusName(fieldId);
      case 1:
        return onChangePigModel(fieldId);
      case 2:
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x4L;
            return true;
          }
        }
        return false;
    }
    return false;
  }

  /**
   * Marks the record bit 0x2, which refreshes the flag-dependent visibility and the value text.
   */
  public final boolean onChangePigModel(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 0 is the status-name flag; its change reruns the visibility and detail logic.
   */
  public final boolean onChangeStatusName(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through its fields: no setter here takes a variable id.
    return false;
  }
}
