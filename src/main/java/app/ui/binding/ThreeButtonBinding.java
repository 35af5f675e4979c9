/*
 * Abstract data-binding base for a layout with a title and three buttons. It holds a device-sync
 * view model and a slaughter-tag state, which a concrete binding applies through setState.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.pigs.DeviceSyncViewModel;
import app.pigs.SlaughterTagViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeButtonBinding extends ViewDataBinding {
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

    public ThreeButtonBinding(DataBindingComponent bindingComponent, View view, TextView textView, Button button, Button button2, Button button3) {
        // One observable local field slot is reserved; the title comes first, then the primary,
        // secondary and tertiary buttons.
        super(bindingComponent, view, 1);
        this.title = textView;
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.tertiaryButton = button3;
    }
}
