/*
 * Abstract binding for a tabbed header: title and subtitle text, a container, an included input
 * row named iconView, an included percent progress binding named tabsHeader and a tab layout, plus
 * a pig progress view model; the base keeps slots for seven observed local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import app.pigs.PigProgressViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TabbedBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final TextView titleView;
    public final ConstraintLayout container;
    public final InputRowBinding iconView;
    public final PercentProgressBinding tabsHeader;

    public final TextView subtitleView;
    public final TabLayout tabLayout;
    /**
     * Not set by the constructor, so it is null until assigned.
     */
    public PigProgressViewModel viewModel;

    public TabbedBinding(final DataBindingComponent bindingComponent, final View view, final TextView titleView, final ConstraintLayout container, final InputRowBinding iconView, final PercentProgressBinding tabsHeader, final TextView subtitleView, final TabLayout tabLayout) {
        super(bindingComponent, view, 7);
        this.titleView = titleView;
        this.container = container;
        this.iconView = iconView;
        this.tabsHeader = tabsHeader;
        this.subtitleView = subtitleView;
        this.tabLayout = tabLayout;
    }
}
