/*
 * Abstract binding that holds a floating action button, an included input row and the model field
 * for setActionModel, and leaves all binding work to subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.pigs.DeviceSyncViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FloatingActionBindingBase extends ViewDataBinding {
    /**
     * Set to 0 in the static block below and never changed here.
     */
    public static final int DEFAULT_VALUE;

    public DeviceSyncViewModel mActionModel;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final InputRowBinding contentLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public FloatingActionBindingBase(DataBindingComponent _bindingComponent, @NonNull View _root, FloatingActionButton fab, InputRowBinding contentLayout) {
        // Two local fields are reserved for a subclass to observe.
        super(_bindingComponent, _root, 2);
        this.fab = fab;
        this.contentLayout = contentLayout;
    }

    public abstract void setActionModel(@Nullable DeviceSyncViewModel ActionModel);
}
