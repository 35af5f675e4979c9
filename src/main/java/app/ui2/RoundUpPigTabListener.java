package app.ui2;

import eu.renrinex.android.fragment.RoundUpPigListFragment;
import app.model.Eula;
import app.ui.binding.TabsBinding;
import S5.i_2;
import z3.c_2;
import z3.f_2;

/**
 * Kind 0 serves EulaFragment with an Eula target. Other kinds serve RoundUpPigListFragment with a
 * TabsBinding target. A mismatched owner or target throws ClassCastException.
 */
public final class RoundUpPigTabListener implements c_2 {
    public final int kind;
    public final BaseFragment2 owner;
    public final Object target;

    public RoundUpPigTabListener(BaseFragment2 baseFragment2, Object obj, int kind) {
        this.kind = kind;
        this.owner = baseFragment2;
        this.target = obj;
    }

    private final void ignoreTab(f_2 tab) {
    }

    @Override // z3.c_2
    public final void a(f_2 tab) {
        switch (this.kind) {
            case 0:
                i_2.f(tab, "tab");
                return;
            default:
                ((RoundUpPigListFragment) this.owner).refreshList(true);
                return;
        }
    }

    @Override // z3.c_2
    public final void b(f_2 tab) {
        switch (this.kind) {
            case 0:
                i_2.f(tab, "tab");
                return;
            default:
                return;
        }
    }

    @Override // z3.c_2
    public final void c(f_2 tab) {
        switch (this.kind) {
            case 0:
                i_2.f(tab, "tab");
                // When tab.d is 0 the change summary is loaded; any other value loads the
                // "fullText" value.
                String changeSummary = tab.d == 0 ? ((Eula) this.target).getChangeSummary() : (String) ((Eula) this.target).getValue("fullText");
                ((EulaFragment) this.owner).loadDescription(changeSummary);
                return;
            default:
                // Indexes optionIds by the selected tab position. If no tab is selected the
                // position is -1, which throws ArrayIndexOutOfBoundsException, as does any
                // position past the array.
                int intValue = DefaultCallbacks.optionIds[((TabsBinding) this.target).tabLayout.getSelectedTabPosition()];
                RoundUpPigListFragment roundUpPigListFragment = (RoundUpPigListFragment) this.owner;
                roundUpPigListFragment.currentFilter = intValue;
                roundUpPigListFragment.refreshList(true);
                return;
        }
    }
}
