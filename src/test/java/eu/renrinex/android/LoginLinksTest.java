/*
 * Opens the login screen under Robolectric and follows the two links on its company-name step. The
 * submit button leads to the sign-up screen, whose button starts a mail intent; the secondary
 * button leads to a web page. Each started intent is read from the activity's shadow rather than
 * launched, and the sign-up screen is built from the captured intent.
 */
package eu.renrinex.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;
import app.api.BaseApiRequest;
import app.ui.binding.ButtonLabelBinding;
import eu.renrinex.android.fragment.LoginCompanyNameFragment;
import okhttp3.HttpUrl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 5: from the login screen, requesting an account writes an e-mail and a forgotten password opens the reset page. */
@RunWith(AppTestRunner.class)
public class LoginLinksTest {

    @Test
    public void signUpWritesAnEmailAndPasswordResetOpensTheAccountSite() {
        // The API base URL is fixed before the screen is built; the reset address asserted at the
        // end is checked against this setting.
        BaseApiRequest.baseUrl = HttpUrl.parse("https://api.prod.example");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The nav host is the activity's first fragment; its primary child is the current step,
        // the company-name form.
        NavHostFragment host = (NavHostFragment) login.getSupportFragmentManager().getFragments().get(0);
        LoginCompanyNameFragment companyStep = (LoginCompanyNameFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        companyStep.binding.submitButton.performClick();
        Intent signUp = shadowOf(login).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        SignUpActivity signUpActivity = Robolectric.buildActivity(SignUpActivity.class, signUp).setup().get();
        // The sign-up layout's text1 view belongs to a ButtonLabelBinding; findBinding recovers
        // that binding to reach its button.
        ButtonLabelBinding binding = DataBindingUtil.findBinding(signUpActivity.findViewById(android.R.id.text1));
        binding.button.performClick();
        Intent mail = shadowOf(signUpActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The subject must equal the app's string with that resource id.
        assertEquals(signUpActivity.getString(2131888337), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        companyStep.binding.secondaryButton.performClick();
        Intent reset = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, reset.getAction());
        assertEquals("https://my.example/auth/password/new", reset.getDataString());
    }
}
