package pager;

import androidx.viewpager2.widget.ViewPager2;

import app.pigs.PigPagerViewModel;

/**
 * Page change callback of a pager whose selected page is kept in a view model: the page the user
 * swipes to becomes the view model's selected index (kind 3: PigPagerViewModel.selectedIndex).
 */
public final class PageSelectionCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public PageSelectionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPageSelected(int position) {
        ((PigPagerViewModel) this.target).selectedIndex.setValue(position);
    }
}
