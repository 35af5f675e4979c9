package app.ui2;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.ui.binding.TabsBinding;
import app.util.ArrayUtils;

import eu.renrinex.android.fragment.RoundUpPigListFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted to the round-up pig list after its picklist statuses are read: tabs 1, 2 and 3 show only
 * while some picklist pig has the status "selected", "forced" or "rejected"; tab 4 shows while
 * the picklist has pigs at all. Tab 0 is always shown.
 */
public final class RoundUpStatusTabsTask implements Runnable {
    private static final String[] TAB_STATUSES = {null, "selected", "forced", "rejected"};

    public final RoundUpPigListFragment fragment;
    public final String[] statuses;
    public final boolean hasPicklistPigs;

    public RoundUpStatusTabsTask(RoundUpPigListFragment fragment, String[] statuses, boolean hasPicklistPigs) {
        this.fragment = fragment;
        this.statuses = statuses;
        this.hasPicklistPigs = hasPicklistPigs;
    }

    @Override
    public final void run() {
        TabsBinding tabsBinding = this.fragment.binding7;
        if (tabsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        for (int position = 1; position <= 4; position++) {
            TabLayout.Tab tab = tabsBinding.tabLayout.getTabAt(position);
            View view = tab != null ? tab.view : null;
            if (view == null) {
                continue;
            }
            boolean shown;
            if (position == 4) {
                shown = this.hasPicklistPigs;
            } else {
                Intrinsics.checkNotNull(this.statuses);
                shown = ArrayUtils.contains(TAB_STATUSES[position], this.statuses);
            }
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
