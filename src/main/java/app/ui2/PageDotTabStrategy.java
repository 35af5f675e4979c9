package app.ui2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab strategy of a pager whose tab strip is only a page indicator: each page gets a plain tab
 * that shows no text or icon, so there is nothing to configure per position.
 */
public final class PageDotTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Indicator tabs carry no label.
    }
}
