/*
 * Handles the two entry buttons of the vaccination dashboard, chosen by kind. Kind 0 logs a manual
 * entry and navigates with action89f. Any other kind first hands a ready IdalDevice applicator to
 * the vaccination view model, then logs an idal entry and navigates with action1e4.
 */
package app.ui2;

import android.view.View;

import eu.renrinex.android.fragment.VaccinationDashboardFragment;
import app.core.ApplicatorFilter;
import app.pigs.VaccinationViewModel;
import ble.drugapplicator.ApplicatorRegistry;
import ble.drugapplicator.GattConnection;
import ble.drugapplicator.IdalDevice;
import eu.renrinex.android.R;

public final class VaccinationDashboardClickListener implements View.OnClickListener {
    public final int kind;
    public final VaccinationDashboardFragment fragment;

    public VaccinationDashboardClickListener(VaccinationDashboardFragment vaccinationDashboardFragment, int i) {
        this.kind = i;
        this.fragment = vaccinationDashboardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GattConnection activeApplicator;
        int i = this.kind;
        Object obj = this.fragment;
        switch (i) {
            case 0:
                VaccinationDashboardFragment vaccinationDashboardFragment = (VaccinationDashboardFragment) obj;
                vaccinationDashboardFragment.logVaccinationEntry("manual");
                vaccinationDashboardFragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action89f));
                return;
            default:
                VaccinationDashboardFragment vaccinationDashboardFragment2 = (VaccinationDashboardFragment) obj;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                activeApplicator = ApplicatorRegistry.acquireCurrent(vaccinationDashboardFragment2.requireContext());
                // The view model is updated only when the current applicator is an IdalDevice that
                // reports ready; the logging and navigation below happen either way.
                if (ApplicatorFilter.isIdalDevice(activeApplicator)) {
                    IdalDevice connection = (IdalDevice) activeApplicator;
                    if (connection.isReadyToUse()) {
                        VaccinationViewModel vaccinationViewModel = (VaccinationViewModel) vaccinationDashboardFragment2.vaccinationViewModel.getValue();
                        vaccinationViewModel.onApplicatorChanged(vaccinationDashboardFragment2.requireContext(), connection);
                    }
                }
                vaccinationDashboardFragment2.logVaccinationEntry("idal");
                vaccinationDashboardFragment2.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action1e4));
                return;
        }
    }
}
