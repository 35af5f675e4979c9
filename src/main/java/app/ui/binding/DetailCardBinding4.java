/*
 * Abstract binding for a detail card. It stores nine text views and the card view a subclass maps
 * from the layout, and holds a PigRecord as viewModel plus an expanded flag for the layout to
 * read. The constructor passes zero local observed fields, so changes inside the PigRecord are not
 * reported through onFieldChange.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.api.PigRecord;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DetailCardBinding4 extends ViewDataBinding {
    public static final int DEFAULT_ID;

    public final MaterialCardView cardView;

    /**
     * A plain field with no setter here; writing it by itself schedules no rebind.
     */
    public boolean expanded;

    public final TextView actionText;

    public final TextView detailText;

    public final TextView footerLabel;

    public final TextView footerText;

    public final TextView statusText;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView unitText;

    public final TextView valueText;

    public PigRecord viewModel;

    static {
        DEFAULT_ID = 0;
    }

    public DetailCardBinding4(DataBindingComponent bindingComponent, View root, TextView titleText,
            TextView subtitleText, TextView valueText, TextView unitText, TextView detailText, TextView footerText,
            TextView footerLabel, TextView statusText, TextView actionText, MaterialCardView cardView) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.footerLabel = footerLabel;
        this.statusText = statusText;
        this.actionText = actionText;
    }

}
