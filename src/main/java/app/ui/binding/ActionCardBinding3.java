package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import N0.f_2;
import N0.z_2;
import eu.renrinex.android.widget.DebouncedButton;

/**
 * Holds two debounced buttons, two check boxes and the nested photo row binding. Subclasses bind
 * them; the single default index is 0.
 */
public abstract class ActionCardBinding3 extends z_2 {

    public final DebouncedButton firstButton;

    public final DebouncedButton secondButton;

    public final AppCompatCheckBox firstCheckBox;

    public final AppCompatCheckBox secondCheckBox;

    public final PhotoRowBinding itemModel;

    public ActionCardBinding3(final f_2 bc, final View root, final DebouncedButton firstButton, final DebouncedButton secondButton, final AppCompatCheckBox firstCheckBox, final AppCompatCheckBox secondCheckBox, final PhotoRowBinding itemModel) {
        super(1, root, bc);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.itemModel = itemModel;
    }

    public static final int sDefaultIndex = 0;
}
