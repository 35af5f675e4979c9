package app.databinding.adapters;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

import app.cache.holder.DrugAdministrationCorrection;
import app.ui2.BluetoothScanFragment;
import app.ui2.CustomerLocationSearchFragment;
import app.ui2.ErrorCorrectionFragment;
import app.ui2.InseminationFormController;
import app.ui2.PigActionPanel;
import app.ui2.ReaderFragment;
import app.ui2.RfidReaderFragment;
import app.ui2.ScanPigFragment;

import eu.renrinex.android.R;

/**
 * The activity result callbacks of the screens, one kind per registration. Barcode scans
 * deliver the scanned text, or null when the scan was cancelled; permission requests deliver
 * whether the permission (or every permission asked) was granted.
 */
public final class ActivityResultHandler implements ActivityResultCallback<Object> {
    public final int kind;
    public final Object target;

    public ActivityResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 6: {
                // Camera scan of a pig label: handled like a label read by the reader.
                if (result != null) {
                    ((ScanPigFragment) this.target).onBarcodeScanned((String) result);
                }
                return;
            }
            case 9: {
                // Bluetooth scan permissions: once all are granted, discovery starts.
                BluetoothScanFragment fragment = (BluetoothScanFragment) this.target;
                boolean granted = true;
                for (Object value : ((Map) result).values()) {
                    granted &= Boolean.TRUE.equals(value);
                }
                if (granted) {
                    fragment.startDiscovery(BluetoothAdapter.getDefaultAdapter(), true);
                } else {
                    fragment.updateStatusView();
                }
                return;
            }
            case 13: {
                // Location permission of the customer location list: once granted, the device
                // location is looked up so the nearest locations come first.
                if (Boolean.TRUE.equals(result)) {
                    ((CustomerLocationSearchFragment) this.target).requestLocation();
                }
                return;
            }
            case 14: {
                // Camera scan of a drug package in a drug administration correction.
                if (result != null) {
                    ((DrugAdministrationCorrection) this.target).fillFromScannedCode((String) result);
                }
                return;
            }
            case 15: {
                // Camera scan of a semen barcode in an insemination correction.
                if (result != null) {
                    ErrorCorrectionFragment host = ((InseminationFormController) this.target).host;
                    View view = host.getView();
                    if (view != null) {
                        ((EditText) view.findViewById(R.id.semen_barcode)).setText((String) result);
                    }
                }
                return;
            }
            case 16: {
                // Camera scan of a sample barcode in a pig sample correction.
                if (result != null) {
                    ((PigActionPanel) this.target).applyBarcode((String) result);
                }
                return;
            }
            case 26: {
                // Camera scan while looking for a pig: handled like a barcode from the reader.
                RfidReaderFragment fragment = (RfidReaderFragment) this.target;
                if (result != null) {
                    fragment.loadingDialog.dismiss();
                    fragment.sendCode(2, (String) result);
                }
                return;
            }
            case 28: {
                // Bluetooth connect permission: the reader card shows the new state.
                ReaderFragment fragment = (ReaderFragment) this.target;
                View view = fragment.getView();
                if (view != null) {
                    fragment.updateView(view);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown activity result kind " + this.kind);
        }
    }
}
