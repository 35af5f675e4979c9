package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.model.state.GroupInfoViewModel;
import app.pigs.LabelViewModel;

/**
 * Base for a ConstraintLayout row with five text views. Subclasses supply the binding logic and
 * receive their models through the two abstract setters.
 */
public abstract class ConstraintRowBinding extends N0.z_2 {
    public GroupInfoViewModel pendingItem;
    public LabelViewModel pendingSummary;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final TextView detailView;
    public final TextView valueView;
    public final TextView noteView;
    public final TextView footerView;

    public ConstraintRowBinding(N0.f_2 component, View root,
                                int widgetCount, ConstraintLayout rootLayout,
                                TextView titleView, TextView detailView, TextView valueView,
                                TextView noteView, TextView footerView) {
        // The widget count comes from the caller, unlike LinearRowBinding, which always passes 0.
        super(widgetCount, root, component);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.detailView = detailView;
        this.valueView = valueView;
        this.noteView = noteView;
        this.footerView = footerView;
    }

    public abstract void setPendingSummary(LabelViewModel summary);

    public abstract void setPendingItem(GroupInfoViewModel item);
}
