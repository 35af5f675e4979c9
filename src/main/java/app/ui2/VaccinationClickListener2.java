/*
 * Handles two applicator buttons, with the behaviour set by which constructor was used. The
 * constructor taking the view model before the NavController gives mode 0, and the other gives
 * mode 1. Mode 0 turns on linking, connects a connected IDAL applicator and leaves the screen, and
 * otherwise shows an error toast. Mode 1 disconnects a connected IDAL applicator and leaves;
 * otherwise it asks the view model to connect.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.core.ApplicatorFilter;
import app.pigs.VaccinationViewModel;
import ble.drugapplicator.ApplicatorRegistry;
import ble.drugapplicator.GattConnection;
import ble.drugapplicator.IdalDevice;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.VaccinationIDALFragment;

public final class VaccinationClickListener2 implements View.OnClickListener {
    /**
     * Decided only by the order of the constructor arguments, so swapping the NavController and
     * view model arguments changes what a click does.
     */
    public final int mode;

    public VaccinationClickListener2(VaccinationIDALFragment vaccinationIDALFragment, VaccinationViewModel vaccinationViewModel, androidx.navigation.NavController navController) {
        this.mode = 0;
        this.fragment = vaccinationIDALFragment;
        this.viewModel = vaccinationViewModel;
        this.viewModelCallback = navController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                VaccinationIDALFragment host = this.fragment;
                GattConnection connection = ApplicatorRegistry.acquireCurrent(host.requireContext());
                // The cast to IdalDevice happens only after this check succeeds.
                if (ApplicatorFilter.isIdalDevice(connection)) {
                    IdalDevice idalDevice = (IdalDevice) connection;
                    if (idalDevice.isConnected()) {
                        VaccinationViewModel vaccinationViewModel = this.viewModel;
                        // Linking is switched on before connect is called and before the back
                        // stack is popped.
                        vaccinationViewModel.linkingEnabled.setValue(Boolean.TRUE);
                        vaccinationViewModel.connect(host.requireContext(), idalDevice);
                        this.viewModelCallback.popBackStack();
                        return;
                    }
                }
                // Reached both for a non-IDAL applicator and for an IDAL one that is not
                // connected. A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(host.requireContext(), host.getText(R.string.applicator_nfc_error), 0).show();
                break;
            }
            default: {
                VaccinationIDALFragment host = this.fragment;
                GattConnection connection = ApplicatorRegistry.acquireCurrent(host.requireContext());
                boolean isIdal = ApplicatorFilter.isIdalDevice(connection);
                if (isIdal) {
                    IdalDevice idalDevice = (IdalDevice) connection;
                    if (idalDevice.isConnected()) {
                        idalDevice.disconnect();
                        this.viewModelCallback.popBackStack();
                        return;
                    }
                }
                Context context = host.requireContext();
                // A non-IDAL applicator makes connect receive null, while an IDAL device that is
                // not connected is passed as it is.
                IdalDevice device = isIdal ? (IdalDevice) connection : null;
                this.viewModel.connect(context, device);
                break;
            }
        }
    }

    public VaccinationClickListener2(VaccinationIDALFragment vaccinationIDALFragment, androidx.navigation.NavController navController, VaccinationViewModel vaccinationViewModel) {
        this.mode = 1;
        this.fragment = vaccinationIDALFragment;
        this.viewModelCallback = navController;
        this.viewModel = vaccinationViewModel;
    }

    public final VaccinationIDALFragment fragment;
    public final VaccinationViewModel viewModel;
    /**
     * Used only to pop the back stack after a successful link or disconnect.
     */
    public final androidx.navigation.NavController viewModelCallback;
}
