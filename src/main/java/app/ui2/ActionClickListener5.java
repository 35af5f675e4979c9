/*
 * Handles clicks on an insemination detail fragment, choosing one of four behaviours by the
 * integer code given at construction. Codes 0 and 1 both open the manual pig search dialog. Code 2
 * sends an insemination record that names the currently shown pig as sow. Any other code builds
 * and shows a dialog whose button is handled by a DialogClickHandler bound to the fragment.
 */
package app.ui2;

import android.view.View;

import app.ui.ManualPigSearch;
import app.farm.sync.FieldChanges;
import app.farm.sync.InseminationRecord;
import app.farm.sync.ActionBase;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.ApiToken;
import app.model.Pig;
import app.pigs.PigDetailViewModel;
import app.ui.DialogClickHandler;
import app.ui4.PenReminderKind;
import com.google.android.material.datepicker.d_2;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener5 implements View.OnClickListener {
    /**
     * Chosen once per listener. Every value above 2, and every negative value, falls to the dialog
     * branch.
     */
    public final int action;
    public final InseminationDetailFragment fragment;

    public ActionClickListener5(InseminationDetailFragment inseminationDetailFragment, int i) {
        this.action = i;
        this.fragment = inseminationDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        InseminationDetailFragment inseminationDetailFragment = this.fragment;
        switch (this.action) {
            case 0:
                ManualPigSearch.showManualPigSearchDialog(inseminationDetailFragment, null, 14);
                return;
            case 1:
                ManualPigSearch.showManualPigSearchDialog(inseminationDetailFragment, null, 14);
                return;
            case 2:
                // The pig is read from the view model's live data. When no pig is loaded yet, the
                // click does nothing.
                PigDetailViewModel pigDetailViewModel = (PigDetailViewModel) inseminationDetailFragment.viewModel.getValue();
                Pig pig = (Pig) pigDetailViewModel.pigLiveData.getValue();
                if (pig == null) {
                    return;
                }
                // The new record carries only the "sow" entry. It is sent with the current session
                // token through the query object the fragment creates.
                FieldChanges fieldChanges = new InseminationRecord(0);
                fieldChanges.values.put("sow", pig);
                ActionBase updater = inseminationDetailFragment.createInseminationQuery();
                ApiToken currentToken = PenReminderKind.session.currentToken(inseminationDetailFragment.requireContext());
                // Throws if currentToken returns null, so sendUpdate never receives a null token.
                Intrinsics.checkNotNullExpressionValue(currentToken, "currentToken(...)");
                updater.sendUpdate(currentToken, fieldChanges);
                // Runs only after sendUpdate returns, and only on this branch.
                inseminationDetailFragment.resolveConflict();
                return;
            default:
                d_2 dialogBuilder = new d_2(inseminationDetailFragment.requireContext(), 2131099788);
                dialogBuilder.D(2131886896, (FontAwesomeIcon) dialogBuilder.f_3);
                // Passes quantity 1 with format argument 1, so the singular plural form is chosen
                // and filled with 1.
                dialogBuilder.w(inseminationDetailFragment.getResources().getQuantityString(2131755110, 1, 1));
                dialogBuilder.x();
                dialogBuilder.y(2131887456, null, null);
                dialogBuilder.s(-1, 2131888888, 0, Icons.ICON_DIALOG, new DialogClickHandler(8, inseminationDetailFragment));
                dialogBuilder.G();
                return;
        }
    }
}
