package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of one counter row of the full teat count screen: the buttons that change its count.
 * The layout's generated implementation extends it.
 */
public abstract class ButtonItem extends ViewDataBinding {
    public final View decrementLargeButton;
    public final View decrementButton;
    public final View clearButton;
    public final View resetButton;
    public final View incrementButton;
    public final View incrementLargeButton;

    protected ButtonItem(Object bindingComponent, View root, int localFieldCount, View decrementLargeButton, View decrementButton, View clearButton, View resetButton, View incrementButton, View incrementLargeButton) {
        super(bindingComponent, root, localFieldCount);
        this.decrementLargeButton = decrementLargeButton;
        this.decrementButton = decrementButton;
        this.clearButton = clearButton;
        this.resetButton = resetButton;
        this.incrementButton = incrementButton;
        this.incrementLargeButton = incrementLargeButton;
    }
}
