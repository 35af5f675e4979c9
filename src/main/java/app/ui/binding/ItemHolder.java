package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import eu.renrinex.android.widget.RippleView;

/**
 * Binding of the drug applicator details included in the vaccination card: the two status
 * indicators coloured by the days since their last service, and the ripple shown while the
 * applicator is read. The layout's generated implementation extends it.
 */
public abstract class ItemHolder extends ViewDataBinding {
    public final View firstStatusIndicator;
    public final View secondStatusIndicator;
    public final RippleView progressBar;

    protected ItemHolder(Object bindingComponent, View root, int localFieldCount, View firstStatusIndicator, View secondStatusIndicator, RippleView progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.firstStatusIndicator = firstStatusIndicator;
        this.secondStatusIndicator = secondStatusIndicator;
        this.progressBar = progressBar;
    }
}
