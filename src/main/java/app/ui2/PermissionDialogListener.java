/*
 * Dialog button handler for the Bluetooth permission prompts of ScaleConnectionFragment; every
 * kind dismisses the dialog first. Kind 0 asks for BLUETOOTH_CONNECT again through the fragment's
 * pairingResult launcher. Kind 1 shows a short toast, and any other kind opens the system's app
 * details settings for this package.
 */
package app.ui2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;
import eu.renrinex.android.R;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0 requests the permission again, 1 shows a notice, and any other value opens app settings.
     */
    public final int kind;
    public final ScaleConnectionFragment fragment;

    public PermissionDialogListener(ScaleConnectionFragment scaleConnectionFragment, int i) {
        this.kind = i;
        this.fragment = scaleConnectionFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ScaleConnectionFragment scaleConnectionFragment = this.fragment;
                dialogInterface.dismiss();
                scaleConnectionFragment.pairingResult.launch("android.permission.BLUETOOTH_CONNECT");
                return;
            case 1:
                androidx.fragment.app.Fragment fragment = this.fragment;
                dialogInterface.dismiss();
                // The 0 duration argument is Toast.LENGTH_SHORT.
                Toast.makeText(fragment.requireContext(), R.string.permission_dialog_click_case_1, 0).show();
                return;
            default:
                androidx.fragment.app.Fragment fragment2 = this.fragment;
                dialogInterface.dismiss();
                // The package URI built from this app's package name makes the settings screen
                // open on this app.
                fragment2.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", fragment2.requireContext().getPackageName(), null)));
                return;
        }
    }
}
