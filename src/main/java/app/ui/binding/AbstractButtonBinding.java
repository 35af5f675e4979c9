package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

/**
 * Base for button bindings. It holds the button and the ListPanelBinding given as dropdownValue.
 */
public abstract class AbstractButtonBinding extends N0.z_2 {

    public final MaterialButton mButton;
    public final ListPanelBinding mCallback;

    public AbstractButtonBinding(N0.f_2 component, View root, MaterialButton button, ListPanelBinding dropdownValue) {
        super(1, root, component);
        this.mButton = button;
        this.mCallback = dropdownValue;
    }

    public static final int sDefaultIndex = 0;
}
