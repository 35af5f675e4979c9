/*
 * Declares the shared fields of a feed summary screen binding: buttons, text views and an included
 * choice card, each also reachable under a second name. Subclasses implement the two setters, and
 * the base constructor reserves two observable registration slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.model.Insemination;
import app.pigs.PigDetailViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FeedSummaryBaseBinding extends ViewDataBinding {

    public static final int SCROLL_STATE_DEFAULT = 0;

    public final Button primaryButton;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView dateView;

    public final TextView valueView;

    public final SingleChoiceBinding infoCard;

    public final Button secondaryButton;

    public final MaterialButton tertiaryButton;

    // The same views under the names the pig info card and its fragment use.
    public final Button actionButton;
    public final SingleChoiceBinding cardBinding;
    public final TextView dateDetailView;
    public final TextView iconTitleView;
    public final TextView iconValueView;

    /**
     * insemination and pigModel are plain fields with no setter in this class, so changing them
     * does not schedule a rebind here.
     */
    public Insemination insemination;

    public PigDetailViewModel pigModel;

    public int summaryState;

    public FeedSummaryBaseBinding(final DataBindingComponent bindingComponent,
                                  final View root,
                                  final Button primaryButton,
                                  final TextView titleView,
                                  final TextView subtitleView,
                                  final TextView dateView,
                                  final TextView valueView,
                                  final SingleChoiceBinding infoCard,
                                  final Button secondaryButton,
                                  final MaterialButton tertiaryButton) {

        // Two local observable slots, so registration ids used by subclasses must be 0 or 1.
        super(bindingComponent, root, 2);
        this.primaryButton = primaryButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.valueView = valueView;
        this.infoCard = infoCard;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        // The aliases are final and assigned from the same arguments, so each pair always names
        // one view. dateDetailView is subtitleView, not dateView, and iconTitleView and
        // iconValueView are titleView and valueView.
        this.actionButton = primaryButton;
        this.cardBinding = infoCard;
        this.dateDetailView = subtitleView;
        this.iconTitleView = titleView;
        this.iconValueView = valueView;
    }

    public abstract void setSummaryState(int summaryState);

    public abstract void setSummaryData(PigDetailViewModel summaryData);

}
