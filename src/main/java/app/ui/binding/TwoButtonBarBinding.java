package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import N0.f_2;
import N0.z_2;
import app.pigs.RangeViewModel;

public abstract class TwoButtonBarBinding extends z_2 {

    public static final int DEFAULT_VALUE;
    public final Button leftButton;
    public final LinearLayout buttonBar;
    public final Button rightButton;
    public final LinearLayoutCompat toolbar;
    public RangeViewModel mModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Order is left button, bar, right button, toolbar. Swapping the two Button arguments compiles
     * but crosses the views.
     */
    public TwoButtonBarBinding(f_2 component, View root, Button leftButton, LinearLayout buttonBar, Button rightButton, LinearLayoutCompat toolbar) {
        super(2, root, component);
        this.leftButton = leftButton;
        this.buttonBar = buttonBar;
        this.rightButton = rightButton;
        this.toolbar = toolbar;
    }

}
