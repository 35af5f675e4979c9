package eu.renrinex.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import app.api.BaseApiRequest;
import app.model.UserRecord;
import app.pigs.ScanViewModel;
import app.ui4.PenReminderKind;
import auth.sso.SsoSettingsStore;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.LoginActivity;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import okhttp3.HttpUrl;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Job 3: a company with forced SSO logs in through its identity provider; the token it hands back becomes the session. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class SsoLoginTest {
    private FarmServer server;
    private LoginActivity login;
    private WebView webView;
    /**
     * The provider page's URL as the WebView loaded it. Its redirect_to parameter is where
     * idpRedirects sends the browser back.
     */
    private HttpUrl idpPage;

    /** The company step: the company's settings (sso_url) send the login on to the identity provider's page. */
    @Before
    public void openIdentityProvider() throws Exception {
        server = FarmServer.start();
        BaseApiRequest.baseUrl = HttpUrl.parse(server.url());
        server.seedUser("north", "anna", "secret");
        // force_usage true is what makes the company step go to the SSO screen rather than to a
        // password form.
        server.seedAuthenticationSettings("north", new JSONObject().put("type", "saml").put("idp_name", "North IdP")
                .put("sso_url", "https://idp.example/north/login").put("force_usage", true));
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The company name goes in through the view model's live data, not through typing into a
        // field.
        login.getViewModel(ScanViewModel.class).dataLiveData.setValue("north");
        ((LoginCompanyNameFragment) current()).binding.tertiaryButton.performClick();
        // The settings lookup runs in the background, so the test waits for the SSO fragment
        // rather than checking at once.
        waitFor(() -> current() instanceof LoginWithSSOFragment);
        webView = ((LoginWithSSOFragment) current()).binding.webView;
        // Robolectric's WebView shadow records the last URL loaded. It is parsed so that its host
        // and parameters can be checked.
        idpPage = HttpUrl.parse(shadowOf(webView).getLastLoadedUrl());
        assertEquals("idp.example", idpPage.host());
        assertEquals("token", idpPage.queryParameter("grant_type"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theIdpTokenIsExchangedForASessionAndTheLoginCompletes() throws Exception {
        String idpToken = server.ssoToken("north", "anna");
        // true means the app's client handled the redirect itself instead of letting the WebView
        // load it.
        assertTrue(idpRedirects("?token=" + idpToken));
        // The login closes itself once the session is stored, so isFinishing marks the end of the
        // exchange.
        waitFor(login::isFinishing);

        assertTrue(PenReminderKind.session.isLoggedIn(login));
        UserRecord user = PenReminderKind.session.getCurrentUser(login);
        assertEquals("north", user.getValue("companyName"));
        List<FarmServer.Request> requests = server.requests();
        // The exchange is expected to be the last request the server saw.
        FarmServer.Request exchange = requests.get(requests.size() - 1);
        assertEquals("POST /api/private/v2/tokens", exchange.method + " " + exchange.path);
        // The provider token is sent as the bearer credential, and the session comes from the
        // reply.
        assertEquals("Bearer " + idpToken, exchange.authorization);
        assertEquals(200, exchange.status);
        // the next login offers the same identity provider
        assertEquals("https://idp.example/north/login", new SsoSettingsStore(login).loadSettings().ssoUrl);
    }

    @Test
    public void aRefusalAtTheIdpAsksForNoTokenAndGoesBack() throws Exception {
        // The request count before the redirect, to show that a refusal makes no call to the
        // server.
        int before = server.requests().size();
        assertTrue(idpRedirects("?error=access_denied&error_description=Not+allowed"));
        // A refusal sends the login back to the company step.
        waitFor(() -> current() instanceof LoginCompanyNameFragment);

        assertEquals(before, server.requests().size());
        assertFalse(PenReminderKind.session.isLoggedIn(login));
    }

    /** The identity provider sends the browser back to redirect_to; the WebView asks the app's client about it. */
    private boolean idpRedirects(String query) {
        // Returns the client's answer for redirect_to with the given query appended.
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, idpPage.queryParameter("redirect_to") + query);
    }

    private Fragment current() {
        // The nav host is taken to be the first fragment in the activity's manager; the cast fails
        // otherwise.
        NavHostFragment host = (NavHostFragment) login.getSupportFragmentManager().getFragments().get(0);
        // The primary navigation fragment is the nav host's current destination.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Lets the login's background tasks run until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 passes. Each moves the main looper's clock 50 ms and sleeps 20 ms of real
        // time so background threads can progress, so up to 10 s of looper time.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Fails the test if the condition never held within the passes.
        assertTrue(condition.getAsBoolean());
    }
}
