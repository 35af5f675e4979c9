package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import N0.f_2;
import N0.z_2;

/**
 * Base for a button pad. The included card binding is stored as toolbarBinding, and the four
 * buttons keep their parameter order, first to fourth.
 */
public abstract class ButtonBarBinding2 extends z_2 {
    public ButtonBarBinding2(f_2 _bindingComponent, View _root, AbstractCardBinding buttonPadItemPadAfterUnifiedSpinner, MaterialButton buttonPadButtonPadAfterUnifiedSpinner1, MaterialButton buttonPadButtonPadAfterUnifiedSpinner2, MaterialButton buttonPadButtonPadAfterUnifiedSpinner3, MaterialButton buttonPadButtonPadAfterUnifiedSpinner4) {
        super(1, _root, _bindingComponent);
        this.toolbarBinding = buttonPadItemPadAfterUnifiedSpinner;
        this.firstButton = buttonPadButtonPadAfterUnifiedSpinner1;
        this.secondButton = buttonPadButtonPadAfterUnifiedSpinner2;
        this.thirdButton = buttonPadButtonPadAfterUnifiedSpinner3;
        this.fourthButton = buttonPadButtonPadAfterUnifiedSpinner4;
    }

    public final AbstractCardBinding toolbarBinding;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final MaterialButton fourthButton;
}
