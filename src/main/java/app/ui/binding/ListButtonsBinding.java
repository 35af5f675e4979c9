/*
 * Abstract binding that holds two buttons and a RecyclerView for a list layout, storing the views
 * a generated subclass passes in.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ListButtonsBinding extends ViewDataBinding {

    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final RecyclerView itemList;

    public ListButtonsBinding(final DataBindingComponent bindingComponent, final View root, final MaterialButton firstButton, final MaterialButton secondButton, final RecyclerView itemList) {
        // Reserves one observable field slot for the subclass.
        super(bindingComponent, root, 1);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.itemList = itemList;
    }
}
