package app.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * Supplies the host activity's view model store (kind 0), creation extras (kind 1) or factory (any
 * other kind), so view models are shared at activity scope.
 */
public final class ActivityOwnerLambda extends S5.j_2 implements R5.a_2 {
    public final int kind;
    public final BluetoothFragmentBase owner;

    public ActivityOwnerLambda(BluetoothFragmentBase bluetoothFragmentBase, int kind) {
        super(0);
        this.kind = kind;
        this.owner = bluetoothFragmentBase;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                ViewModelStore store = this.owner.requireActivity().getViewModelStore();
                S5.i_2.e(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
