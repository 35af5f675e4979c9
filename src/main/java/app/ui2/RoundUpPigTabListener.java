/*
 * Tab listener shared by two screens and chosen by kind. For kind 0, owner must be an EulaFragment
 * and target a Eula. Selecting a tab loads either the change summary or the full text, and other
 * events only check the tab is non-null. For any other kind, owner must be a
 * RoundUpPigListFragment and target a TabsBinding. Selecting a tab maps its position to a filter
 * id and refreshes the list, and reselecting refreshes without changing the filter. Wrong types
 * fail with ClassCastException on the first event.
 */
package app.ui2;

import eu.renrinex.android.fragment.RoundUpPigListFragment;
import app.model.Eula;
import app.ui.binding.TabsBinding;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.tabs.TabLayout;

public final class RoundUpPigTabListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final SyncAwareFragment owner;
    /**
     * A Eula for kind 0 and a TabsBinding otherwise; it is cast on use.
     */
    public final Object target;

    public RoundUpPigTabListener(SyncAwareFragment baseFragment2, Object obj, int kind) {
        this.kind = kind;
        this.owner = baseFragment2;
        this.target = obj;
    }

    private final void ignoreTab(TabLayout.Tab tab) {
    }

    @Override // TabLayout.OnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(tab, "tab");
                return;
            default:
                ((RoundUpPigListFragment) this.owner).refreshList(true);
                return;
        }
    }

    @Override // TabLayout.OnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(tab, "tab");
                return;
            // Leaving a tab does nothing for the list; the newly selected tab's handler does the
            // work.
            default:
                return;
        }
    }

    @Override // TabLayout.OnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(tab, "tab");
                // When the tab position is 0 the change summary is loaded; any other value loads the
                // "fullText" value.
                String changeSummary = tab.getPosition() == 0 ? ((Eula) this.target).getChangeSummary() : (String) ((Eula) this.target).getValue("fullText");
                ((EulaFragment) this.owner).loadDescription(changeSummary);
                return;
            default:
                // The selected position indexes DefaultCallbacks.optionIds, so that array must
                // have one entry per tab in tab order. Example: the third tab uses optionIds[2].
                int intValue = DefaultCallbacks.optionIds[((TabsBinding) this.target).tabLayout.getSelectedTabPosition()];
                RoundUpPigListFragment roundUpPigListFragment = (RoundUpPigListFragment) this.owner;
                // The filter is stored before refreshList, so the refresh uses the new value.
                roundUpPigListFragment.currentFilter = intValue;
                roundUpPigListFragment.refreshList(true);
                return;
        }
    }
}
