/*
 * Handles clicks on the pig-scan screen: kind 0 opens the pig list, and any other kind moves on
 * from the scan, asking for confirmation first when pigs have been selected.
 */
package app.ui2;

import android.view.View;

import app.icons2.Icons;
import app.ui4.ShowPigsAction;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.PerformableActionScanPigFragment;

import java.util.ArrayList;

public final class PigScanClickHandler implements View.OnClickListener {
    public final int kind;
    public final PerformableActionScanPigFragment fragment;

    public PigScanClickHandler(PerformableActionScanPigFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PerformableActionScanPigFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                androidx.navigation.fragment.FragmentKt.findNavController(fragment).navigate(new ShowPigsAction());
                return;
            default:
                // With no selected pigs the fragment proceeds at once; otherwise the dialog's
                // positive button passes the selected ids to an ActionDialogListener and the other
                // button only closes it.
                if (fragment.getSelectionViewModel().pigIds.isEmpty()) {
                    fragment.proceed();
                    return;
                }
                ArrayList pigIds = fragment.getSelectionViewModel().pigIds;
                int size = pigIds.size();
                com.google.android.material.datepicker.d_2 dialogBuilder = new com.google.android.material.datepicker.d_2(fragment.getContext(), R.color.progress_detail_text_icon);
                // The message is the plural string for the number of selected pigs, so 1 pig and 3
                // pigs pick different plural forms with the count filled in.
                dialogBuilder.w(fragment.getResources().getQuantityString(R.plurals.pig_scan_click, size, Integer.valueOf(size)));
                dialogBuilder.s(-1, 2131888888, 0, Icons.d2, new ActionDialogListener(fragment, 23, pigIds));
                dialogBuilder.y(2131887456, null, new DialogCloseListener(10));
                dialogBuilder.G();
                return;
        }
    }
}
