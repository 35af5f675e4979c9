/*
 * Reacts to a single-use event delivered through LiveData on the transport screen. The first time
 * it sees an unconsumed value it reloads the pig view model and animates the card container's
 * background from a half-transparent colour to fully transparent. It then consumes the value, so
 * later deliveries of the same value do nothing.
 */
package app.screen;

import app.ui.binding.SelectableCardBinding2;

import androidx.lifecycle.Observer;

import eu.renrinex.android.activity.TransportActivity;

import app.ui4.SingleUseValue;

import app.helpers.AppHelper;

import app.model.state.TransportPigViewModel;

import app.farm.util.JsonHelpers;
import eu.renrinex.android.R;

public final class TransportObserver implements Observer {
    public final TransportActivity activity;
    public final TransportPigViewModel loader;
    public final SelectableCardBinding2 binding;

    public TransportObserver(TransportActivity transportActivity, TransportPigViewModel transportPigViewModel, SelectableCardBinding2 selectableCardBinding2) {
        this.activity = transportActivity;
        this.loader = transportPigViewModel;
        this.binding = selectableCardBinding2;
    }

    @Override
    public final void onChanged(Object obj) {
        SingleUseValue singleUseValue = (SingleUseValue) obj;
        int sortOrder = TransportActivity.SORT_ORDER;
        TransportActivity transportActivity = this.activity;
        // A consumed value is ignored, so the same event never triggers the refresh twice.
        if (singleUseValue.consumed) {
            return;
        }
        this.loader.refresh();
        int color = androidx.core.content.ContextCompat.getColor(transportActivity, R.color.summary_panel_apply_icon_style);
        SelectableCardBinding2 selectableCardBinding2 = this.binding;
        // Alpha 128 of 255 is about half opacity, and alpha 0 makes the animation end fully
        // transparent.
        int fromColor = JsonHelpers.withAlpha(color, 128);
        int toColor = JsonHelpers.withAlpha(color, 0);
        AppHelper.animateBackground(selectableCardBinding2.container, fromColor, toColor, 0);
        // Consumption comes last, so the value stays unconsumed if the refresh or the animation
        // throws.
        singleUseValue.tryConsume();
    }
}
