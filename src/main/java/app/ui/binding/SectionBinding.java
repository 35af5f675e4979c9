/*
 * Abstract binding for a card section that holds a nested header binding, a content LinearLayout
 * and the card view. It tells ViewDataBinding that it observes two local fields. Storing the two
 * model fields is left to subclasses, through bindViewModel and bindSectionModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

import app.model.state.PigSampleSummaryVM;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SectionBinding extends ViewDataBinding {

    public abstract void bindViewModel(PigSampleSummaryVM viewModel);

    public abstract void bindSectionModel(LabelViewModel sectionViewModel);

    public final ConstraintRowBinding header;

    public final LinearLayout contentLayout;

    public final MaterialCardView cardView;

    public SectionBinding(DataBindingComponent bindingComponent, View root, ConstraintRowBinding header,
        LinearLayout contentContainer, MaterialCardView cardView) {
        super(bindingComponent, root, 2);
        this.header = header;
        this.contentLayout = contentContainer;
        this.cardView = cardView;

    }

    /**
     * These public fields are not final and this class never writes them, so they stay null until
     * a subclass or a caller sets them.
     */
    public PigSampleSummaryVM viewModel;

    public LabelViewModel sectionViewModel;
}
