package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.ui.holder.ScreenClickListener;
import eu.renrinex.android.MainActivity;

/**
 * Holds a card's title, subtitle and status text views. activity is a plain field, and the click
 * handler setter is left to subclasses.
 */
public abstract class InfoCardBinding extends N0.z_2 {

    public MainActivity activity;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;

    public InfoCardBinding(final N0.f_2 bindingComponent, final View root, final TextView titleText, final TextView subtitleText, final TextView statusText) {
        super(0, root, bindingComponent);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
    }

    public abstract void setAppBarClickHandler(final ScreenClickListener p0);
}
