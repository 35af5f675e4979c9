package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import eu.renrinex.android.widget.RippleView;

/**
 * Binding of the included queue card of the vaccination scan screen: the counter of queued pigs.
 * The layout's generated implementation extends it.
 */
public abstract class PartialVaccinationQueueBinding extends ViewDataBinding {
    public final RippleView queueCounter;

    protected PartialVaccinationQueueBinding(Object bindingComponent, View root, int localFieldCount, RippleView queueCounter) {
        super(bindingComponent, root, localFieldCount);
        this.queueCounter = queueCounter;
    }
}
