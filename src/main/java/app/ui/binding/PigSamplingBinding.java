/*
 * Declares a data binding for a sampling screen. It holds seventeen view references fixed at
 * construction, one of them an included action row binding, plus public variable fields for the
 * sample, the pig record, the device sync view model and the fragment. Three abstract setters
 * leave to a subclass how those variables are stored and rebound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.pigs.DeviceSyncViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.PigSampleViewModel;
import app.ui.holder.DismissableListener;
import eu.renrinex.android.fragment.PigSamplingFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PigSamplingBinding extends ViewDataBinding {
    public static final int CLASS_INIT;

    /**
     * The variable fields are public and can be written directly; only sample, record and fragment
     * have abstract setters here, so viewModel has none at this level.
     */
    public PigSampleViewModel sample;

    public PigDetailViewModel record;

    public DeviceSyncViewModel viewModel;

    public PigSamplingFragment fragment;

    public final TextView titleView;

    public final ImageView firstIcon;

    public final MaterialButton firstButton;

    public final MaterialCardView firstCard;

    public final TextView secondLabel;

    public final ImageView secondIcon;

    public final MaterialButton secondButton;

    public final MaterialCardView secondCard;

    public final TextView thirdLabel;

    public final ImageView thirdIcon;

    public final MaterialCardView thirdCard;

    public final TextView fourthLabel;

    public final ImageView fourthIcon;

    public final MaterialCardView fourthCard;

    /**
     * Held as a binding object rather than a view, so its bound state belongs to that binding.
     */
    public final ActionRowBinding3 rowView;

    public final MaterialCardView fifthCard;

    public final Spinner spinner;

    static {
        CLASS_INIT = 0;
    }

    public PigSamplingBinding(DataBindingComponent _bindingComponent, View _root,
                              TextView titleView, ImageView firstIcon, MaterialButton firstButton,
                              MaterialCardView firstCard, TextView secondLabel, ImageView secondIcon,
                              MaterialButton secondButton, MaterialCardView secondCard,
                              TextView thirdLabel, ImageView thirdIcon, MaterialCardView thirdCard,
                              TextView fourthLabel, ImageView fourthIcon, MaterialCardView fourthCard,
                              ActionRowBinding3 rowView, MaterialCardView fifthCard, Spinner spinner) {
        // Seven slots are reserved for fields a subclass observes.
        super(_bindingComponent, _root, 7);
        this.titleView = titleView;
        this.firstIcon = firstIcon;
        this.firstButton = firstButton;
        this.firstCard = firstCard;
        this.secondLabel = secondLabel;
        this.secondIcon = secondIcon;
        this.secondButton = secondButton;
        this.secondCard = secondCard;
        this.thirdLabel = thirdLabel;
        this.thirdIcon = thirdIcon;
        this.thirdCard = thirdCard;
        this.fourthLabel = fourthLabel;
        this.fourthIcon = fourthIcon;
        this.fourthCard = fourthCard;
        this.rowView = rowView;
        this.fifthCard = fifthCard;
        this.spinner = spinner;
    }

    /**
     * Concrete subclasses must implement these setters; nothing here marks dirty bits or requests
     * a rebind.
     */
    public abstract void setRecordModel(PigDetailViewModel record);

    public abstract void setSample(PigSampleViewModel sample);

    /**
     * The parameter is typed DismissableListener while the fragment field is a
     * PigSamplingFragment; storing the argument is left to the subclass.
     */
    public abstract void setFragment(DismissableListener fragment);
}
