/*
 * Declares an abstract data-binding holder for a card that exposes eight of its views as fields,
 * three abstract setters that subclasses implement, and final methods that forward to them.
 * Callers use the final setters, and the binding subclass decides how each value reaches the
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.model.SowCardCycle;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardHolder extends ViewDataBinding {
    public final MaterialCardView cardView;
    public final TextView countView;
    public final TextView dateView;
    public final TextView detailView;
    public final TextView footerView;
    public SowCardCycle adapter;
    public boolean selected;
    public final TextView statusView;
    public final TextView subtitleView;
    public final TextView titleView;
    public int position;

    /**
     * Arguments map by position: the first five text views become title, subtitle, date, count and
     * status, and the sixth and seventh become detail and footer. adapter, selected and position
     * are not set here.
     */
    public AbstractCardHolder(DataBindingComponent bindingComponent, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, MaterialCardView materialCardView) {
        // Zero observable local fields, so this level has no LiveData registration slots.
        super(bindingComponent, view, 0);
        this.titleView = textView;
        this.subtitleView = textView2;
        this.dateView = textView3;
        this.countView = textView4;
        this.statusView = textView5;
        this.cardView = materialCardView;
        this.detailView = textView6;
        this.footerView = textView7;
    }

    public abstract void setPositionLabel(int i);

    public abstract void bindItem(SowCardCycle sowCardCycle);

    public abstract void setSelectedState(boolean z);

    /** setPositionLabel, bindItem and setSelectedState under the names the sow detail cards call. */
    public final void setState(int state) {
        setPositionLabel(state);
    }

    public final void setCycle(SowCardCycle cycle) {
        bindItem(cycle);
    }

    public final void setShowDetails(boolean showDetails) {
        setSelectedState(showDetails);
    }
}
