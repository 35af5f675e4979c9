package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.pigs.DeviceSyncViewModel;
import app.pigs.SlaughterTagViewModel;

public abstract class ThreeButtonBinding extends N0.z_2 {
    public static final int NONE;
    public DeviceSyncViewModel viewModel;
    public SlaughterTagViewModel state;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    public final TextView title;

    static {
        NONE = 0;
    }

    public abstract void setState(SlaughterTagViewModel slaughterTagViewModel);

    public ThreeButtonBinding(N0.f_2 bindingComponent, View view, TextView textView, Button button, Button button2, Button button3) {
        super(1, view, bindingComponent);
        this.title = textView;
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.tertiaryButton = button3;
    }
}
