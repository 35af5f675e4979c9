/*
 * Declares an abstract binding whose only view field is one included CardButtonBinding2.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class ItemBinding2 extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final CardButtonBinding2 flagOption;

    public ItemBinding2(DataBindingComponent bindingComponent, View view, CardButtonBinding2 cardButtonBinding2) {
        // The 1 is the count of observable fields.
        super(bindingComponent, view, 1);
        this.flagOption = cardButtonBinding2;
    }
}
