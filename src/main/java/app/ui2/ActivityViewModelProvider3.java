package app.ui2;

import eu.renrinex.android.fragment.WeanedSowListFragment;

public final class ActivityViewModelProvider3 extends S5.j_2 implements R5.a_2 {

    public final int caseIndex;
    public final WeanedSowListFragment fragment;

    public ActivityViewModelProvider3(WeanedSowListFragment fragment, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    // Provides the activity's view model store, creation extras or view model factory
    @Override
    public final Object a() {
        // Indexes 3, 4 and 5 return the same as 0, 1 and 2. Any other index, including a negative
        // one, takes the default branch.
        switch (caseIndex) {
            case 0:
                return fragment.X0().U();
            case 1:
                return fragment.X0().H();
            case 2:
                return fragment.X0().G();
            case 3:
                return fragment.X0().U();
            case 4:
                return fragment.X0().H();
            default:
                return fragment.X0().G();
        }
    }
}
