package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of the reference weight screen of a group weighing: the reference weight card of
 * ReferenceWeightBinding with the header view model its fragment sets. The layout's generated
 * implementation extends it and does the binding.
 */
public abstract class CollectNegativeWeighingReferenceWeightBinding extends ReferenceWeightBinding {
    public app.pigs.LabelViewModel headerViewModel;

    protected CollectNegativeWeighingReferenceWeightBinding(DataBindingComponent bindingComponent, View root, MaterialCardView cardView, TextView titleText, ImageView iconImage, BaseItemBinding2 includedBinding) {
        super(bindingComponent, root, cardView, titleText, iconImage, includedBinding);
    }

    public abstract void setHeaderViewModel(app.pigs.LabelViewModel headerViewModel);
}
