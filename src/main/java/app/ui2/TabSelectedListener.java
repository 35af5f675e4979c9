package app.ui2;

import androidx.viewpager2.widget.ViewPager2;

import eu.renrinex.android.fragment.PigSampleListFragment;
import eu.renrinex.android.fragment.VaccinationPigListFragment;
import runtime.Intrinsics;
import tabs.Tab;
import tabs.TabSelectionListener;

/**
 * Kind 0 drives a PigSampleListFragment, kind 1 a VaccinationPigListFragment, and any other kind
 * the ViewPager2 passed as target.
 */
public final class TabSelectedListener implements TabSelectionListener {

    public final int kind;

    public final Object target;


    public TabSelectedListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    private final void ignoreTab(Tab tab) {
    }

    private final void skipTab(Tab tab) {
    }

    private final void dropTab(Tab tab) {
    }

    @Override
    public final void onTabSelected(Tab selectedTab) {
        switch (this.kind) {
            case 0:
                var tab = selectedTab;
                Intrinsics.checkNotNullParameter(tab, "tab");
                PigSampleListFragment pigSampleListFragment = (PigSampleListFragment) this.target;

                pigSampleListFragment.refreshList(true);
                break;
            case 1:
                VaccinationPigListFragment vaccinationPigListFragment = (VaccinationPigListFragment) this.target;

                vaccinationPigListFragment.refreshList(true);
                break;
        }
    }

    @Override
    public final void onTabUnselected(Tab tab) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(tab, "tab");
                break;
        }
    }

    @Override
    public final void onTabReselected(Tab tab) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(tab, "tab");
                var position = tab.position;
                PigSampleListFragment pigSampleListFragment = (PigSampleListFragment) this.target;
                // Position 0 gives view type 0, and every other position gives 1.
                if (position != 0) {
                    pigSampleListFragment.viewType.k(1);
                } else {
                    pigSampleListFragment.viewType.k(0);
                }
                break;
            case 1:
                String viewType;

                VaccinationPigListFragment vaccinationPigListFragment = (VaccinationPigListFragment) this.target;
                androidx.lifecycle.F_2 viewTypeData = vaccinationPigListFragment.getViewModel().viewType;
                // A null tab counts as position 0, which maps to "all". Positions beyond 2 throw
                // IllegalStateException.
                int tabPosition = (tab != null ? tab.position : 0);
                switch (tabPosition) {
                    case 0:
                        viewType = "all";
                        break;
                    case 1:
                        viewType = "vaccinated";
                        break;
                    case 2:
                        viewType = "unvaccinated";
                        break;
                    default:
                        Intrinsics.checkNotNull(tab);
                        throw new IllegalStateException(("View type is not configured for position " + tab.position).toString());
                }

                viewTypeData.k(viewType);
                break;
            default:
                // Reselecting moves the pager to the tab's position. A null tab throws
                // NullPointerException here.
                var position2 = tab.position;

                ViewPager2 viewPager = (ViewPager2) this.target;
                viewPager.b(position2, true);
                break;
        }
    }

}
