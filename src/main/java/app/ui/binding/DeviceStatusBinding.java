/*
 * Binds a form to a ScanViewModel: five LiveData sources and one ObservableBoolean decide which
 * buttons, fields and the status container are gone, the title and action texts, and the check box
 * state, and an included card is bound alongside. Each observed source and the view model own a
 * dirty bit. Change callbacks set that bit, and executeBindings takes and clears all bits under
 * the lock. It then reads only the sources whose masks are hit, adds derived bits for the null and
 * true/false cases, and pushes values to the views. The first pass also attaches icons and the two
 * listeners.
 */
package app.ui.binding;

import eu.renrinex.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.api.AuthenticationSettings;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.CheckedBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.icons2.Icons;
import app.model.ApiAction;
import app.pigs.ScanViewModel;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

// Binding for the device status form; includes the device time error card.
public final class DeviceStatusBinding extends FormBindingBase2 {
  /**
   * Fifteen binding slots, the same count passed to mapBindings; the static block records one
   * included layout under view 1 whose binding lands in slot 11.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(15);

  /**
   * Views with ids but no bound values, which mapBindings stores at slots 12 to 14; the
   * constructor passes slots 13 and 14 up to the base class.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Listener with id 0, attached to the check box during the first-bind pass.
   */
  public final CheckedOrTextListener firstCallback = new CheckedOrTextListener(this, 0);

  /**
   * Listener with id 1, attached as the text watcher of the second input field during the
   * first-bind pass.
   */
  public final CheckedOrTextListener secondCallback = new CheckedOrTextListener(this, 1);

  /**
   * Every bit starts set. The constructor's invalidateAll() then leaves only the first-bind bit 0x100.
   */
  public long mDirtyFlags = -1L;

  public final LinearLayout statusContainer;

