package app.pager;

import androidx.viewpager2.widget.ViewPager2;

import eu.renrinex.android.fragment.SowCardViewPagerFragment;

/**
 * Page change callback of the sow card pager (kind 2): the page the user swipes to becomes the
 * view model's 1-based counter, so the spinner and the buttons follow it.
 */
public final class ApplicatorBase extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final SowCardViewPagerFragment fragment;

    public ApplicatorBase(int kind, SowCardViewPagerFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.viewModel.setCounter(position + 1);
    }
}
