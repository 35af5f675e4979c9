/*
 * Dialog click handler that forwards the current selection to another screen: it copies one extra
 * from the hosting activity's own intent into the prepared intent and starts that intent. Mode 0
 * expects a PigGroupListActivity host and any other mode a TransportListActivity host, and the
 * cast throws on any other host. quickAdd decides whether the host finishes or stays open.
 */
package app.ui4;

import android.content.DialogInterface;
import android.content.Intent;

import eu.renrinex.android.PigGroupListActivity;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.TransportListActivity;

public final class PigSelectionDialogListener implements DialogInterface.OnClickListener {
    public final int mode;

    public final FragmentHostActivity activity;
    public final String extraKey;
    public final Intent intent;
    public final boolean quickAdd;

    public PigSelectionDialogListener(FragmentHostActivity activity, String key, Intent intent, boolean quickAdd, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.extraKey = key;
        this.intent = intent;
        this.quickAdd = quickAdd;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean z = this.quickAdd;
        Intent intent = this.intent;
        String str = this.extraKey;
        FragmentHostActivity fragmentHostActivity = this.activity;
        switch (mode) {
            case 0:
                int n = PigGroupListActivity.DEFAULT_VALUE;
                PigGroupListActivity pigGroupListActivity = (PigGroupListActivity)fragmentHostActivity;
                dialog.dismiss();
                Intent intent2 = pigGroupListActivity.getIntent();
                // The pig-selection key holds a parcelable PigSelection; any other key is copied
                // as a long, which becomes 0 when the host intent lacks it.
                if ("nl.leeo.extra.PIG_SELECTION".equals(str)) {
                  intent.putExtra(str, (PigSelection)intent2.getParcelableExtra(str));
                } else {
                  intent.putExtra(str, intent2.getLongExtra(str, 0L));
                }
                // Only the group list branch adds the quick-add flag; the transport branch uses
                // quickAdd only to decide whether it finishes.
                if (z)
                  intent.putExtra("nl.leeo.extra.QUICK_ADD", true);
                pigGroupListActivity.startActivity(intent);
                // With quick add the host is finished; otherwise it stays open and drops the extra
                // from its own intent, so later reads of getIntent no longer find the forwarded
                // value.
                if (z) {
                  pigGroupListActivity.finish();
                } else {
                  intent2.removeExtra(str);
                }
                break;

            default:
                n = TransportListActivity.DEFAULT_VALUE;
                TransportListActivity transportListActivity = (TransportListActivity)fragmentHostActivity;
                dialog.dismiss();
                intent2 = transportListActivity.getIntent();
                if ("nl.leeo.extra.PIG_SELECTION".equals(str)) {
                  intent.putExtra(str, (PigSelection)intent2.getParcelableExtra(str));
                } else {
                  intent.putExtra(str, intent2.getLongExtra(str, 0L));
                }
                transportListActivity.startActivity(intent);
                if (z) {
                  transportListActivity.finish();
                } else {
                  intent2.removeExtra(str);
                }
                break;
        }

    }
}
