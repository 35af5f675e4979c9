/*
 * Shows a preset AlertDialog when one is assigned; otherwise it turns showsDialog off and lazily
 * builds one empty fallback. Cancel events are forwarded to an optional listener.
 */
package playservices2;

import checks.ConnectionCallback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import dialogs.BaseDialogFragment;

public class CancelableDialogFragment extends BaseDialogFragment {
    public AlertDialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog fallbackDialog;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // With no preset dialog, a blank fallback is created on the first call and reused on later
        // ones.
        AlertDialog alertDialog = this.dialog;
        if (alertDialog == null) {
            showsDialog = false;
            if (this.fallbackDialog == null) {
                Context context = getContext();
                ConnectionCallback.requireContext(context);
                this.fallbackDialog = new AlertDialog.Builder(context).create();
            }
            alertDialog = this.fallbackDialog;
        }
        return alertDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancel is ignored when no listener is set.
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
