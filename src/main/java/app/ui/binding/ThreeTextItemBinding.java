/*
 * Abstract base for an item with three text lines; it holds the three views and the item variable
 * and leaves setItem() to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.pigs.PigDetailViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for three-text item layout
 */
public abstract class ThreeTextItemBinding extends ViewDataBinding {
    // Instance variables
    @NonNull public final TextView firstText;
    @NonNull public final TextView secondText;
    @NonNull public final TextView thirdText;

    /**
     * Declared for the subclass's setter and bindings; nothing here writes it.
     */
    public PigDetailViewModel item;

    public ThreeTextItemBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText
    ) {
        // Six observable slots are reserved for the subclass to register.
        super(bindingComponent, root, 6);

        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    // Abstract setter, implemented by the subclass
    public abstract void setItem(@Nullable PigDetailViewModel item);
}
