/*
 * Click handler for the ear-tag issue dialog that starts a follow-up activity for a result. Kind 0
 * opens the add-pig screen with the dialog's tag number, and any other kind opens the pig conflict
 * screen for a pig id taken from the bundle.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import eu.renrinex.android.AddPigDialogActivity;
import eu.renrinex.android.PigConflictActivity;

public final class IntentClickListener implements View.OnClickListener {
    public final int kind;
    public final Bundle bundle;
    public final EarTagIssueDialog owner;

    public IntentClickListener(EarTagIssueDialog owner, Bundle bundle, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                final EarTagIssueDialog dialog = this.owner;
                final Bundle args = this.bundle;

                final Intent intent = new Intent(dialog.getContext(), AddPigDialogActivity.class);

                // The tag number goes under the code key only when the manual-entry flag is
                // present and true. A missing or false flag sends it as a tag number instead.
                if (args.containsKey("nl.leeo.extra.MANUAL_ENTRY")
                        && args.getBoolean("nl.leeo.extra.MANUAL_ENTRY")
                ) {
                    intent.putExtra("nl.leeo.extra.CODE", dialog.getTagNumber());
                } else {
                    intent.putExtra("nl.leeo.extra.TAG_NUMBER", dialog.getTagNumber());
                }

                // The pen id is copied only when the bundle has it, so otherwise the intent
                // carries no pen extra.
                if (args.containsKey("nl.leeo.extra.PEN_ID")) {
                    intent.putExtra("nl.leeo.extra.PEN_ID", args.getLong("nl.leeo.extra.PEN_ID"));
                }

                // The activity is started from the dialog fragment, so the result with code 1003
                // comes back to that fragment.
                dialog.startActivityForResult(intent, 1003);
                return;
            }
            default: {
                final Fragment fragment = this.owner;
                final Bundle args = this.bundle;

                final Intent intent = new Intent(fragment.getContext(), PigConflictActivity.class);
                // getLong returns 0 when the key is missing.
                intent.putExtra("nl.leeo.extra.PIG_ID", args.getLong("nl.leeo.extra.PIG_ID"));
                fragment.startActivityForResult(intent, 1004);
            }
        }
    }
}
