/*
 * Click handler for the import instructions screen: kind 0 opens the support ticket screen from
 * the activity, and any other kind calls startSync(true) on it.
 */
package app.ui4;

import android.content.Intent;
import android.view.View;

import eu.renrinex.android.ImportPigsInstructionActivity;
import eu.renrinex.android.SupportTicketActivity;

public final class ImportPigsClickListener implements View.OnClickListener {
    public final int kind;
    public final ImportPigsInstructionActivity activity;

    public ImportPigsClickListener(ImportPigsInstructionActivity importPigsInstructionActivity, int kind) {
        this.kind = kind;
        this.activity = importPigsInstructionActivity;
    }

    @Override
    public final void onClick(View view) {
        ImportPigsInstructionActivity importPigsInstructionActivity = this.activity;
        switch (this.kind) {
            case 0:
                int defaultInt = ImportPigsInstructionActivity.DEFAULT_INT;
                importPigsInstructionActivity.getClass();
                // The Intent names SupportTicketActivity explicitly and uses the instructions
                // activity as its context.
                importPigsInstructionActivity.startActivity(new Intent(importPigsInstructionActivity, SupportTicketActivity.class));
                return;
            default:
                int defaultInt2 = ImportPigsInstructionActivity.DEFAULT_INT;
                importPigsInstructionActivity.startSync(true);
                return;
        }
    }
}
