/*
 * Click handler for two controls of the vaccination pig info dialog. Kind 0 opens a
 * TagNumberDialog for the loaded pig's ear tag, or shows a no-location message when there is no
 * pig or no tag. Any other kind navigates to vaccination for the pig id from the dialog's
 * navigation arguments, then dismisses the dialog.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.text.FragmentScope;
import app.cache.holder.DialogUtils;
import app.model.Pig;
import app.pigs.PigDetailViewModel;

import androidx.navigation.NavController;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import eu.renrinex.android.R;
import eu.renrinex.android.dialog.VaccinationPigInfoDialogFragment;

public final class VaccinationPigInfoClickListener implements View.OnClickListener {

    public final int kind;
    public final VaccinationPigInfoDialogFragment fragment;

    public VaccinationPigInfoClickListener(VaccinationPigInfoDialogFragment vaccinationPigInfoDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = vaccinationPigInfoDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VaccinationPigInfoDialogFragment vaccinationPigInfoDialogFragment = this.fragment;
                Pig pig = ((PigDetailViewModel) vaccinationPigInfoDialogFragment.vaccinationViewModel.getValue()).pig.getValue();
                // The pig may not be loaded yet, in which case the message path is taken just as
                // for a pig without an ear tag.
                String earTag = pig != null ? pig.getEarTag() : null;
                if (earTag != null) {
                    Bundle tagNumberDialog = new Bundle();
                    tagNumberDialog.putString("nl.leeo.extra.TAG_NUMBER", earTag);
                    TagNumberDialog locatePigDialogFragment = new TagNumberDialog();
                    locatePigDialogFragment.setArguments(tagNumberDialog);
                    // Shown on the activity's fragment manager rather than this dialog's child
                    // manager, under the tag LocatePigDialog.
                    locatePigDialogFragment.show(vaccinationPigInfoDialogFragment.requireActivity().getSupportFragmentManager(), "LocatePigDialog");
                } else {
                    DialogUtils.showMessage(vaccinationPigInfoDialogFragment.requireContext(), R.string.msg_no_location);
                }
                break;
            default:
                VaccinationPigInfoDialogFragment vaccinationPigInfoDialogFragment2 = this.fragment;
                NavController navController = FragmentScope.findNavController(vaccinationPigInfoDialogFragment2);
                // fromBundle throws if pigId is missing or null, so this path needs the dialog to
                // have been opened with that argument.
                VaccinationPigInfoDialogFragmentArgs vaccinationpiginfodialogfragment2 = VaccinationPigInfoDialogFragmentArgs.fromBundle(vaccinationPigInfoDialogFragment2.requireArguments());
                Intrinsics.checkNotNullExpressionValue(vaccinationpiginfodialogfragment2, "fromBundle(...)");
                navController.navigate(new VaccinateAction(vaccinationpiginfodialogfragment2.getPigId()));

                // Navigation is issued before dismissing; getDialog is null when the fragment is
                // not showing as a dialog, and then nothing is dismissed.
                Dialog dialog = vaccinationPigInfoDialogFragment2.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }

                break;
        }
    }
}
