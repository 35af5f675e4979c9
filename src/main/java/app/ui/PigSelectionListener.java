/*
 * Receives EarTagIssueDialog results, either a selected pig or a resolved issue, each passed
 * together with the dialog that sent it.
 */
package app.ui;

import app.model.Pig;

public interface PigSelectionListener {
    void onIssueResolved(EarTagIssueDialog earTagIssueDialog);

    void onPigSelected(EarTagIssueDialog earTagIssueDialog, Pig pig);
}
