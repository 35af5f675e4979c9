/*
 * Supplies ViewPager2 with one page per list element, each page built by the hosting fragment from
 * that element and the host's pig id argument.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui4.ObservationType;
import eu.renrinex.android.fragment.ObservationPagerFragment;

import java.util.List;

public final class ObservationPagerAdapter extends FragmentStateAdapter {
    public final ObservationPagerFragment fragment;
    public final List pigs;

    public ObservationPagerAdapter(ObservationPagerFragment observationPagerFragment, List list) {
        super(observationPagerFragment);
        this.fragment = observationPagerFragment;
        this.pigs = list;
    }

    @Override
    public final int getItemCount() {
        return this.pigs.size();
    }

    @Override
    public final Fragment createFragment(int i) {
        ObservationPagerFragment observationPagerFragment = this.fragment;
        // Every page gets the same pig id, read from the host's arguments when the page is
        // created.
        Long pigId = observationPagerFragment.getLongArgument("nl.leeo.extra.PIG_ID");
        // The list must hold ObservationType values, or this cast throws when the page is built.
        return observationPagerFragment.newInstance((ObservationType) this.pigs.get(i), pigId);
    }
}
