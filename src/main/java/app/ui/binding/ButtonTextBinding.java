/*
 * Declares the view references and the LabelViewModel slot for a layout with a title, a subtitle
 * and a button. The class is abstract, so the binding logic that reads the view model and writes
 * these views belongs to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.pigs.LabelViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonTextBinding extends ViewDataBinding {

    public static final int NONE;

    public LabelViewModel mViewModel;

    public final TextView titleView;
    public final TextView subtitleView;
    public final MaterialButton actionButton;

    static {
        // NONE is assigned in the static block rather than at its declaration, so it is not a
        // compile-time constant and is not inlined into other classes.
        NONE = 0;
    }

    public ButtonTextBinding(DataBindingComponent BindingComponent, View rootObject, TextView titleView, TextView subtitleView, MaterialButton actionButton) {
        // The 2 reserves two local observable slots that a subclass may register listeners in.
        super(BindingComponent, rootObject, 2);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
    }


}
