/*
 * Abstract binding that holds a TreatmentStep in mRecord and leaves setRecord to subclasses. Its
 * constructor takes the field count first and passes it last to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;

import app.farm.TreatmentStep;
import androidx.databinding.ViewDataBinding;

public abstract class RecordBindingBase extends ViewDataBinding {
    public TreatmentStep mRecord;

    public abstract void setRecord(@Nullable TreatmentStep Record);

    public RecordBindingBase(int _localFieldCount, View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
