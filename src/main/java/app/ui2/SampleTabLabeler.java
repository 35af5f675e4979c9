/*
 * Called with the selected tab position of the pig sample list. It relabels the tab bar's
 * secondary button so that its text follows the tab in view.
 */
package app.ui2;

import app.ui.binding.TabBarBinding;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.PigSampleListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Tab position 1 labels the secondary button Export. Any other position, or null, labels it Print.
 */
public final class SampleTabLabeler implements Function1 {
    public final TabBarBinding tabBarBinding;
    public final PigSampleListFragment fragment;

    public SampleTabLabeler(TabBarBinding tabBarBinding, PigSampleListFragment fragment) {
        this.tabBarBinding = tabBarBinding;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        Integer position = (Integer) p1;
        // The null check runs first, so the unboxing in the comparison cannot fail. A missing
        // position falls back to the Print label.
        if (position == null || position != 1) {
            this.tabBarBinding.secondaryButton.button.setText(this.fragment.getString(R.string.text_print));
        } else {
            this.tabBarBinding.secondaryButton.button.setText(this.fragment.getString(R.string.text_export));
        }
        return Unit.INSTANCE;
    }
}
