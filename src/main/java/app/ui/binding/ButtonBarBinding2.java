/*
 * Abstract data-binding base for a button bar made of an included card binding and four buttons,
 * each kept as a final field for the subclass and its callers.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class ButtonBarBinding2 extends ViewDataBinding {
    /**
     * Reserves one observable local field. The included card binding is stored in both
     * toolbarBinding and toolbar, so the two fields always point at the same object.
     */
    public ButtonBarBinding2(DataBindingComponent _bindingComponent, View _root, AbstractCardBinding buttonPadItemPadAfterUnifiedSpinner, MaterialButton buttonPadButtonPadAfterUnifiedSpinner1, MaterialButton buttonPadButtonPadAfterUnifiedSpinner2, MaterialButton buttonPadButtonPadAfterUnifiedSpinner3, MaterialButton buttonPadButtonPadAfterUnifiedSpinner4) {
        super(_bindingComponent, _root, 1);
        this.toolbarBinding = buttonPadItemPadAfterUnifiedSpinner;
        this.toolbar = buttonPadItemPadAfterUnifiedSpinner;
        this.firstButton = buttonPadButtonPadAfterUnifiedSpinner1;
        this.secondButton = buttonPadButtonPadAfterUnifiedSpinner2;
        this.thirdButton = buttonPadButtonPadAfterUnifiedSpinner3;
        this.fourthButton = buttonPadButtonPadAfterUnifiedSpinner4;
    }

    public final AbstractCardBinding toolbarBinding;
    /** toolbarBinding under the name its users read it by. */
    public final AbstractCardBinding toolbar;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final MaterialButton fourthButton;
}
