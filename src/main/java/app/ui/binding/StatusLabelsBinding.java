/*
 * Abstract binding holding five text labels and three public model fields: an AiBoar, a Breed and
 * a BoarEjaculate. It reserves no observable slots, and all model handling is left to abstract
 * methods that a concrete subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.model.AiBoar;
import app.model.Breed;
import app.model.BoarEjaculate;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class StatusLabelsBinding extends ViewDataBinding {


    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public AiBoar secondModel;
    public Breed firstModel;
    public BoarEjaculate thirdModel;

    public static final int defaultLabelIndex = 0;
    public StatusLabelsBinding(DataBindingComponent bindingComponent, View view, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel) {
        super(bindingComponent, view, 0);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
    }

    public abstract void bindSecondModel(AiBoar secondModel);

    public abstract void bindThirdModel(BoarEjaculate thirdModel);

    /**
     * setBoar and bindSecondModel both take an AiBoar, and setBreed takes a Breed; this class ties
     * none of these methods to the model fields, so their effect depends entirely on the
     * implementation.
     */
    public abstract void setBoar(AiBoar arg0);
    public abstract void setBreed(Breed arg0);
}
