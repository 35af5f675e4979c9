/*
 * Handles clicks for several controls of the login credentials screen, with mode picking the
 * action: 0 empties both input fields, 1 hands the loginWithSso id and the NavController to
 * e0_2.s, 2 asks LoginActivity to open password reset, 3 nulls the scan view model's values before
 * handing the changeCompany id to e0_2.s, and any other value submits a login. The login path
 * reads the username and company code from the scan view model and the password from inputField.
 * It then starts a LoginTask, or reports what is missing.
 */
package app.ui2;

import kotlin.text.StringsKt;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.e0_2;

import app.cache.holder.DialogUtils;
import eu.renrinex.android.LoginActivity;
import eu.renrinex.android.fragment.LoginCredentialsFragment;
import io.sentry.android.core.SentryLogcatAdapter;
import eu.renrinex.android.R;

public final class LoginClickListener2 implements View.OnClickListener {

   public final int mode;
   public final LoginCredentialsFragment fragment;

   public LoginClickListener2(LoginCredentialsFragment fragment, int mode) {

      this.mode = mode;
      this.fragment = fragment;
   }

   @Override // android.view.View.OnClickListener
   public final void onClick(View view) {

      switch (mode) {

         case 0:

            LoginCredentialsFragment fragment = this.fragment;

            fragment.binding.secondInputField.setText(null);
            fragment.binding.inputField.setText(null);

            break;

         case 1:

            LoginCredentialsFragment fragment2 = this.fragment;

            fragment2.getClass();

            // The clicked view is disabled first, so further taps on it are ignored after this
            // one.
            view.setEnabled(false);

            e0_2.s(R.id.loginWithSso, androidx.navigation.fragment.FragmentKt.findNavController(fragment2));

            break;

         case 2:

            ((LoginActivity) this.fragment.requireActivity()).openPasswordReset();

            break;

         case 3:

            LoginCredentialsFragment fragment3 = this.fragment;

            // Nulling all four values means the next screen starts with no company code or
            // username left from this one, since the login path reads both back from these fields.
            fragment3.getScanViewModel().dataLiveData.setValue(null);
            fragment3.getScanViewModel().statusLiveData.setValue(null);
            fragment3.getScanViewModel().eventLiveData.setValue(null);
            fragment3.getScanViewModel().postResult(null);

            e0_2.s(R.id.changeCompany, androidx.navigation.fragment.FragmentKt.findNavController(fragment3));

            break;

         default:

            LoginCredentialsFragment fragment4 = this.fragment;

            fragment4.getClass();

            // Disabled so the same login cannot be submitted twice; the blank-input branch below
            // re-enables confirmButton.
            view.setEnabled(false);

            String username = fragment4.getScanViewModel().eventLiveData.getValue();
            String password = ((TextView) fragment4.binding.inputField).getText().toString();

            boolean keepSignedIn = fragment4.getScanViewModel().loadingState.get();

            // Both username and password must be non-blank; for example a blank password skips the
            // company code check and goes straight to re-enabling confirmButton and showing the
            // error.
            if (!app.farm.util.StringUtils.isBlank(username) && !app.farm.util.StringUtils.isBlank(password)) {

               String companyLoginCode = fragment4.getScanViewModel().dataLiveData.getValue();

               // Without a company code no login can start, so the problem is logged, an error
               // dialog is shown and the back stack is popped.
               if (app.farm.util.StringUtils.isBlank(companyLoginCode)) {

                  SentryLogcatAdapter.e("CredLogin", "ViewModel has no companyLoginCode");

                  DialogUtils.showError(fragment4.getContext(), R.string.dispatching_click);

                  androidx.navigation.fragment.FragmentKt.findNavController(fragment4).popBackStack();

               } else {

                  new LoginTask(fragment4, companyLoginCode, username, password, keepSignedIn).execute();
               }

            } else {

               fragment4.binding.confirmButton.setEnabled(true);

               DialogUtils.showErrorFor(fragment4.getContext(), R.string.login_click_2, 2000, null);
            }

            break;
      }
   }
}
