package app.ui;

import android.os.Bundle;
import android.view.View;

/**
 * Button handler for EarTagIssueDialog. Kind 0 (delete) hands the tag number to the StringCallback
 * host, kind 1 tells the listeners the dialog was dismissed, and kind 2 opens the locate dialog for
 * the tag. Each kind closes the issue dialog.
 */
public final class IssueActionClickListener implements View.OnClickListener {
    public final EarTagIssueDialog owner;
    public final int kind;

    public IssueActionClickListener(EarTagIssueDialog dialog, int kind) {
        this.owner = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        EarTagIssueDialog dialog = this.owner;
        switch (this.kind) {
            case 0:
                // The target fragment takes precedence over the context.
                if (dialog.getTargetFragment() instanceof StringCallback) {
                    ((StringCallback) dialog.getTargetFragment()).onResult(dialog.getTagNumber());
                } else if (dialog.getContext() instanceof StringCallback) {
                    ((StringCallback) dialog.getContext()).onResult(dialog.getTagNumber());
                }
                dialog.dismiss();
                return;
            case 1:
                dialog.notifyListenerDismissed();
                dialog.dismiss();
                return;
            case 2: {
                Bundle bundle = new Bundle();
                bundle.putString("nl.leeo.extra.TAG_NUMBER", dialog.getTagNumber());
                TagNumberDialog tagNumberDialog = new TagNumberDialog();
                tagNumberDialog.setArguments(bundle);
                tagNumberDialog.show(dialog.requireActivity().getSupportFragmentManager(), "LocatePigDialog");
                dialog.dismiss();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown issue action kind " + this.kind);
        }
    }
}
