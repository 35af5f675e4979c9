/*
 * Abstract binding base that keeps references to an action card's two DebouncedButton views, two
 * check boxes and the included PhotoRowBinding, each handed in by a subclass constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import eu.renrinex.android.widget.DebouncedButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActionCardBinding3 extends ViewDataBinding {

    public final DebouncedButton firstButton;

    public final DebouncedButton secondButton;

    public final AppCompatCheckBox firstCheckBox;

    public final AppCompatCheckBox secondCheckBox;

    public final PhotoRowBinding itemModel;

    public ActionCardBinding3(final DataBindingComponent bc, final View root, final DebouncedButton firstButton, final DebouncedButton secondButton, final AppCompatCheckBox firstCheckBox, final AppCompatCheckBox secondCheckBox, final PhotoRowBinding itemModel) {
        // The 1 is the number of observable slots ViewDataBinding reserves, so a subclass can
        // register one observed value, in slot 0.
        super(bc, root, 1);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.itemModel = itemModel;
    }

    public static final int sDefaultIndex = 0;
}
