package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

/**
 * Pairs an included RowModel layout with its action button. NONE is always 0.
 */
public abstract class IncludedButtonBinding extends N0.z_2 {
    public static final int NONE;
    public final RowModel mIncludedLayout;
    public final MaterialButton actionButton;

    static {
        NONE = 0;
    }

    public IncludedButtonBinding(N0.f_2 bindingComp, View view, RowModel mIncludedLayout,
            MaterialButton actionButton) {
        super(1, view, bindingComp);
        this.mIncludedLayout = mIncludedLayout;
        this.actionButton = actionButton;
    }
}
