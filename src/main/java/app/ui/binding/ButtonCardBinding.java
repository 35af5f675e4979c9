package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import app.farm.HeatBreedingRecord;
import app.model.Pig;

public abstract class ButtonCardBinding extends N0.z_2 {
    public static final int NONE;
    public Pig item;
    public HeatBreedingRecord record;
    public final MaterialButton button;
    public final CardView card;

    static {
        NONE = 0;
    }

    public abstract void setItem(Pig pig);

    public ButtonCardBinding(N0.f_2 bindingComponent, View view, CardView cardView, MaterialButton materialButton) {
        super(1, view, bindingComponent);
        this.card = cardView;
        this.button = materialButton;
    }
}
