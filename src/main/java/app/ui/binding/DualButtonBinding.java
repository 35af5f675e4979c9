package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the two buttons given at construction. Both fields are final and set once.
 */
public abstract class DualButtonBinding extends N0.z_2 {
    public int dirtyFlags;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;

    public DualButtonBinding(N0.f_2 bindingComponent, View view, MaterialButton materialButton, MaterialButton materialButton2) {
        super(0, view, bindingComponent);
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
    }
}
