/*
 * Abstract binding that holds a reference-weight card, an icon, a title and an included
 * BaseItemBinding2, plus three variable fields; concrete subclasses supply the two setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.pigs.LabelViewModel;
import app.pigs.SowCardViewModel2;
import app.ui.holder.Reloadable;
import eu.renrinex.android.fragment.CollectGroupReferenceWeightFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ReferenceWeightBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final MaterialCardView cardView;

    public final ImageView iconImage;

    public final BaseItemBinding2 includedBinding;

    public final TextView titleText;

    public LabelViewModel referenceWeight;

    public SowCardViewModel2 weighingItem;

    public CollectGroupReferenceWeightFragment fragment;

    static {
        DEFAULT_VALUE = 0;
    }

    public ReferenceWeightBinding(final DataBindingComponent bindingComponent, final View root, final MaterialCardView cardView, final TextView titleText, final ImageView iconImage, final BaseItemBinding2 includedBinding) {
        // Reserves 5 local observer slots for concrete subclasses to register observables in.
        super(bindingComponent, root, 5);
        this.cardView = cardView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.includedBinding = includedBinding;
    }

    /**
     * Concrete subclasses implement both setters; this one takes a Reloadable.
     */
    public abstract void setWeighingItem(final Reloadable weighingItem);

    public abstract void setReferenceWeight(final SowCardViewModel2 referenceWeight);
}
