/*
 * Holds the extended button and two text views that a screen's binding reaches. Subclasses pass
 * them in once through this constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Views of a screen with an extended floating action button and two texts.
 */
public abstract class FabBindingBase extends ViewDataBinding {
    public final ExtendedFloatingActionButton fab;

    public final TextView firstText;

    public final TextView secondText;

    public FabBindingBase(Object bindingComponent, View root, ExtendedFloatingActionButton fab, TextView firstText, TextView secondText) {
        // Zero local fields, so this base observes nothing itself.
        super(bindingComponent, root, 0);
        this.fab = fab;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
