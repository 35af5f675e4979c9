/*
 * Abstract layout binding for the scan layout: it holds the layout's views and two included
 * bindings as final fields set once in the constructor, and five protected layout variables for
 * the subclass that implements it. Four abstract setters are how callers hand in the loading flag,
 * scan result, pig info and transport details.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.pigs.DeviceSyncViewModel;
import app.pigs.TransportViewModel;
import app.pigs.UnsuccessfulTagsViewModel;
import eu.renrinex.android.fragment.TransportScanPigFragment;

/**
 * Layout binding base of TransportScanPigBinding: its views, included bindings and variables.
 */
public abstract class TransportScanBinding extends ViewDataBinding {
    /**
     * All view fields are final and are passed in by the subclass's constructor, so they never
     * change after construction.
     */
    public final com.google.android.material.button.MaterialButton submitButton;
    public final com.google.android.material.card.MaterialCardView firstCard;
    public final android.widget.TextView firstLabel;
    public final android.widget.ImageView firstIcon;
    public final android.widget.TextView firstValue;
    public final com.google.android.material.card.MaterialCardView secondCard;
    public final android.widget.TextView secondLabel;
    public final android.widget.ImageView secondIcon;
    public final android.widget.TextView secondValue;
    public final com.google.android.material.button.MaterialButton cancelButton;
    /**
     * listHolder and headerBinding are bindings of included layouts, not views.
     */
    public final RippleRowBinding2 listHolder;
    public final android.widget.TextView thirdValue;
    public final com.google.android.material.card.MaterialCardView thirdCard;
    public final android.widget.TextView thirdLabel;
    public final ActionRowBinding headerBinding;
    /**
     * Protected layout variables, reachable by the subclass that implements the setters below.
     */
    protected boolean isLoading;
    protected DeviceSyncViewModel scanResult;
    protected UnsuccessfulTagsViewModel pigInfo;
    protected TransportViewModel transportDetails;
    /**
     * No setter here takes the fragment.
     */
    protected TransportScanPigFragment fragment;

    protected TransportScanBinding(Object bindingComponent, View root,
            com.google.android.material.button.MaterialButton submitButton,
            com.google.android.material.card.MaterialCardView firstCard,
            android.widget.TextView firstLabel, android.widget.ImageView firstIcon,
            android.widget.TextView firstValue,
            com.google.android.material.card.MaterialCardView secondCard,
            android.widget.TextView secondLabel, android.widget.ImageView secondIcon,
            android.widget.TextView secondValue,
            com.google.android.material.button.MaterialButton cancelButton, RippleRowBinding2 listHolder,
            android.widget.TextView thirdValue,
            com.google.android.material.card.MaterialCardView thirdCard,
            android.widget.TextView thirdLabel, ActionRowBinding headerBinding) {
        // Seven observable slots are reserved for the subclass to register fields in.
        super(bindingComponent, root, 7);
        this.submitButton = submitButton;
        this.firstCard = firstCard;
        this.firstLabel = firstLabel;
        this.firstIcon = firstIcon;
        this.firstValue = firstValue;
        this.secondCard = secondCard;
        this.secondLabel = secondLabel;
        this.secondIcon = secondIcon;
        this.secondValue = secondValue;
        this.cancelButton = cancelButton;
        this.listHolder = listHolder;
        this.thirdValue = thirdValue;
        this.thirdCard = thirdCard;
        this.thirdLabel = thirdLabel;
        this.headerBinding = headerBinding;
    }

    /**
     * Each setter receives one layout variable; the subclass implementing it decides what gets
     * rebound.
     */
    public abstract void setLoading(boolean loading);

    public abstract void setScanResult(DeviceSyncViewModel ScanResult);

    public abstract void setPigInfo(UnsuccessfulTagsViewModel PigInfo);

    public abstract void setTransportDetails(TransportViewModel TransportDetails);

}
