package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.pigs.VolumeViewModel;

/**
 * Base for bindings that show a VolumeViewModel in a title and a subtitle view. Subclasses define
 * how setModel binds it.
 */
public abstract class CallbackHandler extends N0.z_2 {

    public final TextView subtitleView;
    public final TextView titleView;
    public VolumeViewModel model;

    public CallbackHandler(final N0.f_2 component, final View view, final TextView titleView, final TextView subtitleView) {
        super(6, view, component);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setModel(final VolumeViewModel model);

}
