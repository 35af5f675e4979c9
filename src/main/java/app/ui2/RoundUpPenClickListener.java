/*
 * Handles the buttons on RoundUpPenFragment, each keyed to the pen id in the fragment's arguments.
 * Type 0 navigates to the pen's pig list. Types 1 and 2 pass the pen summary to the shared
 * PigSelectionViewModel2 to show a conflict dialog or a pig-count dialog. Any other type shows a
 * dialog stating the pen's allocated quantity. Types 1 and above look the pen up in the pen view
 * model and do nothing when it is not found.
 */
package app.ui2;

import android.content.res.Resources;
import android.view.View;

import app.icons2.FontAwesomeIcon;
import app.model.state.PenSummary;
import app.pigs.PigSelectionViewModel2;
import app.ui.DialogClickHandler;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.RoundUpPenFragment;

public final class RoundUpPenClickListener implements View.OnClickListener {

    public final int type;
    public final RoundUpPenFragment fragment;

    public RoundUpPenClickListener(RoundUpPenFragment roundUpPenFragment, int type) {
        this.type = type;
        this.fragment = roundUpPenFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                RoundUpPenFragment _this = this.fragment;
                ShowPigsArgs showPigsArgs = new ShowPigsArgs();
                // The boxed id is put into the arguments map as it is; no null check is made here.
                Long penId = _this.getPenArgs().getPenId();
                showPigsArgs.arguments.put("penId", penId);
                _this.navigate(showPigsArgs);
                return;
            case 1:
                RoundUpPenFragment _this2 = this.fragment;
                // longValue() unboxes the id, so a missing pen id throws NullPointerException
                // before the lookup.
                PenSummary pen2 = _this2.getPenViewModel().getPen(_this2.getPenArgs().getPenId().longValue());
                // The view model receives RoundUpPenRunnable type 0 as its callback here, while
                // the pig-count dialog gets type 1.
                if (pen2 != null) {
                    ((PigSelectionViewModel2) _this2.pigSelectionViewModel.getValue()).showConflictDialog(_this2.requireContext(), pen2, new RoundUpPenRunnable(_this2, 0));
                    return;
                }
                return;
            case 2:
                RoundUpPenFragment _this3 = this.fragment;
                PenSummary pen3 = _this3.getPenViewModel().getPen(_this3.getPenArgs().getPenId().longValue());
                if (pen3 != null) {
                    ((PigSelectionViewModel2) _this3.pigSelectionViewModel.getValue()).showPigCountDialog(_this3.requireContext(), pen3, new RoundUpPenRunnable(_this3, 1));
                    return;
                }
                return;
            default:
                RoundUpPenFragment _this4 = this.fragment;
                PenSummary pen4 = _this4.getPenViewModel().getPen(_this4.getPenArgs().getPenId().longValue());
                if (pen4 != null) {
                    com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(_this4.getContext(), R.color.notification_sync_status);
                    dialog.D(2131888160, (FontAwesomeIcon) dialog.f_3);
                    Resources resources = _this4.getResources();
                    // The allocated quantity both picks the plural form and fills the message; for
                    // example, 1 selects the singular text.
                    int quantity = pen4.allocatedQuantity;
                    dialog.w(resources.getQuantityString(2131755208, quantity, Integer.valueOf(quantity)));
                    // Clicks on this button go to a DialogClickHandler with type 9 and this
                    // fragment.
                    dialog.s(-1, 2131888888, 0, null, new DialogClickHandler(9, _this4));
                    dialog.y(2131886614, null, null);
                    dialog.G();
                    return;
                }
                return;

        }
    }
}
