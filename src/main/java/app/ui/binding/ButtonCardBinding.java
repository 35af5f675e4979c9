/*
 * Abstract data-binding base for a layout made of a card and a Material button. It holds both
 * views plus the Pig and breeding-record variables, which a concrete binding applies through
 * setItem.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import app.farm.HeatBreedingRecord;
import app.model.Pig;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonCardBinding extends ViewDataBinding {
    public static final int NONE;
    public Pig item;
    public HeatBreedingRecord record;
    public final MaterialButton button;
    public final CardView card;

    static {
        NONE = 0;
    }

    public abstract void setItem(Pig pig);

    public ButtonCardBinding(DataBindingComponent bindingComponent, View view, CardView cardView, MaterialButton materialButton) {
        // The third argument reserves one observable local field slot for the concrete binding.
        super(bindingComponent, view, 1);
        this.card = cardView;
        this.button = materialButton;
    }
}
