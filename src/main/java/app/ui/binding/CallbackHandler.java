/*
 * Abstract data binding over a title and a subtitle text view with a VolumeViewModel variable,
 * whose setModel each subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.pigs.VolumeViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CallbackHandler extends ViewDataBinding {

    public final TextView subtitleView;
    public final TextView titleView;
    public VolumeViewModel model;

    public CallbackHandler(final DataBindingComponent component, final View view, final TextView titleView, final TextView subtitleView) {
        // Passes 6 as the number of observable local fields this binding can watch.
        super(component, view, 6);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setModel(final VolumeViewModel model);

}
