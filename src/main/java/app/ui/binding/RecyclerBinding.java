/*
 * Abstract binding for a layout with a RecyclerView list and one button. The constructor stores
 * both views and watches no observable fields, and both are public finals the screen reaches
 * directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class RecyclerBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;

    public final Button actionButton;

    public final RecyclerView itemList;

    static {
        DEFAULT_ID = 0;
    }

    public RecyclerBinding(DataBindingComponent bindingComponent, View root, RecyclerView itemList,
            Button actionButton) {
        super(bindingComponent, root, 0);
        this.itemList = itemList;
        this.actionButton = actionButton;
    }

}
