/*
 * The ripple is both the root and the only view of this binding. It has no variables, flags or
 * observed fields, so it never reports pending work and a pass does nothing.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import eu.renrinex.android.widget.RippleView;

/** The scanner card of a scan screen: its ripple, which binds no expression. */
public final class PartialScannerBindingImpl extends PartialScannerBinding {
    public PartialScannerBindingImpl(DataBindingComponent bindingComponent, RippleView ripple) {
        // The same ripple is passed as root and as the view field, with 0 observed fields.
        super(bindingComponent, ripple, 0, ripple);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
