/*
 * Handles three buttons of the slaughter tag scan screen, each of which opens a dialog. Kind 0
 * asks for a tag number prefilled with one past the transport's toTag, limited to nine characters,
 * and on OK hands the field and scan view model to DialogActionListener kind 7. Kind 1 pauses
 * scanning, then shows an alert whose dismissal goes to DismissDispatcher kind 4. Any other kind
 * shows a confirmation whose confirm action is DialogClickHandler kind 12. Cancel buttons pass no
 * listener.
 */
package app.ui2;

import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import app.cache.holder.DialogUtils;
import app.icons2.Icons;
import app.model.SlaughterTransport;
import app.pigs.SlaughterTagViewModel;
import app.ui.DialogClickHandler;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.SlaughterTagScanFragment;

import java.util.Objects;

public final class ScanClickListener implements View.OnClickListener {
    public final int kind;
    public final SlaughterTagScanFragment fragment;

    public ScanClickListener(SlaughterTagScanFragment slaughterTagScanFragment, int i2) {
        this.kind = i2;
        this.fragment = slaughterTagScanFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.kind;
        SlaughterTagScanFragment slaughterTagScanFragment = this.fragment;
        switch (i2) {
            case 0:
                SlaughterTagViewModel scanViewModel = slaughterTagScanFragment.getScanViewModel();
                com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(slaughterTagScanFragment.getActivity(), R.color.summary_panel_apply_icon_style);
                dialog.v(2131887204);
                SlaughterTransport slaughterTransport = scanViewModel.transportLiveData.getValue();
                // A transport that has not loaded throws here, before any dialog is built.
                Objects.requireNonNull(slaughterTransport);
                // Example: toTag 41 prefills "42". The stored toTag value must be an Integer, or
                // the cast throws.
                TextView textViewH = dialog.H(Integer.toString(((Integer) slaughterTransport.getValue("toTag")).intValue() + 1));
                textViewH.setInputType(2);
                textViewH.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                dialog.A(android.R.string.ok, Icons.CONFIRM, new DialogActionListener(slaughterTagScanFragment, textViewH, scanViewModel, 7));
                dialog.y(android.R.string.cancel, Icons.CANCEL, null);
                dialog.G();
                break;
            case 1:
                // Scanning is paused before the alert opens; this method never resumes it itself.
                slaughterTagScanFragment.pauseScanning();
                DialogUtils dialogUtils = new DialogUtils(slaughterTagScanFragment.getActivity(), R.color.pig_list_d_2);
                dialogUtils.setTitle(2131887211);
                dialogUtils.setIcon(Icons.ALERT);
                dialogUtils.show(0, new DismissDispatcher(4, slaughterTagScanFragment));
                break;
            default:
                com.google.android.material.datepicker.d_2 dialog2 = new com.google.android.material.datepicker.d_2(slaughterTagScanFragment.getActivity(), R.color.summary_card);
                dialog2.v(2131887218);
                dialog2.A(2131888888, Icons.CONFIRM, new DialogClickHandler(12, slaughterTagScanFragment));
                dialog2.y(2131887456, Icons.CANCEL, null);
                dialog2.G();
                break;
        }
    }
}
