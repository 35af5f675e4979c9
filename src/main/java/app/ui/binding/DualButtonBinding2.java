package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.pigs.PigDetailViewModel;

public abstract class DualButtonBinding2 extends N0.z_2 {
    public static final int DEFAULT_VALUE;

    public final MaterialButton negativeButton;

    public final MaterialButton positiveButton;

    public PigDetailViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public DualButtonBinding2(N0.f_2 _bindingComponent, View _root,
            MaterialButton positiveButton, MaterialButton negativeButton) {
        // One local field. The positive button comes before the negative one, and swapping them
        // still compiles.
        super(1, _root, _bindingComponent);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
