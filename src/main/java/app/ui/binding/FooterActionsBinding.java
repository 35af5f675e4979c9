/*
 * Abstract binding for a footer row that holds a container, two buttons and an included binding,
 * with one observable slot given to the base class. Concrete bindings implement setOptions, and
 * setFragment passes a WeightEntryFragment to it as the StatusProvider.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import app.pigs.WeightUnitViewModel2;
import app.ui.holder.StatusProvider;
import app.ui2.WeightEntryFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FooterActionsBinding extends ViewDataBinding {
    public static final int NONE;
    public WeightUnitViewModel2 mViewModel;
    public WeightEntryFragment mData;
    public final LinearLayout container;
    public final MaterialButton leftButton;
    public final MaterialButton rightButton;
    public final IncludedFooterBinding includedBinding;

    static {
        NONE = 0;
    }

    public FooterActionsBinding(DataBindingComponent bindingComp, View view, LinearLayout container, MaterialButton leftButton,
            MaterialButton rightButton, IncludedFooterBinding includedBinding) {
        // The 1 reserves one local field slot for an observed value.
        super(bindingComp, view, 1);
        this.container = container;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.includedBinding = includedBinding;
    }

    public abstract void setOptions(StatusProvider options);

    /** setOptions under the name the weight entry screen calls. */
    public final void setFragment(app.ui2.WeightEntryFragment fragment) {
        setOptions(fragment);
    }
}
