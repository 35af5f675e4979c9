package app.ui.binding;

import android.view.View;

import N0.f_2;
import N0.z_2;

public abstract class ItemBinding2 extends z_2 {
    public static final int DEFAULT_FLAGS = 0;
    public final CardButtonBinding2 flagOption;

    /**
     * Keeps the included CardButtonBinding2 as flagOption, fixed at construction.
     */
    public ItemBinding2(f_2 bindingComponent, View view, CardButtonBinding2 cardButtonBinding2) {
        super(1, view, bindingComponent);
        this.flagOption = cardButtonBinding2;
    }
}
