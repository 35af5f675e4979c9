/*
 * Drives a pig sample list, a vaccination pig list or a view pager from tab events, chosen by
 * kind. For the two list kinds, selecting a tab reuses onTabReselected to set the list's view type
 * from the tab position and then refreshes the list; reselecting only sets the type. For any other
 * kind, selection does nothing and only reselection moves the pager to the tab's page. Unselect
 * events run just a null check for kind 0.
 */
package app.ui2;

import androidx.viewpager2.widget.ViewPager2;

import eu.renrinex.android.fragment.PigSampleListFragment;
import eu.renrinex.android.fragment.VaccinationPigListFragment;
import com.google.android.material.tabs.TabLayout;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final int kind;

    public final Object target;


    public TabSelectedListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    private final void ignoreTab(TabLayout.Tab tab) {
    }

    private final void skipTab(TabLayout.Tab tab) {
    }

    private final void dropTab(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab selectedTab) {
        switch (this.kind) {
            case 0:
                var tab = selectedTab;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
                PigSampleListFragment pigSampleListFragment = (PigSampleListFragment) this.target;
                // Routing through onTabReselected keeps the position-to-type mapping in one place
                // for both events, and the type is set before the refresh is requested.
                onTabReselected(tab);
                pigSampleListFragment.refreshList(true);
                break;
            case 1:
                VaccinationPigListFragment vaccinationPigListFragment = (VaccinationPigListFragment) this.target;
                onTabReselected(selectedTab);
                vaccinationPigListFragment.refreshList(true);
                break;
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
                break;
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
                var position = tab.getPosition();
                PigSampleListFragment pigSampleListFragment = (PigSampleListFragment) this.target;
                // Position 0 maps to type 0 and every other position to type 1.
                if (position != 0) {
                    pigSampleListFragment.viewType.setValue(1);
                } else {
                    pigSampleListFragment.viewType.setValue(0);
                }
                break;
            case 1:
                String viewType;

                VaccinationPigListFragment vaccinationPigListFragment = (VaccinationPigListFragment) this.target;
                androidx.lifecycle.LiveData viewTypeData = vaccinationPigListFragment.getViewModel().viewType;
                // A null tab counts as position 0, which gives all.
                int tabPosition = (tab != null ? tab.getPosition() : 0);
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
                    // Positions above 2 throw IllegalStateException. The tab is non-null here,
                    // because a null tab already became position 0.
                    default:
                        kotlin.jvm.internal.Intrinsics.checkNotNull(tab);
                        throw new IllegalStateException(("View type is not configured for position " + tab.getPosition()).toString());
                }

                ((androidx.lifecycle.MutableLiveData) viewTypeData).setValue(viewType);
                break;
            default:
                var position2 = tab.getPosition();

                ViewPager2 viewPager = (ViewPager2) this.target;
                // Passing true asks the pager for a smooth scroll to the page.
                viewPager.setCurrentItem(position2, true);
                break;
        }
    }

}
