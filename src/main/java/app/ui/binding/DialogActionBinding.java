/*
 * Abstract binding for a dialog action layout with a title, a subtitle and positive and negative
 * buttons. A subclass implements the setters that bind a LabelViewModel selectedItem and a
 * DialogMessageViewModel listener. The static inflate helper returns the binding that
 * DataBindingUtil creates for the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import app.pigs.DialogMessageViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogActionBinding extends ViewDataBinding {
    public static final int NO_FLAGS;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final MaterialButton positiveButton;
    @NonNull
    public final MaterialButton negativeButton;

    public LabelViewModel selectedItem;

    public DialogMessageViewModel listener;

    static {
        NO_FLAGS = 0;
    }

    public DialogActionBinding(DataBindingComponent _bindingComponent, View _root, TextView titleView, TextView subtitleView, MaterialButton positiveButton, MaterialButton negativeButton) {
        // Reserves six observed-field slots in ViewDataBinding for the subclass's registrations.
        super(_bindingComponent, _root, 6);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    public abstract void setListener(DialogMessageViewModel listener);

    public abstract void setSelectedItem(LabelViewModel selectedItem);

    /** Inflates the layout this binding is generated for (fragment_prepare_birth_action). */
    public static DialogActionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The cast expects the binding DataBindingUtil builds for this layout to extend
        // DialogActionBinding; with attachToRoot true the inflated view is added to root.
        return (DialogActionBinding) androidx.databinding.DataBindingUtil.inflate(inflater, eu.renrinex.android.R.layout.fragment_prepare_birth_action, root, attachToRoot);
    }
}
