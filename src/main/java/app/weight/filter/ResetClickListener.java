/*
 * Click handler that disables its button and then calls startConnection on the host WeightModule.
 * onClick takes the same two steps whichever value setLargeSize holds.
 */
package app.weight.filter;

import android.view.View;
import android.widget.Button;

public final class ResetClickListener implements View.OnClickListener {
    public final Button button;
    public final WeightModule host;
    public final int setLargeSize;

    public ResetClickListener(WeightModule weightModule, Button button, int i) {
        this.setLargeSize = i;
        this.host = weightModule;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        int i = this.setLargeSize;
        if (i != 0) {
            this.button.setEnabled(false);
            this.host.startConnection();
            return;
        }
        this.button.setEnabled(false);
        this.host.startConnection();
    }
}
