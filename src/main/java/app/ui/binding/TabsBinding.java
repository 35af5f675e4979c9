/*
 * Abstract binding base for a tabbed screen: a title, a tab strip and an included input row. That
 * row is reachable under two field names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class TabsBinding extends ViewDataBinding {

    public static final int NONE;
    public final TextView titleText;
    public final InputRowBinding inputRow;
    /** inputRow under the name the round-up pig list uses: the list content below the tabs. */
    public final InputRowBinding contentBinding;
    public final TabLayout tabLayout;

    static {
        NONE = 0;
    }

    public TabsBinding(DataBindingComponent bindingComponent, View view, TextView textView, InputRowBinding inputRowBinding, TabLayout tabLayout) {
        // One local field can be observed.
        super(bindingComponent, view, 1);
        this.titleText = textView;
        this.inputRow = inputRowBinding;
        // Both names hold the same object, so changes made through either name affect the same
        // row.
        this.contentBinding = inputRowBinding;
        this.tabLayout = tabLayout;
    }
}
