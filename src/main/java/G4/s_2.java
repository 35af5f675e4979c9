package G4;

import android.view.View;

import androidx.navigation.NavController;

import app.pigs.VaccinationViewModel;

import eu.renrinex.android.fragment.VaccinationMismatchFragment;

/**
 * Click listeners of the vaccination sheets that work on the shared view model, the sheet and its
 * navigation; the kind selects the button.
 * <ul>
 * <li>3: confirm on the mismatch sheet: the queued pigs are vaccinated and the sheet closes.</li>
 * </ul>
 */
public final class s_2 implements View.OnClickListener {
    public final VaccinationViewModel viewModel;
    public final Object fragment;
    public final NavController navController;
    public final int kind;

    public s_2(VaccinationViewModel viewModel, Object fragment, NavController navController, int kind) {
        this.viewModel = viewModel;
        this.fragment = fragment;
        this.navController = navController;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                ((VaccinationMismatchFragment) fragment).vaccinateQueuedPigs();
                navController.popBackStack();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
