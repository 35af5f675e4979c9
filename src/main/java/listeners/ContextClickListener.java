package listeners;

import android.content.DialogInterface;

import androidx.core.app.ComponentActivity;

import app.ui4.LogoutTask;

/**
 * Dialog button bound to an activity. Kind 2: the retry button of the failed logout dialog, which
 * runs the logout again.
 */
public final class ContextClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ComponentActivity activity;

    public ContextClickListener(int kind, ComponentActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new LogoutTask(this.activity).execute();
    }
}
