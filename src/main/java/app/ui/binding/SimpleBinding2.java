/*
 * Declares an abstract binding holding a TreatmentObservation; its constructor takes the
 * observable field count first and the component object last.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.farm.TreatmentObservation;

public abstract class SimpleBinding2 extends ViewDataBinding {
    public static final int NO_ID = 0;
    public TreatmentObservation viewModel;

    public SimpleBinding2(int i, View view, Object obj) {
        super(obj, view, i);
    }
}
