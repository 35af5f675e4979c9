/*
 * Abstract data-binding base for a bucket setup screen. It holds the seven views the layout
 * supplies, set once by the constructor, and the model and fragment fields a subclass binds into
 * them. Every variable setter is abstract, so all rendering and change tracking live in a
 * subclass. setCallbacks only forwards its fragment to setFeedRegistration, so the fragment is
 * handed on wherever a StatusProvider is expected.
 */
package app.ui.binding;

import app.pigs.FlagViewModel;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;
import app.pigs.AnimalNameViewModel;
import app.ui.holder.StatusProvider;
import eu.renrinex.android.fragment.FeedRegistrationSetupBucketFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FeedSetupBucketBinding extends ViewDataBinding {
    public static final int NONE;

    /**
     * Plain public fields that a subclass's setters write. Nothing in this class reads them, so
     * their meaning depends entirely on the subclass.
     */
    public FeedRegistrationSetupBucketFragment bucketFragment;
    public FeedRegistrationSetupBucketFragment setupFragment;

    public StatusProvider feedRegistration;
    public SowCardViewModel2 jobItem;
    public AnimalNameViewModel setupModel;
    public FlagViewModel feedModel;
    /**
     * Final and assigned only in the constructor, in the fixed argument order, so a subclass
     * cannot swap views after construction.
     */
    public final AppCompatEditText nameInput;
    public final SwitchRowBinding priceRow;
    public final MaterialButton saveButton;
    public final CardView bucketCard;
    public final OptionFormBinding infoPanel;
    public final BaseItemBinding2 deleteRow;
    public final CheckBox enabledCheckBox;

    static {
        NONE = 0;
    }

    public FeedSetupBucketBinding(DataBindingComponent bindingComponent, View view, AppCompatEditText nameInput, SwitchRowBinding priceRow, MaterialButton saveButton, CardView bucketCard, OptionFormBinding infoPanel, BaseItemBinding2 deleteRow, CheckBox enabledCheckBox) {
        // The 9 given to ViewDataBinding is the number of local observable slots a subclass may
        // register, so its local field ids must stay within 0 to 8.
        super(bindingComponent, view, 9);
        this.nameInput = nameInput;
        this.priceRow = priceRow;
        this.saveButton = saveButton;
        this.bucketCard = bucketCard;
        this.infoPanel = infoPanel;
        this.deleteRow = deleteRow;
        this.enabledCheckBox = enabledCheckBox;
    }


    /**
     * All five setters are left to a subclass.
     */
    public abstract void setFeedRegistration(StatusProvider feedRegistration);
    public abstract void setBucketModel(SowCardViewModel2 bucketModel);
    public abstract void setSetupModel(AnimalNameViewModel setupModel);
    public abstract void setRegistrationModel(WeightUnitViewModel2 registrationModel);

    public abstract void setStepModel(FlagViewModel arg0);

    /** setFeedRegistration under the name the setup bucket screen calls. */
    public final void setCallbacks(eu.renrinex.android.fragment.FeedRegistrationSetupBucketFragment callbacks) {
        setFeedRegistration(callbacks);
    }
}
