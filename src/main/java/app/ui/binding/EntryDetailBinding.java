package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of the layout api_recent_treatment_card: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class EntryDetailBinding extends DetailCardBinding4Impl {
    protected EntryDetailBinding(DataBindingComponent bindingComponent, View root, TextView titleText,
            TextView subtitleText, TextView valueText, TextView unitText, TextView detailText, TextView footerText,
            TextView footerLabel, TextView statusText, TextView actionText, MaterialCardView cardView) {
        super(bindingComponent, root, titleText, subtitleText, valueText, unitText, detailText, footerText,
                footerLabel, statusText, actionText, cardView);
    }
}
