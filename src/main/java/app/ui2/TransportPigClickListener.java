/*
 * Handles a dialog button for a pig in a transport pig list, with an action that depends on the
 * kind given at construction. Both actions first select the pig's ear tag in the fragment and end
 * by dismissing the dialog.
 */
package app.ui2;

import android.content.DialogInterface;

import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.helpers.TransportPigUpdate;
import app.model.Pig;
import app.model.Transport;
import app.pigs.TransportViewModel;
import eu.renrinex.android.fragment.TransportPigListFragment;

import java.util.Date;
import kotlin.jvm.internal.Reflection;

public final class TransportPigClickListener implements DialogInterface.OnClickListener {
    public final TransportPigListFragment fragment;
    public final Pig pig;
    public final Transport transport;
    /**
     * Kind 0 updates the transport with the pig; every other kind marks the pig's withdrawal
     * period as ignored and records its load in the shared view model.
     */
    public final int kind;

    public TransportPigClickListener(TransportPigListFragment transportPigListFragment, Pig pig, Transport transport, int i) {
        this.kind = i;
        this.fragment = transportPigListFragment;
        this.pig = pig;
        this.transport = transport;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                TransportPigListFragment transportPigListFragment = this.fragment;
                Pig currentPig = this.pig;
                Transport transport = this.transport;
                transportPigListFragment.selectEarTag(currentPig.getEarTag());
                // A null transport skips the update, but the ear tag is still selected and the
                // dialog still dismissed.
                if (transport != null) {
                    TransportPigUpdate result = AppHelper.updateTransportPig(transport, currentPig);
                    // A sync is scheduled only when the update added the pig or removed a tag, so
                    // an unchanged transport starts no sync.
                    if (result.pigAdded || result.tagRemoved) {
                        transportPigListFragment.scheduleSync();
                    }
                }
                dialogInterface.dismiss();
                return;
            default:
                TransportPigListFragment transportPigListFragment2 = this.fragment;
                Pig currentPig2 = this.pig;
                Transport transport2 = this.transport;
                transportPigListFragment2.selectEarTag(currentPig2.getEarTag());
                Long id = currentPig2.getId();
                String earTag = currentPig2.getEarTag();
                // Takes the time from the shared clock, so the ignore is stamped with the moment
                // of the click.
                Date now = JsonHelpers.clock.now();
                AppHelper.setWithdrawalPeriodIgnored(transport2, id, earTag, now);
                ((TransportViewModel) transportPigListFragment2.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(TransportViewModel.class))).recordPigLoad(currentPig2);
                // Reloads the list after the ignore and the load are recorded.
                transportPigListFragment2.restartLoader(true);
                dialogInterface.dismiss();
                return;
        }
    }
}
