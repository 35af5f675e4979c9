/*
 * Routes clicks on the transport scan screen to navigation. When some tags could not be scanned,
 * it asks the fragment to confirm their removal first.
 */
package app.ui2;

import android.view.View;

import app.ui4.ShowTailboardPigsArgs;
import eu.renrinex.android.fragment.TransportScanPigFragment;
import androidx.navigation.ActionOnlyNavDirections;
import eu.renrinex.android.R;

public final class TransportScanPigClickListener implements View.OnClickListener {
    public final TransportScanPigFragment fragment;
    /**
     * 0 and 1 both open the tailboard pig list, 2 always targets action9bb, and any other value
     * picks the destination from the pig count.
     */
    public final int caseIndex;

    public TransportScanPigClickListener(TransportScanPigFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (caseIndex) {
            case 0:
                SyncAwareFragment fragment0 = fragment;
                fragment0.getClass();
                fragment0.navigate(new ShowTailboardPigsArgs());
                break;
            case 1:
                SyncAwareFragment fragment1 = fragment;
                fragment1.getClass();
                fragment1.navigate(new ShowTailboardPigsArgs());
                break;
            case 2:
                TransportScanPigFragment fragment2 = fragment;
                // With unsuccessful tags present, the destination is handed to confirmRemoveTags
                // instead of navigating directly.
                if (! fragment2.getUnsuccessfulTagsViewModel().tags.isEmpty()) {
                    fragment2.confirmRemoveTags(new ActionOnlyNavDirections(R.id.action9bb));
                } else {
                    fragment2.navigate(new ActionOnlyNavDirections(R.id.action9bb));
                }
                break;
            default:
                TransportScanPigFragment fragment3 = fragment;
                Integer count3 = (Integer) fragment3.getTransportViewModel().pigCount.getValue();

                ActionOnlyNavDirections action3;
                // A null or zero count goes to action1bd, while any other count, for example 3,
                // goes to action9bb.
                if (count3 != null && count3 != 0) {
                    action3 = new ActionOnlyNavDirections(R.id.action9bb);
                } else {
                    action3 = new ActionOnlyNavDirections(R.id.action1bd);
                }

                if (! fragment3.getUnsuccessfulTagsViewModel().tags.isEmpty()) {
                    fragment3.confirmRemoveTags(action3);
                } else {
                    fragment3.navigate(action3);
                }

                break;
        }
    }
}
