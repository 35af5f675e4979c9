package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import eu.renrinex.android.widget.RippleView;

/**
 * Binding of the included scan tag row (partial_scan_tag) of the scan tag card: the ripple row with
 * its views and variables. The layout's generated implementation extends it and does the binding.
 */
public abstract class PartialScanTagBinding2 extends RippleRowBinding2 {
    protected PartialScanTagBinding2(DataBindingComponent bindingComponent, View root, TextView titleText, View divider,
            ImageView iconView, RippleView rippleView, TextView subtitleText, TextView valueText, ImageView arrowIcon) {
        super(bindingComponent, root, titleText, divider, iconView, rippleView, subtitleText, valueText, arrowIcon);
    }
}
