/*
 * Looks up a transport recipient by ear tag through the API and stores it locally. execute
 * refreshes an expired token, opens a database session and searches the company with the token and
 * ear tag. It then upserts the result into a new TransportRecipient. A 404 from the search returns
 * null, and any other failure is logged and rethrown. The session is released before each return
 * and before the rethrow.
 */
package app.ui2;

import java.io.IOException;
import android.content.Context;

import app.api.Company;
import app.api.action.SessionGuard;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.model.ApiToken;
import app.model.TransportRecipient;
import app.errors.ApiException;
import app.sync.TransportRecipientSync;
import app.ui4.ApiCallable;
import io.sentry.android.core.SentryLogcatAdapter;

import org.json.JSONException;

public final class RecipientSyncTask extends ApiCallable {
    /**
     * The search key passed to Company.searchCompany; its format is not checked here.
     */
    public final String earTag;

    public RecipientSyncTask(Context context, String earTag, CustomerLocationCallback success, CustomerLocationCallback error) {
        super(context, success, error);
        this.earTag = earTag;
    }

    @Override
    public final Object execute(ApiToken token) throws IOException, JSONException {
        Object recipientWriter = TransportRecipientSync.transportRecipientWriter;
        Context context = (Context) this.contextRef.get();
        String earTag = this.earTag;

        // The token is refreshed before its value is read for the search below.
        if (token.isExpired()) {
            SessionGuard.refresh(token);
        }
        DatabaseSession session = DatabaseManager.openSession();

        TransportRecipient transportRecipient;
        Company company;

        try {
            company = Company.searchCompany(token.getToken(), earTag);
        } catch (Exception e) {
            // A missing recipient is not an error
            if (e instanceof ApiException && ((ApiException) e).statusCode == 404) {
                transportRecipient = null;
                session.release(false);
                return (Object) transportRecipient;
            }

            // Logged under the Sync.TransportRcpts tag, then rethrown after the session is
            // released, so the caller sees the original exception.
            SentryLogcatAdapter.e("Sync.TransportRcpts", "Getting recipient failed", e);
            session.release(false);
            throw e;
        }

        // The company is written through upsertTransportRecipient with a new TransportRecipient
        // instance, and whatever that returns becomes the result.
        transportRecipient = TransportRecipientSync.upsertTransportRecipient(session, company, new TransportRecipient(), token);
        session.release(false);
        return (Object) transportRecipient;
    }
}
