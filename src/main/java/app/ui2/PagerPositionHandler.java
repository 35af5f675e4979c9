/*
 * Reacts to a new pager position: the fragment updates its navigation buttons first, then the
 * pager scrolls there with animation.
 */
package app.ui2;

import app.ui.binding.PagerButtonsBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PagerPositionHandler implements Function1 {
    public final PigPagerFragment fragment;
    public final PagerButtonsBinding pagerBinding;

    public PagerPositionHandler(PigPagerFragment fragment, PagerButtonsBinding pagerBinding) {
        this.fragment = fragment;
        this.pagerBinding = pagerBinding;
    }

    @Override
    public final Object invoke(Object p1) {
        Integer position = (Integer) p1;
        this.fragment.updateNavigationButtons(this.pagerBinding, position);
        // A null position still refreshes the buttons but leaves the pager's page unchanged.
        if (position != null) {
            this.pagerBinding.pager.setCurrentItem(position, true);
        }
        return Unit.INSTANCE;
    }
}
