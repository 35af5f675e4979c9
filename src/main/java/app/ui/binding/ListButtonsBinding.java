package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Holds two buttons and a list for a layout. It has no bindable data fields, and the views are
 * fixed at construction.
 */
public abstract class ListButtonsBinding extends N0.z_2 {

    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final RecyclerView itemList;

    public ListButtonsBinding(final N0.f_2 bindingComponent, final View root, final MaterialButton firstButton, final MaterialButton secondButton, final RecyclerView itemList) {
        super(1, root, bindingComponent);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.itemList = itemList;
    }
}
