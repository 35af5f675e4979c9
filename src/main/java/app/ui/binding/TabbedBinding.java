package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import app.pigs.PigProgressViewModel;

/**
 * Base for a tabbed header. iconView and tabsHeader are included bindings, not views, and
 * viewModel has no setter in this class.
 */
public abstract class TabbedBinding extends N0.z_2 {
    public static final int NO_FLAGS = 0;
    public final TextView titleView;
    public final ConstraintLayout container;
    public final InputRowBinding iconView;
    public final PercentProgressBinding tabsHeader;

    public final TextView subtitleView;
    public final TabLayout tabLayout;
    public PigProgressViewModel viewModel;

    public TabbedBinding(final N0.f_2 bindingComponent, final View view, final TextView titleView, final ConstraintLayout container, final InputRowBinding iconView, final PercentProgressBinding tabsHeader, final TextView subtitleView, final TabLayout tabLayout) {
        super(7, view, bindingComponent);
        this.titleView = titleView;
        this.container = container;
        this.iconView = iconView;
        this.tabsHeader = tabsHeader;
        this.subtitleView = subtitleView;
        this.tabLayout = tabLayout;
    }
}
