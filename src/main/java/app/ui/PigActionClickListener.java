/*
 * Handles two buttons of a pig detail dialog, chosen by kind. Kind 0 looks up the pig's ear tag
 * and opens a dialog to locate it. Any other kind removes the pig from the current transport and
 * closes the detail dialog. Both read the pig id from the fragment's arguments.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import app.cache.holder.DialogUtils;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.state.TransportPigViewModel;
import app.pig2.DatabaseTables;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.TransportPigListFragment;
import kotlin.jvm.internal.Reflection;

public final class PigActionClickListener implements View.OnClickListener {

    /**
     * 0 selects the locate branch; any other value, not just 1, selects the remove-from-transport
     * branch.
     */
    public final int kind;
    public final PigDetailFragment2 target;


    @Override
    public final void onClick(final View view) {
        final PigDetailFragment2 pigDetailFragment2 = this.target;

        switch (this.kind) {
            case 0:
                final QueryBuilder qb = DatabaseTables.PIGS;

                final SqlFilter cf = new SqlFilter("_id");
                cf.equalToValue(pigDetailFragment2.getLongArgument("nl.leeo.extra.PIG_ID"));

                // The ear tag is read from the pigs row whose _id equals the pig id. A null result
                // means no such row, so a message is shown and no dialog opens.
                final String label = qb.having(cf).scalarString("earTag");

                if (label == null) {
                    DialogUtils.showMessage(pigDetailFragment2.getActivity(), R.string.pig_no_longer_exists);
                } else {
                    Bundle args = new Bundle();

                    args.putString("nl.leeo.extra.TAG_NUMBER", label);
                    final TagNumberDialog dialog = new TagNumberDialog();
                    dialog.setArguments(args);
                    dialog.show(pigDetailFragment2.requireActivity().getSupportFragmentManager(), "LocatePigDialog");
                }
                break;
            default:
                final QueryBuilder qb2 = ((TransportPigViewModel) pigDetailFragment2.createViewModelProvider().get(Reflection.getOrCreateKotlinClass(TransportPigViewModel.class))).transport.transportPigs(true);

                final SqlFilter cf2 = new SqlFilter("transportPigs", "pigId");
                cf2.equalToValue(pigDetailFragment2.getLongArgument("nl.leeo.extra.PIG_ID"));
                // Deletes the transport pig rows whose pigId matches, then lets a parent transport
                // list schedule a sync. With any other parent, or none, no sync is requested, but
                // the dialog is still dismissed.
                qb2.having(cf2).delete2();

                final androidx.fragment.app.Fragment parent = pigDetailFragment2.getParentFragment();
                if (parent instanceof TransportPigListFragment) {
                    ((TransportPigListFragment) parent).scheduleSync();
                }

                pigDetailFragment2.dismiss();
                break;
        }

    }
    /**
     * The argument order here is fragment, then kind, unlike the field order.
     */
    public PigActionClickListener(PigDetailFragment2 pigDetailFragment2, int kind) {
        this.kind = kind;
        this.target = pigDetailFragment2;
    }

}
