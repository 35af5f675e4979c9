/*
 * Handles taps on views of the transport allocation screen for AllocateTransportActivity. The
 * index given at construction chooses between opening a pen picker and transferring pigs.
 */
package app.ui4;

import android.content.Intent;
import android.view.View;

import eu.renrinex.android.AllocateTransportActivity;
import eu.renrinex.android.PenListActivity;

public final class AllocateTransportViewClickListener implements View.OnClickListener {

    public final int index;
    public final AllocateTransportActivity activity;

    @Override
    public final void onClick(View view) {
        AllocateTransportActivity allocateTransportActivity = this.activity;
        switch (index) {
            case 0:
                int noId = AllocateTransportActivity.NO_ID;
                Intent intent = new Intent(allocateTransportActivity, PenListActivity.class);
                intent.putExtra("nl.leeo.extra.CHOICE_MODE", 1);
                // The pen list is started for a result with request code 1001 and choice mode 1,
                // so its answer returns to the activity's result handling under that code.
                allocateTransportActivity.startActivityForResult(intent, 1001);
                break;
            // Every index other than 0 calls transferPigs(false), whereas the dialog listener's
            // fallback passes true.
            default:
                int noId2 = AllocateTransportActivity.NO_ID;
                allocateTransportActivity.transferPigs(false);
                break;
        }
    }

    public AllocateTransportViewClickListener(AllocateTransportActivity allocateTransportActivity, int index) {
        this.index = index;
        this.activity = allocateTransportActivity;
    }
}
