/*
 * Abstract binding that holds one button and the included RecyclerContainerBinding for its detail
 * area; the constructor stores both.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class ButtonPairBinding4 extends ViewDataBinding {
    public static final int DEFAULT_ID;

    public final Button actionButton;

    public final RecyclerContainerBinding detailView;

    static {
        DEFAULT_ID = 0;
    }

    public ButtonPairBinding4(DataBindingComponent bindingComponent, View root, Button actionButton,
            RecyclerContainerBinding detailView) {
        // One local field slot: a subclass can watch one observable, which reaches onFieldChange
        // as local field id 0.
        super(bindingComponent, root, 1);
        this.actionButton = actionButton;
        this.detailView = detailView;
    }

}
