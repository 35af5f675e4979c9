/*
 * Handles the two buttons of a EULA screen: kind 0 accepts the shown EULA, and any other kind
 * postpones it. Accepting queues an accept_eula API action stamped with the current time, starts a
 * sync, marks the EULA accepted locally and calls showEulaFragment on the host. Postponing works
 * out the hours to wait, keeps a per-user, per-EULA deadline in shared preferences, shows the
 * hours in a toast, then records the EULA's sync id on the host before calling showEulaFragment.
 * Both paths treat any ActionMarker3 host as an EulaActivity.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.db.EntityNotFoundException;
import app.db.Model;
import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.Eula;
import app.ui4.PenReminderKind;

import eu.renrinex.android.activity.EulaActivity;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import eu.renrinex.android.R;

public final class EulaClickListener implements View.OnClickListener {
    public final int kind;
    public final EulaFragment fragment;
    public final Eula eula;

    public EulaClickListener(EulaFragment webViewFragment, Eula eula, int i2) {
        this.kind = i2;
        this.fragment = webViewFragment;
        this.eula = eula;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Eula eula = this.eula;
        EulaFragment webViewFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // Disabled for the length of the accept path; a ViewEnabler for this view is
                // posted 500 ms later at the end.
                view.setEnabled(false);
                Context context = webViewFragment.requireContext();
                com.google.android.gms.common.GoogleSignatureVerifier.getInstance(context);
                ApiToken apiToken = PenReminderKind.session.currentToken(context);
                JSONObject jSONObject = new JSONObject();
                // Builds the body {"eula": {"accepted_at": <now>}} that goes into the action.
                JsonHelpers.putValue(jSONObject, "accepted_at", JsonHelpers.clock.now());
                JSONObject jSONObject2 = new JSONObject();
                JsonHelpers.putObject(jSONObject2, "eula", jSONObject);
                ApiAction apiAction = androidx.lifecycle.e0_2.f("type", "leeo/v2/accept_eula", apiToken);
                androidx.lifecycle.e0_2.w(jSONObject2, apiAction, "data");
                apiAction.submit(eula, null);
                // The sync is started before the local flag is saved. A missing EULA row is
                // swallowed, so the API action stays queued even when the entity is gone.
                webViewFragment.triggerSync(false);
                try {
                    eula.saveAttribute(Boolean.TRUE, "accepted");
                } catch (EntityNotFoundException unused) {
                }
                // When the activity is not an ActionMarker3, no further EULA fragment is shown.
                androidx.fragment.app.FragmentActivity activity = webViewFragment.getActivity();
                if (!(activity instanceof ActionMarker3)) {
                    activity = null;
                }
                ActionMarker3 host = (ActionMarker3) activity;
                if (host != null) {
                    // Any ActionMarker3 host that is not an EulaActivity would throw
                    // ClassCastException here.
                    EulaActivity eulaActivity = (EulaActivity) host;
                    eulaActivity.showEulaFragment();
                }
                view.postDelayed(new ViewEnabler(view, 0), 500L);
                break;
            default:
                Model user = PenReminderKind.session.getCurrentUser(webViewFragment.requireContext());
                // When getCurrentUser returns null, the click does nothing: no toast, no postponed
                // id and no next fragment.
                if (user != null) {
                    Context userContext = webViewFragment.requireContext();
                    Number id = user.getId();
                    Intrinsics.checkNotNullExpressionValue(id, "id(...)");
                    long userId = id.longValue();
                    int postponements = AppHelper.postponementCount(eula);
                    int hours;
                    // With no earlier postponements, hours stays 0, no deadline is written and no
                    // toast appears.
                    if (postponements > 0) {
                        SharedPreferences sharedPreferences = userContext.getSharedPreferences("eu.renrinex.eula", 0);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                        String str = "postponement/" + userId + "/" + eula.getSyncId();
                        long hoursLeft = 0;
                        // A missing key leaves hoursLeft at 0, which falls outside 5..23 and
                        // forces a new deadline below.
                        if (sharedPreferences.contains(str)) {
                            hoursLeft = TimeUnit.MILLISECONDS.toHours(sharedPreferences.getLong(str, 0L) - JsonHelpers.clock.currentMillis());
                        }
                        // A stored deadline 5 to 23 whole hours ahead is reused without writing.
                        // For example, a deadline 10.5 h ahead truncates to 10, and the toast says
                        // 10. A deadline that has passed, is close, or is 24 h or more ahead is
                        // replaced.
                        if (5 <= hoursLeft && hoursLeft < 24) {
                            hours = (int) hoursLeft;
                        } else {
                            // A count above 2 gives 24 hours, and a count of 1 or 2 gives 6. For
                            // example, count 1 saves a deadline 6 h from now that is cut to the
                            // hour.
                            hours = postponements > 2 ? 24 : 6;
                            Date postponeUntil = JsonHelpers.fromNow(hours, 11);
                            // rounded down to the full hour
                            Date date = new Date((postponeUntil.getTime() / 3600000) * 3600000);
                            SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                            editorEdit.putLong(str, date.getTime());
                            editorEdit.apply();
                        }
                    } else {
                        hours = 0;
                    }
                    // Reused deadlines shorter than 5 hours never reach here, because they are
                    // replaced above, so any toast shows at least 5.
                    if (hours > 0) {
                        Toast.makeText(webViewFragment.requireContext(), webViewFragment.getResources().getQuantityString(R.plurals.eula_click, hours, Integer.valueOf(hours)), 1).show();
                    }
                    androidx.fragment.app.FragmentActivity activity2 = webViewFragment.getActivity();
                    if (!(activity2 instanceof ActionMarker3)) {
                        activity2 = null;
                    }
                    ActionMarker3 host2 = (ActionMarker3) activity2;
                    if (host2 != null) {
                        EulaActivity eulaActivity2 = (EulaActivity) host2;
                        // The id is added before showEulaFragment runs, so the list already holds
                        // this EULA when the activity builds the next fragment.
                        eulaActivity2.postponedIds.add(eula.getSyncId());
                        eulaActivity2.showEulaFragment();
                    }
                }
                break;
        }
    }
}
