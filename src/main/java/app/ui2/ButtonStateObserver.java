/*
 * Updates a weighing screen's action button from LiveData values in one of two modes chosen at
 * construction. Mode 0 receives ScanNavDirections and sets the button's text, click listener and
 * enabled state from its flags and destination id. Any other mode receives an Integer and only
 * updates the badge. When the directions carry a badge LiveData, a mode 1 instance is registered
 * on it so that later badge changes also reach the button.
 */
package app.ui2;

import android.widget.Button;

import androidx.lifecycle.Observer;

import app.ui.holder.ValueStatus;

public final class ButtonStateObserver implements Observer {
    public final int mode;
    public final AbstractWeighingFragment viewModel;
    public final Button button;
    /**
     * The badge LiveData currently observed and its observer, kept so that a new directions value
     * can detach the old subscription before adding the next one.
     */
    private androidx.lifecycle.LiveData badgeSource;
    private ButtonStateObserver badgeObserver;

    public ButtonStateObserver(AbstractWeighingFragment weighingFragment, Button button, int mode) {
        this.mode = mode;
        this.viewModel = weighingFragment;
        this.button = button;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.mode) {
            default: {
                Integer badge = (Integer) object;
                this.viewModel.setButtonBadge(this.button, badge);
                return;
            }
            case 0:
        }
        ScanNavDirections scanNavDirections = (ScanNavDirections) object;
        AbstractWeighingFragment viewModel = this.viewModel;
        boolean defaultArgs = scanNavDirections.defaultArgs;
        Button button = this.button;
        Integer destinationId = scanNavDirections.destinationId;
        // With default args the button either offers the batch action when there is no
        // destination, or opens the destination and is enabled only when that destination's status
        // is acceptable.
        if (defaultArgs) {
            if (destinationId == null) {
                if (viewModel.showsBatchAction()) {
                    button.setText(2131888339);
                    button.setOnClickListener(new ClickDispatcher(viewModel, 1));
                    button.setEnabled(true);
                    return;
                }
                button.setEnabled(false);
                return;
            }
            ValueStatus status = viewModel.statusFor(destinationId);
            button.setText(2131886679);
            button.setOnClickListener(new TreatmentModeClickListener(viewModel, scanNavDirections, 0));
            button.setEnabled(status.isAcceptable());
            return;
        }
        androidx.lifecycle.LiveData navOptions = scanNavDirections.navOptions;
        // Only ids above 100 get the open action here. For example, 101 qualifies, while 100 or
        // null falls through to the batch action or a disabled button.
        if (destinationId != null && destinationId > 100) {
            button.setText(2131886679);
            button.setOnClickListener(new TreatmentModeClickListener(viewModel, scanNavDirections, 1));
            boolean animated = scanNavDirections.animated;
            // animated always enables the button, popInclusive defers to the destination's status,
            // and otherwise the button stays disabled.
            if (animated) {
                button.setEnabled(true);
            } else if (scanNavDirections.popInclusive) {
                button.setEnabled(viewModel.statusFor(destinationId).isAcceptable());
            } else {
                button.setEnabled(false);
            }
            if (animated && navOptions != null) {
                // Keep the badge in sync with later updates
                if (this.badgeSource != null) {
                    this.badgeSource.removeObserver(this.badgeObserver);
                }
                this.badgeSource = navOptions;
                this.badgeObserver = new ButtonStateObserver(viewModel, button, 1);
                // Observing with the view lifecycle owner ends this subscription when the
                // fragment's view is destroyed.
                navOptions.observe(viewModel.getViewLifecycleOwner(), this.badgeObserver);
            }
        } else if (viewModel.showsBatchAction()) {
            button.setText(2131888339);
            button.setOnClickListener(new ClickDispatcher(viewModel, 2));
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
        // Reached only without default args. The badge takes the LiveData's current value, or null
        // when there is no badge source.
        viewModel.setButtonBadge(button, navOptions == null ? null : (Integer) navOptions.getValue());
    }
}