  static {
    INCLUDES.setIncludes(
        1,
        new String[] {"device_time_error_card"},
        new int[] {11},
        new int[] {R.layout.device_time_error_card});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296786, 12);
    sViewsWithIds.put(2131297541, 13);
    sViewsWithIds.put(2131298924, 14);
  }

  public DeviceStatusBinding(View root) {
    // mapBindings walks the view tree once and fills the 15-slot array that the private
    // constructor then reads by index.
    this(root, ViewDataBinding.mapBindings(null, root, 15, INCLUDES, sViewsWithIds));
  }

  private DeviceStatusBinding(View root, Object[] bindings) {
    // Slot 11 holds the included card's binding rather than a view and becomes the dropdown field;
    // slots 0, 1 and 4 are handled below.
    super(null, root, (MaterialButton) bindings[10],
        (TextView) bindings[2], (IconTextBinding) bindings[11],
        (MaterialButton) bindings[9],
        (MaterialButton) bindings[8],
        (TextView) bindings[13], (TextInputEditText) bindings[6],
        (AppCompatCheckBox) bindings[7], (MaterialButton) bindings[3],
        (TextInputEditText) bindings[5],
        (TextInputLayout) bindings[14]);
    // The tags placed in the layout only serve mapBindings to find views, so they are cleared once
    // each view is captured.
    this.saveButton.setTag(null);
    this.titleText.setTag(null);
    if (this.dropdown != null) {
      // Registering the card as a contained binding ties it to this binding's rebind scheduling.
      setContainedBinding(this.dropdown);
    }
    this.cancelButton.setTag(null);
    this.confirmButton.setTag(null);
    ((ScrollView) bindings[0]).setTag(null);
    ConstraintLayout ownerRoot = (ConstraintLayout) bindings[1];
    ownerRoot.setTag(null);
    this.statusContainer = (LinearLayout) bindings[4];
    this.statusContainer.setTag(null);
    this.inputField.setTag(null);
    this.checkBox.setTag(null);
    this.actionButton.setTag(null);
    this.secondInputField.setTag(null);
    setRootTag(root);
    // Runs after every field, including dropdown, is assigned, because invalidateAll() also touches the
    // included card.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Taking and clearing the bits under the lock means a change that arrives during this pass
    // sets fresh bits and schedules another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ScanViewModel viewModel = this.viewModel;
    boolean resultMissing;
    String actionText;
    Boolean confirmed;
    boolean confirmedValue;
    boolean checked;
    androidx.lifecycle.LiveData message;
    ApiAction messageValue;
    boolean hasMessage;
    String eventText;
    String statusText;
    boolean statusMissing;
    // Bits 0x1-0x40 mark changed observed fields, 0x100 the first bind; higher bits select derived branches.
    if ((dirtyFlags & 0x1dfL) != 0L) {
      // Runs on a result, message, view model or first-bind change, because forceUsage drives the
      // result views and also the check box, whose visibility depends on the message too.
      if ((dirtyFlags & 0x185L) != 0L) {
        androidx.lifecycle.LiveData result;
        if (viewModel != null) {
          result = viewModel.resultLiveData;
        } else {
          result = null;
        }
        // Registering on every pass moves the observer in slot 0 to the current view model's
        // LiveData when the view model is replaced.
        updateLiveDataRegistration(0, result);
        AuthenticationSettings resultValue;
        if (result != null) {
          resultValue = (AuthenticationSettings) result.getValue();
        } else {
          resultValue = null;
        }
        // Only a result, view model or first-bind change needs the action text and the missing
        // flag; a message-only change skips them.
        long resultFlags = dirtyFlags & 0x181L;
        if (resultFlags != 0L) {
          if (resultValue == null) {
            resultMissing = true;
          } else {
            resultMissing = false;
          }
          if (resultFlags != 0L) {
            dirtyFlags |= resultMissing ? 16384L : 8192L;
          }
          String label = resultValue != null ? resultValue.idpName : null;
          // The label is formatted into a resource string; with a null result the label is null,
          // but the action button is then hidden by the resultMissing visibility below.
          actionText = String.format(this.actionButton.getResources().getString(2131887249), label);
        } else {
          actionText = null;
          resultMissing = false;
        }
        if (resultValue != null) {
          confirmed = resultValue.forceUsage;
        } else {
          confirmed = null;
        }
        // safeUnbox turns a null forceUsage, or a missing result, into false.
        confirmedValue = ViewDataBinding.safeUnbox(confirmed);
        if ((dirtyFlags & 0x185L) != 0L) {
          // 0x400 marks forced usage and 0x200 marks not forced; only 0x200 is acted on below,
          // where it makes the message be re-read.
          if (confirmedValue) {
            dirtyFlags |= 0x400L;
          } else {
            dirtyFlags |= 0x200L;
          }
        }
      } else {
        actionText = null;
        confirmed = null;
        confirmedValue = false;
        resultMissing = false;
      }
      if ((dirtyFlags & 0x182L) != 0L) {
        ObservableBoolean loading;
        if (viewModel != null) {
          loading = viewModel.loadingState;
        } else {
          loading = null;
        }
        // Slot 1 holds an ObservableBoolean, so it uses updateRegistration instead of the LiveData
        // variant.
        updateRegistration(1, loading);
        if (loading != null) {
          // The loading flag sets the check box's checked state; with no view model the box reads
          // as unchecked.
          checked = loading.get();
        } else {
          checked = false;
        }
      } else {
        checked = false;
      }
      if ((dirtyFlags & 0x184L) != 0L) {
        if (viewModel != null) {
          message = viewModel.messageLiveData;
        } else {
          message = null;
        }
        updateLiveDataRegistration(2, message);
        if (message != null) {
          messageValue = (ApiAction) message.getValue();
        } else {
          messageValue = null;
        }
        if (messageValue != null) {
          hasMessage = true;
        } else {
          hasMessage = false;
        }
      } else {
        message = null;
        messageValue = null;
        hasMessage = false;
      }
      if ((dirtyFlags & 0x188L) != 0L) {
        androidx.lifecycle.LiveData event;
        if (viewModel != null) {
          event = viewModel.eventLiveData;
        } else {
          event = null;
        }
        updateLiveDataRegistration(3, event);
        if (event != null) {
          eventText = (String) event.getValue();
        } else {
          eventText = null;
        }
      } else {
        eventText = null;
      }
      // The status mask includes the data bit 0x40 because the title falls back to the data text
      // when no status is set.
      long statusFlags = dirtyFlags & 0x1d0L;
      if (statusFlags != 0L) {
        androidx.lifecycle.LiveData status;
        if (viewModel != null) {
          status = viewModel.statusLiveData;
        } else {
          status = null;
        }
        updateLiveDataRegistration(4, status);
        if (status != null) {
          statusText = (String) status.getValue();
        } else {
          statusText = null;
        }
        // 0x1000 (status missing) later causes dataLiveData to be read and observed; 0x800 marks a
        // present status.
        statusMissing = statusText == null;
        if (statusFlags != 0L) {
          if (statusMissing) {
            dirtyFlags |= 0x1000L;
          } else {
            dirtyFlags |= 0x800L;
          }
        }
      } else {
        statusText = null;
        statusMissing = false;
      }
    } else {
      actionText = null;
      eventText = null;
      confirmed = null;
      message = null;
      statusText = null;
      messageValue = null;
      confirmedValue = false;
      checked = false;
      statusMissing = false;
      resultMissing = false;
      hasMessage = false;
    }
    // With forceUsage false, hasMessage decides the check box visibility. Example: a result-only
    // change (0x1) skips the 0x184 block, so hasMessage would stay false; forceUsage false sets
    // 0x200, and the message is read here instead.
    if ((dirtyFlags & 0x200L) != 0L) {
      if (viewModel != null) {
        message = viewModel.messageLiveData;
      }
      updateLiveDataRegistration(2, message);
      if ((message != null ? (ApiAction) message.getValue() : messageValue) != null) {
        hasMessage = true;
      } else {
        hasMessage = false;
      }
    }
    long resultBindFlags = dirtyFlags & 0x181L;
    // Example: a present result with forceUsage true hides the container, a present result with
    // forceUsage false shows it, and a null result hides it.
    boolean hideStatusContainer = resultBindFlags != 0L ? resultMissing ? true : confirmedValue : false;
    String dataText;
    // Data is read and observed in slot 6 only while the status is null, since only then is it the
    // title's source.
    if ((dirtyFlags & 0x1000L) != 0L) {
      androidx.lifecycle.LiveData data;
      if (viewModel != null) {
        data = viewModel.dataLiveData;
      } else {
        data = null;
      }
      updateLiveDataRegistration(6, data);
      if (data != null) {
        dataText = (String) data.getValue();
      } else {
        dataText = null;
      }
    } else {
      dataText = null;
    }
    long checkBoxFlags = dirtyFlags & 0x185L;
    // The check box is gone whenever usage is forced; otherwise it is gone only while a message
    // exists.
    boolean hideCheckBox = checkBoxFlags != 0L ? confirmedValue ? true : hasMessage : false;
    long statusBindFlags = dirtyFlags & 0x1d0L;
    if (statusBindFlags != 0L) {
      if (statusMissing) {
        // Without a status the title falls back to the data text.
        statusText = dataText;
      }
    } else {
      statusText = null;
    }
    if ((dirtyFlags & 0x184L) != 0L) {
      // The save button is gone while a message is present.
      VisibilityBindingAdapter.setGone(this.saveButton, hasMessage);
    }
    // First-bind only: icons and both listeners are set once per invalidateAll, not on every data
    // change.
    if ((dirtyFlags & 0x100L) != 0L) {
      CompoundDrawableHelper.setIcon(this.saveButton, Icons.saveIcon, null);
      CompoundDrawableHelper.setIcon(this.cancelButton, Icons.cancelIcon, null);
      CompoundDrawableHelper.setIcon(this.confirmButton, Icons.confirmIcon, null);
      CheckedBindingAdapter.setListener(this.checkBox, firstCallback);
      MaterialButton actionButton = this.actionButton;
      ViewUtils.applyButtonIcon(actionButton, 2131165377, actionButton, Icons.actionIcon);
      TextViewUtils.setTextWatcher(this.secondInputField, null, secondCallback);
    }
    if (statusBindFlags != 0L) {
      TextViewUtils.setText(this.titleText, statusText);
    }
    if (resultBindFlags != 0L) {
      // These adapters receive the boxed forceUsage, so a missing result reaches them as null, not
      // false.
      VisibilityBindingAdapter.setGone(this.cancelButton, confirmed);
      VisibilityBindingAdapter.setGone(this.confirmButton, confirmed);
      VisibilityBindingAdapter.setGone(this.statusContainer, hideStatusContainer);
      VisibilityBindingAdapter.setGone(this.inputField, confirmed);
      // The action button is shown only when a result exists.
      VisibilityBindingAdapter.setGone(this.actionButton, resultMissing);
      TextViewUtils.setText(this.actionButton, actionText);
      VisibilityBindingAdapter.setGone(this.secondInputField, confirmed);
    }
    if (checkBoxFlags != 0L) {
      VisibilityBindingAdapter.setGone(this.checkBox, hideCheckBox);
    }
    if ((dirtyFlags & 0x182L) != 0L) {
      CheckedBindingAdapter.setChecked(this.checkBox, checked);
    }
    if ((dirtyFlags & 0x188L) != 0L) {
      TextViewUtils.setText(this.secondInputField, eventText);
    }
    // Runs the included card's pending bindings within the same pass.
    executeBindingsOn(this.dropdown);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Work that is pending only in the included card also counts.
    if (this.dropdown.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, so only the first-bind bit remains; every value mask
      // includes 0x100, so every block runs on the next pass.
      mDirtyFlags = 256L;
    }
    // The included card is invalidated too, so a full rebind covers it.
    this.dropdown.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps registration slots to dirty bits: 0 result, 1 loading, 2 message, 3 event, 4 status, 5
    // card, 6 data. Only fieldId 0, a whole-value change, marks anything, and returning true
    // requests a rebind.
    switch (localFieldId) {
      case 0 :
        return onResultChange(fieldId);
      case 1 :
        return onLoadingChange(fieldId);
      case 2 :
        return onMessageChange(fieldId);
      case 3 :
        return onEventChange(fieldId);
      case 4 :
        return onStatusChange(fieldId);
      case 5 :
        return onTimeErrorCardChange(fieldId);
      case 6 :
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x40L;
            return true;
          }
        }
        break;
      default :
        break;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The included card gets the same owner, so its LiveData observers follow this lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    this.dropdown.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * 0x20 is in no mask tested by E(). It keeps hasPendingBindings() reporting work until the next pass clears it.
   */
  public final boolean onTimeErrorCardChange(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }

  /**
   * Bit 0x4 reruns the message-dependent parts: the save button and the check box visibility.
   */
  public final boolean onMessageChange(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  /**
   * Bit 0x10 reruns the title block, which reads statusLiveData again.
   */
  public final boolean onStatusChange(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }

  /**
   * Bit 0x2 updates only the check box's checked state.
   */
  public final boolean onLoadingChange(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  /**
   * Bit 0x1 reruns the result block: the action text, the forced-usage visibility and the check
   * box.
   */
  public final boolean onResultChange(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  /**
   * Bit 0x8 updates only the second input field's text.
   */
  public final boolean onEventChange(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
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

    /**
     * Bit 0x80 is in every value mask, so a new view model causes every source to be re-read and
     * re-registered.
     */
    public final void setViewModel(ScanViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
