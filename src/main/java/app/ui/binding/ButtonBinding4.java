/*
 * Abstract binding base that holds one button and an included recycler container binding, and
 * declares one observable local field to the base class.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class ButtonBinding4 extends ViewDataBinding {

    public static final int NONE;
    public final MaterialButton button;
    public final RecyclerContainerBinding recyclerContainer;

    static {
        NONE = 0;
    }

    public ButtonBinding4(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, RecyclerContainerBinding recyclerContainerBinding) {
        // The last argument, 1, is the number of local fields this binding can observe.
        super(bindingComponent, view, 1);
        this.button = materialButton;
        this.recyclerContainer = recyclerContainerBinding;
    }
}
