/*
 * Abstract binding base that keeps the root view, two TextViews and a MaterialCardView in final
 * fields, and reserves two observable local field slots with ViewDataBinding. Subclasses must
 * implement setItem for an ActivityHost. itemModel and accountModel are plain public fields with
 * no setter at this level.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.pigs.SowCardViewModel;
import app.ui2.ActivityHost;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FeederSummaryBindingBase extends ViewDataBinding {
    /** The layout's root view under the name the item binders read it by. */
    public final View rootView;

    public final TextView titleText;
    public final TextView subtitleText;
    public final MaterialCardView card;
    public ActivityHost itemModel;
    public SowCardViewModel accountModel;

    public FeederSummaryBindingBase(final DataBindingComponent object, final View view, final TextView titleText, final TextView subtitleText, final MaterialCardView card) {
        super(object, view, 2);
        // The same object that ViewDataBinding receives as the layout root.
        this.rootView = view;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.card = card;
    }

    public abstract void setItem(final ActivityHost p0);
}
