/*
 * Routes clicks on the birth registration screen to one of four actions, chosen by the kind value
 * given at construction, so one listener class serves several buttons. Kinds 0 to 2 delegate to
 * the fragment. Any other kind saves the record through the view model and then navigates to the
 * birth list.
 */
package app.ui2;

import android.view.View;

import androidx.lifecycle.e0_2;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.BirthRegistrationFragment;

import app.databinding.text.FragmentScope;
import app.pigs.BirthRegistrationViewModel;

public final class BirthRegistrationClickListener implements View.OnClickListener {
    public final int kind;
    public final BirthRegistrationFragment fragment;

    public BirthRegistrationClickListener(BirthRegistrationFragment birthRegistrationFragment, int i) {
        this.kind = i;
        this.fragment = birthRegistrationFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 navigates to the patient list only when checkPatientSelected returns
                // true; otherwise the click does nothing.
                if (this.fragment.checkPatientSelected()) {
                    e0_2.s(R.id.action_birthRegistrationFragment_to_patientsFragment, FragmentScope.findNavController(this.fragment));
                    return;
                }
                return;
            case 1:
                // Kinds 1 and 2 differ only in the flag passed to confirmRegistration.
                this.fragment.confirmRegistration(false);
                return;
            case 2:
                this.fragment.confirmRegistration(true);
                return;
            default:
                BirthRegistrationFragment birthRegistrationFragment = this.fragment;
                // Sync is triggered only when saveBirthRecord reports true, but navigation to the
                // birth list happens in either case.
                if (((BirthRegistrationViewModel) birthRegistrationFragment.getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class))).saveBirthRecord()) {
                    birthRegistrationFragment.triggerSync(false);
                }
                e0_2.s(R.id.action_birthRegistrationFragment_to_birthListFragment, FragmentScope.findNavController(birthRegistrationFragment));
                return;
        }
    }
}
