package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.renrinex.android.widget.RippleView;
import app.ui.holder.DismissableListener;
import app.pigs.DeviceSyncViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract row with a ripple, an icon and an arrow. item and selection have abstract setters so
 * subclasses can mark them dirty, though the fields stay public.
 */
public abstract class RippleRowBinding2 extends app.binding.ItemBinding {
    public static final int DEFAULT_ID;

    public final ImageView arrowIcon;

    public final View divider;

    public final ImageView iconView;

    public final RippleView rippleView;
    /** rippleView under the name the tag scan screens use. */
    public final RippleView indicator;

    public final TextView subtitleText;

    public final TextView titleText;

    public DeviceSyncViewModel item;

    public DismissableListener selection;

    public final TextView valueText;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Three TextView and two ImageView parameters share types. A swap compiles and binds the wrong
     * view.
     */
    public RippleRowBinding2(DataBindingComponent bindingComponent, View root, TextView titleText, View divider,
            ImageView iconView, RippleView rippleView, TextView subtitleText, TextView valueText,
            ImageView arrowIcon) {
        super(bindingComponent, root, 11);
        this.titleText = titleText;
        this.divider = divider;
        this.iconView = iconView;
        this.rippleView = rippleView;
        this.indicator = rippleView;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.arrowIcon = arrowIcon;
    }

    public abstract void setItem(DeviceSyncViewModel value);

    // The variable under the names the including layouts set it by.
    public final void setVisit(DeviceSyncViewModel value) {
        setItem(value);
    }

    public final void setRadioState(DeviceSyncViewModel value) {
        setItem(value);
    }

    public final void setViewModel(DeviceSyncViewModel value) {
        setItem(value);
    }

    public abstract void setSelection(DismissableListener value);

    /** The screen that hosts the scan row, as the scan screens set it: a fragment that is no DismissableListener. */
    public androidx.fragment.app.Fragment fragment;

    public final void setSelection(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
        requestRebind();
    }

    /** setSelection under the name the transport scan screen sets it by. */
    public final void setFragment(androidx.fragment.app.Fragment fragment) {
        setSelection(fragment);
    }

    /** setSelection under the name the sex selection screen sets it by. */
    public final void setHandler(androidx.fragment.app.Fragment fragment) {
        setSelection(fragment);
    }
}
