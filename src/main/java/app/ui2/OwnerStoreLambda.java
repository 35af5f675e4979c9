package app.ui2;

/**
 * Kinds 0 and 3 return the view model store, and kinds 1 and 4 return the result of H(). Any other
 * value returns the default factory, so an out-of-range kind still yields a factory.
 */
public final class OwnerStoreLambda extends S5.j_2 implements R5.a_2 {
    public final int kind;
    public final BasePigSelectionFragment owner;

    public OwnerStoreLambda(BasePigSelectionFragment basePigSelectionFragment, int i) {
        super(0);
        this.kind = i;
        this.owner = basePigSelectionFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                androidx.lifecycle.ViewModelStore store = this.owner.X0().U();
                S5.i_2.e(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.owner.X0().H();
            case 2:
                androidx.lifecycle.f0_2 factory = this.owner.X0().G();
                S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 3:
                androidx.lifecycle.ViewModelStore store2 = this.owner.X0().U();
                S5.i_2.e(store2, "requireActivity().viewModelStore");
                return store2;
            case 4:
                return this.owner.X0().H();
            default:
                androidx.lifecycle.f0_2 factory2 = this.owner.X0().G();
                S5.i_2.e(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
        }
    }
}
