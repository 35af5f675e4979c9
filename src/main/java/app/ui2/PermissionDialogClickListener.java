/*
 * Handles a button press on a permission dialog for the reader fragment, choosing the action by
 * the mode fixed at construction. Mode 0 launches the fragment's launcher with the
 * Bluetooth-connect permission, mode 1 shows a short toast, and any other mode opens the system
 * app-details settings screen. Every branch dismisses the dialog first.
 */
package app.ui2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;
import eu.renrinex.android.R;

public final class PermissionDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final int mode;
    public final ReaderFragment fragment;

    public PermissionDialogClickListener(ReaderFragment readerFragment, int i) {
        this.mode = i;
        this.fragment = readerFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                dialogInterface.dismiss();
                this.fragment.enableBluetoothLauncher.launch("android.permission.BLUETOOTH_CONNECT");
                return;
            case 1:
                dialogInterface.dismiss();
                androidx.fragment.app.Fragment toastFragment = this.fragment;
                Toast.makeText(toastFragment.requireContext(), R.string.permission_dialog_click_case_1, 0).show();
                return;
            default:
                dialogInterface.dismiss();
                androidx.fragment.app.Fragment settingsFragment = this.fragment;
                // Uri.fromParts with the "package" scheme and this app's own package name points
                // the settings screen at this app; the fragment part is null.
                settingsFragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", settingsFragment.requireContext().getPackageName(), (String) null)));
                return;
        }
    }
}
