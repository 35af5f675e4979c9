/*
 * Abstract data-binding holder for a tab bar layout, storing a button, a TabLayout and a nested
 * RecyclerContainerBinding alongside a public SampleViewModel field.
 */
package app.ui.binding;

import android.view.View;

import app.model.state.SampleViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TabBarBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public SampleViewModel viewModel;

    static {
        DEFAULT_ID = 0;
    }

    public final MaterialButton button;
    /**
     * Despite its name, this field holds a nested RecyclerContainerBinding, not a view.
     */
    public final RecyclerContainerBinding secondaryButton;
    public final TabLayout tabLayout;

    public TabBarBinding(DataBindingComponent bindingComponent, View root, MaterialButton button,
            RecyclerContainerBinding secondaryButton, TabLayout tabLayout) {
        // Reserves two observable local fields that a concrete subclass can register for change
        // tracking.
        super(bindingComponent, root, 2);
        this.button = button;
        this.secondaryButton = secondaryButton;
        this.tabLayout = tabLayout;
    }
}
