package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

/**
 * The detail card's generated middle class: it adds the canDelete variable (BR id 20, dirty bit
 * 0x1) that the row holder sets when the adapter offers deletion, and the card's dirty flags.
 */
public abstract class DetailCardBinding4Impl extends DetailCardBinding4 {
    public boolean canDelete;
    public long dirtyFlags;

    protected DetailCardBinding4Impl(DataBindingComponent bindingComponent, View root, TextView titleText,
            TextView subtitleText, TextView valueText, TextView unitText, TextView detailText, TextView footerText,
            TextView footerLabel, TextView statusText, TextView actionText, MaterialCardView cardView) {
        super(bindingComponent, root, titleText, subtitleText, valueText, unitText, detailText, footerText,
                footerLabel, statusText, actionText, cardView);
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
