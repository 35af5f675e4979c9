package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.databinding.BindingComponent;
import app.databinding.ViewDataBinding;
import app.pigs.DeviceSyncViewModel;

/**
 * Holds title, subtitle and value views inside a frame layout. mSyncState is not set here and is
 * left to subclasses.
 */
public abstract class SummaryBinding4 extends ViewDataBinding {
    public static final int DEFAULT_MODE = 0;
    public DeviceSyncViewModel mSyncState;
    public final FrameLayout rootLayout;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView valueView;

    public SummaryBinding4(BindingComponent bindingComponent, View view, FrameLayout frameLayout, TextView titleView, TextView subtitleView, TextView valueView) {
        super(0, view, bindingComponent);
        this.rootLayout = frameLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }
}
