/*
 * Click handler that opens a scale-reader screen from the host WeightModule's owner fragment: a
 * nonzero setLargeSize starts ConnectScaleReaderActivity, and zero starts ScaleReaderActivity. The
 * owner's activity is the Intent's context, so the owner fragment has to be attached to an
 * activity when the click arrives.
 */
package app.weight.filter;

import android.content.Intent;
import android.view.View;

import eu.renrinex.android.ConnectScaleReaderActivity;
import eu.renrinex.android.ScaleReaderActivity;

public final class ScaleReaderClickListener implements View.OnClickListener {
    public final WeightModule host;
    public final int setLargeSize;

    public ScaleReaderClickListener(WeightModule weightModule, int i) {
        this.setLargeSize = i;
        this.host = weightModule;
    }

    @Override
    public final void onClick(View view) {
        int i = this.setLargeSize;
        if (i != 0) {
            this.host.owner.startActivity(new Intent(this.host.owner.getActivity(), ConnectScaleReaderActivity.class));
            return;
        }
        this.host.owner.startActivity(new Intent(this.host.owner.getActivity(), ScaleReaderActivity.class));
    }
}
