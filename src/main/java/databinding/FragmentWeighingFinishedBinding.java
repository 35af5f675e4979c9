/*
 * Keeps the four views of the finished-weighing screen as final fields, set once when the binding
 * is built, and declares setters for three summary view models. Callers reach the buttons and the
 * pen section through these fields and pass summaries through the setters.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout weighing_finished: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FragmentWeighingFinishedBinding extends ViewDataBinding {
    public final android.view.View doneButton;
    public final android.view.View goToPenButton;
    public final android.view.View penSection;
    public final android.view.View weighMoreButton;

    /**
     * The localFieldCount goes to ViewDataBinding and sets how many observed fields it tracks; the
     * shown implementation passes 0.
     */
    protected FragmentWeighingFinishedBinding(Object bindingComponent, View root, int localFieldCount, android.view.View doneButton, android.view.View goToPenButton, android.view.View penSection, android.view.View weighMoreButton) {
        super(bindingComponent, root, localFieldCount);
        this.doneButton = doneButton;
        this.goToPenButton = goToPenButton;
        this.penSection = penSection;
        this.weighMoreButton = weighMoreButton;
    }

    /**
     * The shown implementation stores each summary and sets its own dirty bit, but binds none of
     * them to a view.
     */
    public abstract void setPigSummary(viewmodel.PigSummaryViewModel pigSummary);

    public abstract void setPenSummary(viewmodel.PenSummaryViewModel penSummary);

    public abstract void setGrowthSummary(viewmodel.GrowthViewModel growthSummary);
}
