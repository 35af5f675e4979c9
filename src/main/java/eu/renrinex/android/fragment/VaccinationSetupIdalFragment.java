/*
 * Waits for the drug applicator device while the fragment is resumed. stateReceiver listens for
 * the applicator state-change broadcast between onResume and onPause. onIdalDataReceived passes
 * the device to VaccinationViewModel.onApplicatorChanged, marks it imported and navigates to the
 * drugs setup screen. A Snackbar kept in the idalDevice field is dismissed on pause.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.FragmentContainerBinding2;

import app.ui.CallbackHandler;

import app.ui2.SyncAwareFragment;


import kotlin.jvm.internal.Reflection;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ble.drugapplicator.IdalDevice;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import eu.renrinex.android.R;

import androidx.navigation.ActionOnlyNavDirections;

import app.pigs.VaccinationViewModel;

import com.google.android.material.snackbar.Snackbar;
import androidx.databinding.DataBindingUtil;

public class VaccinationSetupIdalFragment extends SyncAwareFragment {
    public FragmentContainerBinding2 binding;
    /**
     * Holds a Snackbar; onPause dismisses it if it is shown or queued.
     */
    public Snackbar idalDevice;
    public final CallbackHandler stateReceiver = new CallbackHandler(29, this);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (FragmentContainerBinding2) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_vaccination_setup_idal, viewGroup, false);
        return this.binding.getRoot();
    }

    @Override
    public final void onPause() {
        // The receiver and the Snackbar are both torn down before super.onPause runs.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(this.stateReceiver);
        Snackbar progressTracker = this.idalDevice;
        if (progressTracker != null && progressTracker.isShownOrQueued()) {
            this.idalDevice.dismiss();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("nl.leeo.drug_applicator.action.STATE_CHANGED");
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(this.stateReceiver, intentFilter);
    }

    public final void onIdalDataReceived(IdalDevice idalDevice) {
        ((VaccinationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(VaccinationViewModel.class))).onApplicatorChanged(requireContext(), idalDevice);
        // The device is marked imported only after the view model has taken it, and navigation
        // follows both steps.
        idalDevice.markImported();
        navigateWithExtras(new ActionOnlyNavDirections(R.id.go_to_vaccination_drugs), null, false);
    }
}
