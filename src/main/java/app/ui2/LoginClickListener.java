/*
 * Handles the clicks of the company-name login screen through one listener, with the index picking
 * the action. Index 0 opens sign-up, 1 asks the hosting LoginActivity to open password reset, and
 * any other value submits the company name. Submission reads the name from the fragment's
 * ScanViewModel and either starts a CompanyLookupTask or, for a blank name, re-enables the
 * tertiary button and shows a timed message.
 */
package app.ui2;

import app.cache.holder.DialogUtils;

import android.content.Intent;
import android.view.View;

import app.farm.util.StringUtils;
import app.pigs.ScanViewModel;
import eu.renrinex.android.LoginActivity;
import eu.renrinex.android.SignUpActivity;
import eu.renrinex.android.fragment.LoginCompanyNameFragment;
import kotlin.jvm.internal.Reflection;
import eu.renrinex.android.R;

public final class LoginClickListener implements View.OnClickListener {
   public final int index;
   public final LoginCompanyNameFragment fragment;

   public LoginClickListener(LoginCompanyNameFragment fragment, int index) {
      this.index = index;
      LoginCompanyNameFragment target;
      // Every branch stores the same fragment, so the index only matters in onClick.
      switch (index) {
         case 0:
            target = fragment;
            break;
         case 1:
            target = fragment;
            break;
         default:
            target = fragment;
      }

      this.fragment = target;
   }

   @Override
   public final void onClick(View v) {
      Intent intent;
      switch (this.index) {
         case 0:
            androidx.fragment.app.Fragment host = this.fragment;
            intent = new Intent(host.getContext(), SignUpActivity.class);
            host.startActivity(intent);
            return;
         case 1:
            ((LoginActivity)this.fragment.requireActivity()).openPasswordReset();
            return;
         default:
            LoginCompanyNameFragment companyFragment = this.fragment;
            // Disabled before the name check so a second tap cannot start another lookup; only the
            // blank-name branch re-enables a button here.
            v.setEnabled(false);
            // The model comes from the fragment's own provider, so it holds whatever name the
            // fragment stored there.
            ScanViewModel viewModel = (ScanViewModel)companyFragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(ScanViewModel.class));
            String companyName = viewModel.dataLiveData.getValue();
            if (StringUtils.isBlank(companyName)) {
               companyFragment.binding.tertiaryButton.setEnabled(true);
               DialogUtils.showTimedMessage(companyFragment.getContext(), R.string.login_click, 2000, null);
            } else {
               CompanyLookupTask task = new CompanyLookupTask(companyFragment, companyName);
               task.execute();
            }

      }
   }
}
