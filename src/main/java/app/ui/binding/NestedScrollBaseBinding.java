/*
 * Declares the shared fields of a nested scroll screen binding built from five included card
 * bindings and the scroll view. Each included binding is exposed a second time as a plain
 * ViewDataBinding under an option name, and setSowCardCycle forwards to the abstract
 * setScrollData. The base constructor reserves five observable registration slots.
 */
package app.ui.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.model.SowCardCycle;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class NestedScrollBaseBinding extends ViewDataBinding {

    public final CardRowBinding3 cardRow;

    public final AbstractCardHolder cardHolder;

    public final DetailCardBinding detailCard;

    public final DetailCardBinding5 detailCard5;

    public final NestedScrollView scrollView;

    public final PigItemBindingBase pigItem;
    /** Views under the names their users call them by. */
    public final ViewDataBinding firstOption;
    public final ViewDataBinding secondOption;
    public final ViewDataBinding thirdOption;
    public final ViewDataBinding fourthOption;
    public final ViewDataBinding fifthOption;

    /**
     * scrollEnabled, scrollData and scrollState are plain fields; the setters are left to
     * subclasses, which decide whether to update them.
     */
    public boolean scrollEnabled;

    public SowCardCycle scrollData;

    public int scrollState;

    public NestedScrollBaseBinding(final DataBindingComponent bindingComponent,
                                   final View root,
                                   final CardRowBinding3 cardRow,
                                   final AbstractCardHolder cardHolder,
                                   final DetailCardBinding detailCard,
                                   final DetailCardBinding5 detailCard5,
                                   final NestedScrollView scrollView,
                                   final PigItemBindingBase pigItem) {

        // Five local observable slots, so registration ids used by subclasses run from 0 to 4.
        super(bindingComponent, root, 5);
        this.cardRow = cardRow;
        this.cardHolder = cardHolder;
        this.detailCard = detailCard;
        this.detailCard5 = detailCard5;
        this.scrollView = scrollView;
        this.pigItem = pigItem;
        // firstOption to fifthOption are cardRow, cardHolder, detailCard, detailCard5 and pigItem
        // in that order, and scrollView has no option name. Through the option fields only
        // ViewDataBinding members are visible, so callers that need a card's own fields must use
        // the typed field.
        this.firstOption = cardRow;
        this.secondOption = cardHolder;
        this.thirdOption = detailCard;
        this.fourthOption = detailCard5;
        this.fifthOption = pigItem;
    }

    public abstract void setScrollState(int scrollState);

    public abstract void setScrollData(SowCardCycle scrollData);

    /** setScrollData under the name its users call it by. */
    public final void setSowCardCycle(SowCardCycle value) {
        setScrollData(value);
    }
}
