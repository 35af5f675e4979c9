/*
 * Abstract base for a card binding that exposes eight views and two bound values, an int position
 * and a SowCardCycle item. Subclasses implement setPosition and setItem, and setState and setCycle
 * only forward to them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.model.SowCardCycle;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DetailCardBinding extends ViewDataBinding {

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final MaterialCardView card;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;
    public int mPosition;
    public SowCardCycle mViewModel;

    /**
     * The card is the last parameter even though it is declared fourth among the fields, so
     * callers must pass views in this parameter order.
     */
    public DetailCardBinding(DataBindingComponent component, View root, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText, MaterialCardView card) {
        // The 0 gives this binding no observable local fields of its own.
        super(component, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.card = card;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
    }

    public abstract void setPosition(int position);

    public abstract void setItem(SowCardCycle item);

    /** setPosition and setItem under the names the sow detail cards call. */
    public final void setState(int state) {
        setPosition(state);
    }

    public final void setCycle(SowCardCycle cycle) {
        setItem(cycle);
    }
}
