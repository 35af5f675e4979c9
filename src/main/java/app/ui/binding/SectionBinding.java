package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

import app.model.state.PigSampleSummaryVM;
import app.pigs.LabelViewModel;

/**
 * Base for a card section with a header binding and content container. Subclasses supply the two
 * bind methods, and the fields below hold the view models they bind.
 */
public abstract class SectionBinding extends N0.z_2 {

    public abstract void bindViewModel(PigSampleSummaryVM viewModel);

    public abstract void bindSectionModel(LabelViewModel sectionViewModel);

    public final ConstraintRowBinding header;

    public final LinearLayout contentLayout;

    public final MaterialCardView cardView;

    public SectionBinding(N0.f_2 bindingComponent, View root, ConstraintRowBinding header,
        LinearLayout contentContainer, MaterialCardView cardView) {
        super(2, root, bindingComponent);
        this.header = header;
        this.contentLayout = contentContainer;
        this.cardView = cardView;

    }

    public PigSampleSummaryVM viewModel;

    public LabelViewModel sectionViewModel;
}
