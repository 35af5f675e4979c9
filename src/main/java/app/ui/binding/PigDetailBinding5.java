/*
 * Declares the views and layout variables of a pig detail row for a concrete subclass to bind. The
 * constructor stores ten views: nine text views and an included PercentProgressBinding. setCount
 * and setPigState are left for the subclass to implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;


import app.model.Picklist;
import app.pigs.ParentViewModel;
import app.pigs.RangeViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PigDetailBinding5 extends ViewDataBinding {
    public final PercentProgressBinding actionsContainer;
    public final TextView dateView;
    public final TextView footerView;
    public final TextView noteView;
    public final TextView sourceView;
    public final TextView statusView;
    public final TextView subtitleView;
    public final TextView tagView;
    public final TextView titleView;
    public final TextView weightView;

    /**
     * Layout variables; each stays null until set.
     */
    public Picklist picklist;
    public ParentViewModel pigRecord;
    public Integer pigCount;
    public RangeViewModel pigModel;

    public PigDetailBinding5(DataBindingComponent bindingComponent, View view, TextView titleView, TextView subtitleView, TextView dateView, TextView weightView, TextView sourceView, 
            TextView tagView, TextView statusView, TextView noteView, PercentProgressBinding actionsContainer, TextView footerView) {
        // The 9 is the number of observable slots a subclass may register through the base
        // binding.
        super(bindingComponent, view, 9);
        this.footerView = footerView;
        this.actionsContainer = actionsContainer;
        this.tagView = tagView;
        this.sourceView = sourceView;
        this.statusView = statusView;
        this.dateView = dateView;
        this.weightView = weightView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.noteView = noteView;
    }

    public abstract void setCount(Integer count);

    public abstract void setPigState(RangeViewModel pigState);
}
