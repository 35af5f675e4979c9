/*
 * Holds a summary card's layout and six text views together with a LabelViewModel, an expanded
 * flag and a TransportPigViewModel; subclasses implement the three setters that go with these.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.pigs.LabelViewModel;
import app.model.state.TransportPigViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryCardBinding4 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final TextView ageText;

    public final TextView nameText;

    public final TextView statusText;

    public final TextView weightText;

    public final TextView dateText;

    public final TextView noteText;

    public LabelViewModel mViewModel;

    /**
     * Java gives it false until a subclass sets it.
     */
    public boolean mShowExpandedInfo;

    public TransportPigViewModel mSummary;

    /**
     * Callers must pass the text views in this order (name, weight, date, age, status, note),
     * which differs from the order of the fields.
     */
    public SummaryCardBinding4(DataBindingComponent _bindingComponent, View _root, ConstraintLayout rootLayout,
            TextView nameText, TextView weightText, TextView dateText, TextView ageText,
            TextView statusText, TextView noteText) {
        // Six local field slots are reserved for observables the subclass registers.
        super(_bindingComponent, _root, 6);

        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.weightText = weightText;
        this.dateText = dateText;
        this.ageText = ageText;
        this.statusText = statusText;
        this.noteText = noteText;
    }

    public abstract void setViewModel(LabelViewModel viewModel);

    public abstract void setExpanded(boolean expanded);

    public abstract void setSummary(TransportPigViewModel summary);
}
