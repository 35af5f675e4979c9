/*
 * Abstract binding for a card showing title, subtitle and status texts; its root view doubles as
 * the card. The subclass supplies the click-handler setter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.ui.holder.ScreenClickListener;
import eu.renrinex.android.MainActivity;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class InfoCardBinding extends ViewDataBinding {

    /**
     * Held for the subclass; nothing in this class sets it.
     */
    public MainActivity activity;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;
    /** The card itself: the layout's root view. */
    public final View card;

    public InfoCardBinding(final DataBindingComponent bindingComponent, final View root, final TextView titleText, final TextView subtitleText, final TextView statusText) {
        // Zero observable field slots: nothing in this layout is watched for changes.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.card = root;
    }

    public abstract void setAppBarClickHandler(final ScreenClickListener p0);
}
