/*
 * Abstract holder for a FrameLayout with title, subtitle and value TextViews, plus an mSyncState
 * DeviceSyncViewModel for subclasses to bind. No observed fields are reserved.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.pigs.DeviceSyncViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding4 extends ViewDataBinding {
    public static final int DEFAULT_MODE = 0;
    public DeviceSyncViewModel mSyncState;
    public final FrameLayout rootLayout;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView valueView;

    /**
     * After the layout, the text views are passed in the order title, subtitle, value.
     */
    public SummaryBinding4(DataBindingComponent bindingComponent, View view, FrameLayout frameLayout, TextView titleView, TextView subtitleView, TextView valueView) {
        super(bindingComponent, view, 0);
        this.rootLayout = frameLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }
}
