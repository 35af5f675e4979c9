package app.ui.binding;

import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import N0.f_2;
import N0.z_2;

/**
 * Base for bindings whose one exposed view is an extended floating action button.
 */
public abstract class ExtendedFabBindingBase extends z_2
{
    public final ExtendedFloatingActionButton extendedFab;
    
    public ExtendedFabBindingBase(final f_2 bindingComponent, final View view, final ExtendedFloatingActionButton extendedFab) {
        super(0, view, bindingComponent);
        this.extendedFab = extendedFab;
    }
}
