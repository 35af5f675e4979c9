package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import N0.f_2;
import N0.z_2;

/**
 * Base binding exposing one button and an included recycler container, both fixed at construction.
 */
public abstract class ButtonBinding4 extends z_2 {

    public static final int NONE;
    public final MaterialButton button;
    public final RecyclerContainerBinding recyclerContainer;

    static {
        NONE = 0;
    }

    public ButtonBinding4(f_2 bindingComponent, View view, MaterialButton materialButton, RecyclerContainerBinding recyclerContainerBinding) {
        super(1, view, bindingComponent);
        this.button = materialButton;
        this.recyclerContainer = recyclerContainerBinding;
    }
}
