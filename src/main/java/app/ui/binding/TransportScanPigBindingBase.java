/*
 * Abstract binding base for a transport scan screen: three cards, each with a label, an icon or
 * value, cancel and retry buttons, and two nested bindings, header and scanResult. It holds the
 * scan result, transport and pig info view models, the owning fragment and a loading flag as
 * variables for a generated subclass. The super call reserves seven observed-field slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.pigs.DeviceSyncViewModel;
import app.pigs.TransportViewModel;
import app.pigs.UnsuccessfulTagsViewModel;
import eu.renrinex.android.fragment.TransportScanPigFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TransportScanPigBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * scanResultViewModel holds the DeviceSyncViewModel type that setScanResult takes. scanResult
     * further down is the nested row binding, a different object.
     */
    public DeviceSyncViewModel scanResultViewModel;
    /**
     * No setter for fragment is declared here, unlike the other variables.
     */
    public TransportScanPigFragment fragment;
    public boolean loading;
    public UnsuccessfulTagsViewModel pigInfoViewModel;
    public TransportViewModel transportViewModel;
    public final MaterialButton cancelButton;
    public final MaterialCardView firstCard;
    public final TextView firstLabel;
    public final ImageView firstIcon;
    public final TextView firstValue;
    public final MaterialCardView secondCard;
    public final TextView secondLabel;
    public final ImageView secondIcon;
    public final TextView secondValue;
    public final MaterialButton retryButton;
    public final RippleRowBinding2 scanResult;
    public final TextView thirdLabel;
    public final MaterialCardView thirdCard;
    public final TextView thirdValue;
    public final ActionRowBinding header;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments are positional. For the third card, the label comes before the card and the value
     * after it; for the first two cards, the card comes before its label.
     */
    public TransportScanPigBindingBase(DataBindingComponent component, View view, MaterialButton materialButton, MaterialCardView materialCardView, TextView textView, ImageView imageView, TextView textView2, MaterialCardView materialCardView2, TextView textView3, ImageView imageView2, TextView textView4, MaterialButton materialButton2, RippleRowBinding2 rippleRowBinding, TextView textView5, MaterialCardView materialCardView3, TextView textView6, ActionRowBinding actionRowBinding) {
        super(component, view, 7);
        this.cancelButton = materialButton;
        this.firstCard = materialCardView;
        this.firstLabel = textView;
        this.firstIcon = imageView;
        this.firstValue = textView2;
        this.secondCard = materialCardView2;
        this.secondLabel = textView3;
        this.secondIcon = imageView2;
        this.secondValue = textView4;
        this.retryButton = materialButton2;
        this.scanResult = rippleRowBinding;
        this.thirdLabel = textView5;
        this.thirdCard = materialCardView3;
        this.thirdValue = textView6;
        this.header = actionRowBinding;
    }

    public abstract void setLoading(boolean z);

    public abstract void setScanResult(DeviceSyncViewModel deviceSyncViewModel);

    public abstract void setTransportDetails(TransportViewModel transportViewModel);

    public abstract void setPigInfo(UnsuccessfulTagsViewModel unsuccessfulTagsViewModel);
}
