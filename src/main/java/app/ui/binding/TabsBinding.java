package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import N0.f_2;
import N0.z_2;

/**
 * Base binding with a title, an included input row and a tab layout, all fixed at construction.
 */
public abstract class TabsBinding extends z_2 {

    public static final int NONE;
    public final TextView titleText;
    public final InputRowBinding inputRow;
    public final TabLayout tabLayout;

    static {
        NONE = 0;
    }

    public TabsBinding(f_2 bindingComponent, View view, TextView textView, InputRowBinding inputRowBinding, TabLayout tabLayout) {
        super(1, view, bindingComponent);
        this.titleText = textView;
        this.inputRow = inputRowBinding;
        this.tabLayout = tabLayout;
    }
}
