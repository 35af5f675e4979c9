/*
 * Binds a drug's registration code, name and producer into three text views from two models. The
 * registration code comes from DrugGovernmentInfo, and the name and producer come from Drug. Each
 * setter stores its model, sets its bit (1 or 2), notifies the property and requests a rebind.
 * executeBindings then reads only the model whose bits are pending. Neither model is observed, so
 * edits inside a model show only after its setter or invalidateAll() runs again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.databinding.text.TextViewUtils;
import app.model.Drug;
import app.model.DrugGovernmentInfo;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Bit 1 comes from setRegistrationModel and bit 4 from invalidateAll(). Mask 5 drives the code, and mask 6
 * drives the name and producer.
 */
public final class RegistrationBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final TextView nameView;

  public final TextView producerView;

  public final TextView registrationCodeView;

  public DrugGovernmentInfo registrationModel;

  public Drug producerModel;

  /**
   * Starts at 0, since this constructor neither sets it nor calls invalidateAll(), so nothing
   * binds until a setter or invalidateAll() runs.
   */
  public long dirtyFlags;

  static {
    DEFAULT_VALUE = 0;
  }

  public RegistrationBinding(DataBindingComponent bindingComponent, View view, TextView registrationCodeView, TextView nameView, TextView producerView) {
    super(bindingComponent, view, 0);
    this.registrationCodeView = registrationCodeView;
    this.nameView = nameView;
    this.producerView = producerView;
  }

  @Override
  public final void executeBindings() {
    long flags;
    String registrationCode;
    String producer;
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DrugGovernmentInfo drugGovernmentInfo = this.registrationModel;
    Drug drug = this.producerModel;
    String name = null;
    // A null model, or no pending bit for it, leaves the value null; that null is still written if
    // the view's mask is pending.
    if ((5 & flags) == 0 || drugGovernmentInfo == null) {
      registrationCode = null;
    } else {
      registrationCode = (String) drugGovernmentInfo.getValue("registrationCode");
    }
    if ((6 & flags) == 0 || drug == null) {
      producer = null;
    } else {
      producer = (String) drug.getValue("producer");
      // The name is read together with the producer, so a producer-model change refreshes both.
      name = drug.getName();
    }
    // Example: setProducerModel alone leaves the flags at 2. flags & 5 is then 0, so the
    // registration code is untouched, while flags & 6 is 2 and the name and producer are
    // rewritten.
    if ((flags & 5) != 0) {
      TextViewUtils.setTextIfChanged(this.registrationCodeView, registrationCode);
    }
    if ((flags & 6) != 0) {
      TextViewUtils.setTextIfChanged(this.nameView, name);
      TextViewUtils.setTextIfChanged(this.producerView, producer);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public final void setRegistrationModel(DrugGovernmentInfo drugGovernmentInfo) {
    this.registrationModel = drugGovernmentInfo;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    // Uses variable id 65, the same id setVariable routes here.
    notifyPropertyChanged(65);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Ids 65 and 40 match the ids each setter notifies; other ids return false.
    if (65 == variableId) {
      setRegistrationModel((DrugGovernmentInfo) variable);
    } else if (40 == variableId) {
      setProducerModel((Drug) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

    public final void setProducerModel(Drug producerModel) {
        this.producerModel = producerModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
}
