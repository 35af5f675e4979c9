package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import app.ui.binding.CardItemBinding6;

/**
 * Binding of the layout fragment_vaccination as the vaccination scan screen reaches it: the card
 * binding of the layout (CardItemBinding6, which the screen's observers and updaters use) plus the
 * views and variables the screen itself names. The layout's generated implementation extends it
 * and does the binding.
 */
public abstract class FragmentVaccinationBinding extends CardItemBinding6 {
    public final android.view.View actionButton;
    public final android.view.View content;
    public final android.widget.TextView heading;
    public final android.view.View instructions;
    public final android.view.View pigDetails;
    public final MaterialCardView statusCard;
    public final PartialDrugApplicatorBinding drugApplicator;
    public final PartialVaccinationQueueBinding queue;
    public final PartialRfidReaderBinding rfidReader;

    /**
     * cardViews are the views and included bindings of CardItemBinding6, in the order of its
     * constructor (card container to footer binding).
     */
    protected FragmentVaccinationBinding(DataBindingComponent bindingComponent, View root, Object[] cardViews, android.view.View actionButton, android.view.View content, android.widget.TextView heading, android.view.View instructions, android.view.View pigDetails, MaterialCardView statusCard, PartialDrugApplicatorBinding drugApplicator, PartialVaccinationQueueBinding queue, PartialRfidReaderBinding rfidReader) {
        super(bindingComponent, root, view(cardViews, 0), view(cardViews, 1), view(cardViews, 2), view(cardViews, 3), view(cardViews, 4), view(cardViews, 5), view(cardViews, 6), view(cardViews, 7), view(cardViews, 8), view(cardViews, 9), view(cardViews, 10), view(cardViews, 11), view(cardViews, 12));
        this.actionButton = actionButton;
        this.content = content;
        this.heading = heading;
        this.instructions = instructions;
        this.pigDetails = pigDetails;
        this.statusCard = statusCard;
        this.drugApplicator = drugApplicator;
        this.queue = queue;
        this.rfidReader = rfidReader;
    }

    /** The card view or binding at index, as the type CardItemBinding6's constructor takes there. */
    @SuppressWarnings("unchecked")
    private static <T> T view(Object[] cardViews, int index) {
        return (T) cardViews[index];
    }

    public abstract void setFragment(eu.renrinex.android.fragment.VaccinationFragment fragment);

    public abstract void setHost(app.weight.filter.RfidReaderController host);

    /** The pig shown on the card (CardItemBinding6's selection). */
    public final void setPigViewModel(app.pigs.PigDetailViewModel pigViewModel) {
        bindSelection(pigViewModel);
    }
}
