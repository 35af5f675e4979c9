/*
 * Abstract binding base that holds a confirm button, a card view and two nested binding objects in
 * final fields set by its constructor. It reserves three observable local field slots with
 * ViewDataBinding. Two fragment references and three view model references are plain public
 * fields. Subclasses must implement four abstract setters, whose parameter types partly differ
 * from those fields: the measure setter takes a StatusProvider. Both bindingId and DEFAULT_VALUE
 * are 0.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.fragment.RegisterEmptyFeederWeightFragment;

import app.pigs.FlagViewModel;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;
import app.ui.holder.StatusProvider;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RegisterEmptyFeederWeightBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    /** Read by the fragment before inflating, which loads this class. */
    public static final int bindingId = 0;
    public final MaterialButton confirmButton;
    public final CardView cardView;
    public final OptionFormBinding summaryView;
    public final BaseItemBinding2 infoView;
    public RegisterEmptyFeederWeightFragment confirmFragment;
    public RegisterEmptyFeederWeightFragment cancelFragment;
    public WeightUnitViewModel2 feederViewModel;
    public FlagViewModel weightViewModel;
    public SowCardViewModel2 registerViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public RegisterEmptyFeederWeightBindingBase(final DataBindingComponent object, final View view, final MaterialButton confirmButton, final CardView cardView, final OptionFormBinding summaryView, final BaseItemBinding2 infoView) {
        // Three local field slots let a subclass register up to three observables with ids 0 to 2.
        super(object, view, 3);
        this.confirmButton = confirmButton;
        this.cardView = cardView;
        this.summaryView = summaryView;
        this.infoView = infoView;
    }

    public abstract void setFeederModel(final WeightUnitViewModel2 p0);

    public abstract void setRegisterModel(final SowCardViewModel2 p0);

    public abstract void setMeasure(final StatusProvider p0);

    public abstract void setWeightModel(final FlagViewModel p0);
}
