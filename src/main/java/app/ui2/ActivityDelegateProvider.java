package app.ui2;

/**
 * Indexes 0–2 return values taken from the fragment's X0() result. Any other index returns the
 * fragment itself.
 */
public final class ActivityDelegateProvider extends S5.j_2 implements R5.a_2 {
    public final int index;
    public final PenDetailFragment fragment;

    public ActivityDelegateProvider(PenDetailFragment fragment, int i) {
        super(0);
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        // Each call reads the value anew; nothing is cached.
        return switch (index) {
            case 0 -> {
                androidx.lifecycle.h0_2 store = this.fragment.X0().U();
                yield store;
            }
            case 1 -> {
                yield this.fragment.X0().H();
            }
            case 2 -> {
                androidx.lifecycle.f0_2 factory = this.fragment.X0().G();
                yield factory;
            }
            default -> {
                yield this.fragment;
            }
        };
    }
}
