/*
 * Holds the fifteen views of the farrowing summary and the summary view model for the two
 * layout-variant subclasses to bind. The constructor stores each view exactly as passed and
 * reserves thirteen local field slots for observed values. setViewModel is the abstract entry
 * point that subclasses implement to take a new model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.state.PigsSummaryVM;

/**
 * Binding of the layout partial_farrowing_summary: the farrowing counts of a litter group (born,
 * dead, stillborn, mummified, adoptions in and out) with its breed, date, pen and pig. Its two
 * layout variants are bound by ItemDetailBinding3 and RecordDetailBinding.
 */
public abstract class BaseDataBinding extends ViewDataBinding {
    public final TextView breedView;
    public final TextView dateView;
    public final TextView deadCountView;
    public final TextView femaleCountView;
    public final TextView incomingAdoptionsView;
    public final TextView labelView;
    /**
     * Unlike every other view here, lineView is a plain View rather than a TextView.
     */
    public final View lineView;
    public final TextView maleCountView;
    public final TextView mummifiedCountView;
    public final TextView numberView;
    public final TextView outgoingAdoptionsView;
    public final TextView penView;
    public final TextView pigView;
    public final TextView stillbornCountView;
    public final TextView totalCountView;

    /**
     * Public and directly assignable; writing it bypasses setViewModel, so nothing here marks the
     * binding dirty.
     */
    public PigsSummaryVM viewModel;

    /**
     * Fourteen parameters are TextView, so swapping two of them in a subclass call still compiles
     * and binds the wrong view; the argument order must match the fields.
     */
    public BaseDataBinding(Object bindingComponent, View root, TextView breedView, TextView dateView,
            TextView deadCountView, TextView femaleCountView, TextView incomingAdoptionsView, TextView labelView,
            View lineView, TextView maleCountView, TextView mummifiedCountView, TextView numberView,
            TextView outgoingAdoptionsView, TextView penView, TextView pigView, TextView stillbornCountView,
            TextView totalCountView) {
        // 13 is the number of local field slots ViewDataBinding allocates for this binding's
        // observed values.
        super(bindingComponent, root, 13);
        this.breedView = breedView;
        this.dateView = dateView;
        this.deadCountView = deadCountView;
        this.femaleCountView = femaleCountView;
        this.incomingAdoptionsView = incomingAdoptionsView;
        this.labelView = labelView;
        this.lineView = lineView;
        this.maleCountView = maleCountView;
        this.mummifiedCountView = mummifiedCountView;
        this.numberView = numberView;
        this.outgoingAdoptionsView = outgoingAdoptionsView;
        this.penView = penView;
        this.pigView = pigView;
        this.stillbornCountView = stillbornCountView;
        this.totalCountView = totalCountView;
    }

    public abstract void setViewModel(PigsSummaryVM viewModel);
}
