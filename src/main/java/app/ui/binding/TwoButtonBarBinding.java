/*
 * Abstract base for a bar binding that holds two buttons, their container, a toolbar and a
 * RangeViewModel; it binds nothing itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.pigs.RangeViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBarBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final Button leftButton;
    public final LinearLayout buttonBar;
    public final Button rightButton;
    public final LinearLayoutCompat toolbar;
    public RangeViewModel mModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public TwoButtonBarBinding(DataBindingComponent component, View root, Button leftButton, LinearLayout buttonBar, Button rightButton, LinearLayoutCompat toolbar) {
        // The 2 tells ViewDataBinding how many observable local fields to reserve.
        super(component, root, 2);
        this.leftButton = leftButton;
        this.buttonBar = buttonBar;
        this.rightButton = rightButton;
        this.toolbar = toolbar;
    }

}
