package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract base that holds an InputRowBinding named viewModel and the confirm button. Both are set
 * once in the constructor.
 */
public abstract class ButtonBarBinding3 extends N0.z_2 {

    public static final int NONE;

    public final InputRowBinding viewModel;

    public final MaterialButton confirmButton;

    static {
        NONE = 0;
    }

    public ButtonBarBinding3(N0.f_2 bindingComponent, View root, InputRowBinding viewModel, MaterialButton confirmButton) {
        super(1, root, bindingComponent);
        this.viewModel = viewModel;
        this.confirmButton = confirmButton;
    }
}
