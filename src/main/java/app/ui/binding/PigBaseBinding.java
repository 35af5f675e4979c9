/*
 * Abstract binding base holding a TreatmentStep listener; its constructor passes component, root
 * view and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import app.farm.TreatmentStep;
import androidx.databinding.ViewDataBinding;

public abstract class PigBaseBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public TreatmentStep listenerHolder;

    public PigBaseBinding(int localFieldCount, View root, Object objectsToBind) {
        super(objectsToBind, root, localFieldCount);
    }
}
