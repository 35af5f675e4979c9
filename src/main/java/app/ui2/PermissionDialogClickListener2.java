/*
 * Answers the buttons of a Bluetooth permission dialog on a scan fragment by a kind code. Kind 0
 * asks for the permissions again, kind 1 shows a short notice, and any other value opens the app's
 * system settings page. Every branch dismisses the dialog before acting.
 */
package app.ui2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;
import eu.renrinex.android.R;

public final class PermissionDialogClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final BluetoothScanFragment fragment;

    public PermissionDialogClickListener2(BluetoothScanFragment bluetoothScanFragment, int i) {
        this.kind = i;
        this.fragment = bluetoothScanFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                BluetoothScanFragment bluetoothScanFragment = this.fragment;
                dialogInterface.dismiss();
                int sdkVersion = Build.VERSION.SDK_INT;
                String scanPermission = bluetoothScanFragment.scanPermission;
                // API level 31 and up also needs BLUETOOTH_CONNECT at runtime, so both permissions
                // go out in one request; older levels ask only for the fragment's scan permission.
                if (sdkVersion >= 31) {
                    bluetoothScanFragment.permissionLauncher.launch(new String[]{scanPermission, "android.permission.BLUETOOTH_CONNECT"});
                } else {
                    bluetoothScanFragment.permissionLauncher.launch(new String[]{scanPermission});
                }
                return;
            }
            case 1: {
                BluetoothScanFragment bluetoothScanFragment = this.fragment;
                dialogInterface.dismiss();
                Toast.makeText(bluetoothScanFragment.requireContext(), R.string.permission_dialog_click_case_1_2, 0).show();
                return;
            }
            default: {
                BluetoothScanFragment bluetoothScanFragment = this.fragment;
                dialogInterface.dismiss();
                // The package URI makes the settings screen open on this app's own details page,
                // where denied permissions can be granted by hand.
                bluetoothScanFragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        .setData(Uri.fromParts("package", bluetoothScanFragment.requireContext().getPackageName(), null)));
                return;
            }
        }
    }
}
