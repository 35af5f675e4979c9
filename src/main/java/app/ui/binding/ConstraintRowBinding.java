/*
 * Abstract binding for a row laid out in a ConstraintLayout with five text views, backed by a
 * GroupInfoViewModel item and a LabelViewModel summary. Unlike the other abstract bindings here,
 * it forwards widgetCount to super as the observed-field count, so the concrete subclass sets how
 * many fields it can watch. The item and summary come in through the two abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.model.state.GroupInfoViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintRowBinding extends ViewDataBinding {
    /**
     * Both pending fields start null until a setter or a direct assignment fills them.
     */
    public GroupInfoViewModel pendingItem;
    public LabelViewModel pendingSummary;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final TextView detailView;
    public final TextView valueView;
    public final TextView noteView;
    public final TextView footerView;

    public ConstraintRowBinding(DataBindingComponent component, View root,
                                int widgetCount, ConstraintLayout rootLayout,
                                TextView titleView, TextView detailView, TextView valueView,
                                TextView noteView, TextView footerView) {
        super(component, root, widgetCount);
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
