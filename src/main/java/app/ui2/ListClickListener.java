/*
 * Handles clicks on the vaccination screens with one of three actions chosen by the constructor
 * id. Id 0 clears the pending pigs and pops the back stack, id 1 opens the pig list of the
 * selected pen, and any other id opens the pig list of the current pen.
 */
package app.ui2;

import android.view.View;

import app.model.Pen;
import app.pigs.VaccinationViewModel;

public final class ListClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final androidx.navigation.NavController f$0;
    public final VaccinationViewModel f$1;

    public ListClickListener(VaccinationViewModel vaccinationViewModel, androidx.navigation.NavController navController, int i) {
        this.$r8$classId = i;
        this.f$1 = vaccinationViewModel;
        this.f$0 = navController;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$r8$classId;
        VaccinationViewModel vaccinationViewModel = this.f$1;
        androidx.navigation.NavController navController = this.f$0;
        switch (i) {
            case 0:
                // The list is cleared and the pending flag set to false before leaving, so
                // observers of hasPendingPigs see the empty state.
                vaccinationViewModel.pendingPigs.clear();
                vaccinationViewModel.hasPendingPigs.setValue(Boolean.FALSE);
                navController.popBackStack();
                return;
            case 1:
                Pen pen = vaccinationViewModel.selectedPen.getValue();
                // Nothing happens when no pen is chosen or the pen has no id yet.
                if (pen != null) {
                    Long id = pen.getId();
                    if (id != null) {
                        navController.navigate(new ShowPigsDirections(id));
                        return;
                    }
                    return;
                }
                return;
            default:
                Pen pen2 = vaccinationViewModel.currentPen.getValue();
                if (pen2 != null) {
                    Long id2 = pen2.getId();
                    if (id2 != null) {
                        navController.navigate(new ShowPigsDirections(id2));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
