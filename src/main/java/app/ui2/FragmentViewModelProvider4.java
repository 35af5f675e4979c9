package app.ui2;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;

/**
 * Kinds 0 to 2 return X0()'s store, H() and factory.
 */
public final class FragmentViewModelProvider4 extends S5.j_2 implements R5.a_2 {
    public final int kind;
    public final RoomFragment fragment;

    public FragmentViewModelProvider4(RoomFragment roomFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = roomFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                h0_2 viewModelStore = this.fragment.X0().U();
                S5.i_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.X0().H();
            case 2:
                f0_2 factory = this.fragment.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            // Kind 3 and above return the fragment itself rather than anything taken from X0().
            default:
                return this.fragment;
        }
    }
}
