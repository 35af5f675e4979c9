package app.ui.binding;

import android.view.View;

import app.pigs.SelectionViewModel3;

/**
 * Wraps one included customerLocation binding and passes pending changes, the lifecycle owner and
 * the view model on to it.
 */
public final class ListItemCustomerLocationBinding extends ContentBinding {

    public static final A.z0_2 includedLayouts;

    public long dirtyFlags;

    @Override
    public final boolean J() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.customerLocation.J()) {
            return true;
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized (this) {
            // Bit 4 falls inside mask 6 in E(), so a full refresh sends the view model to the
            // included binding again.
            this.dirtyFlags = 4L;
        }
        this.customerLocation.L();
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int n, Object object) {
        // Only field 0, the included binding, is tracked. Its change sets bit 1, which is outside
        // mask 6, so F() runs but the view model is not sent again.
        if (localFieldId == 0) {
            CustomerLocationBinding customerLocationBinding = (CustomerLocationBinding) object;
            if (n == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void U(androidx.lifecycle.w_2 object) {
        super.U(object);
        this.customerLocation.U(object);
    }

    public ListItemCustomerLocationBinding(N0.f_2 bindingComponent, View view, CustomerLocationBinding customerLocationBinding) {
        super(bindingComponent, view, customerLocationBinding);
    }

    @Override
    public final void E() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SelectionViewModel3 viewModel = this.viewModel;
        if ((l & 6L) != 0L) {
            this.customerLocation.setViewModel(viewModel);
        }
        this.customerLocation.F();
    }

    static {
        includedLayouts = new A.z0_2(2);
        includedLayouts.l0(0, new String[]{"list_item_customer_location"}, new int[]{1}, new int[]{2131493278});
    }
}
