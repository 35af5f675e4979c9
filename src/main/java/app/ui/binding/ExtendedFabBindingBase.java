/*
 * Abstract data-binding base that keeps a layout's extended floating action button as a final
 * field for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class ExtendedFabBindingBase extends ViewDataBinding
{
    public final ExtendedFloatingActionButton extendedFab;
    
    public ExtendedFabBindingBase(final DataBindingComponent bindingComponent, final View view, final ExtendedFloatingActionButton extendedFab) {
        // Zero observed local fields are passed, so no LiveData or observable changes are tracked
        // here.
        super(bindingComponent, view, 0);
        this.extendedFab = extendedFab;
    }
}
