package eu.renrinex.android;

import android.view.View;
import androidx.lifecycle.e0_2;
import app.api.action.ApiActions;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.PigGroup;
import app.sync.action.PigGroupUpdateAction;
import app.ui2.NameEntryFragment;
import app.ui4.PenReminderKind;
import java.util.HashMap;
import org.json.JSONObject;

/**
 * Saves the edited pig group: queues an update of a group that has or will get a sync id, or else creates it, then closes the screen.
 */
public final class ChangeGroupClickListener implements View.OnClickListener {
    public final PigGroupEditActivity target;

    public ChangeGroupClickListener(PigGroupEditActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        int unusedZero = PigGroupEditActivity.unusedZero;
        PigGroupEditActivity pigGroupEditActivity = (PigGroupEditActivity) target;
        // getOrCreateGroup may return null, and then the click does nothing.
        NameEntryFragment nameEntry = (NameEntryFragment) pigGroupEditActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The name stored before this save: getOrCreateGroup saves, which clears the group's changed values.
        PigGroup stored = nameEntry.getPigGroup();
        String storedName = stored == null ? null : stored.getName();
        PigGroup pigGroup = nameEntry.getOrCreateGroup();
        if (pigGroup != null) {
            HashMap actionHandlers = ApiActions.handlers;
            AppHelper.ensureInitialized(pigGroupEditActivity);
            // A group that has (or will get) a sync id is queued an update, after a still
            // pending create, instead of creating the group again.
            if (ApiActions.ensureSyncId(pigGroup, "leeo/v2/createPigGroup")) {
                AppHelper.ensureInitialized(pigGroupEditActivity);
                ApiToken apiToken = PenReminderKind.session.getApiToken(pigGroupEditActivity);
                int type = PigGroupUpdateAction.TYPE;
                ApiAction updateAction = e0_2.f("type", "leeo/v2/updatePigGroup", apiToken);
                DatabaseSession openSession = DatabaseManager.openSession();
                // The action is saved and queued in one transaction. Without
                // setTransactionSuccessful, ending it rolls both back, and the finally
                // block always ends and releases the session.
                try {
                    openSession.getDatabase().beginTransaction();
                    JSONObject jSONObject = new JSONObject();
                    // Only a changed name is sent. Otherwise pig_group is an empty object:
                    // {"pig_group":{}}.
                    if (!JsonHelpers.areEqual(storedName, pigGroup.getName())) {
                        JsonHelpers.putValue(jSONObject, "name", pigGroup.getName());
                    }
                    JSONObject jSONObject2 = new JSONObject();
                    JsonHelpers.putValue(jSONObject2, "pig_group", jSONObject);
                    updateAction.setValue(jSONObject2.toString(), "data");
                    updateAction.setStatus("pending");
                    updateAction.saveOrThrow();
                    updateAction.queueForDependent("leeo/v2/createPigGroup", pigGroup, null);
                    openSession.getDatabase().setTransactionSuccessful();
                } finally {
                    openSession.endTransaction();
                    openSession.release(false);
                }
            } else {
                ApiActions.createPigGroup(pigGroupEditActivity, pigGroup);
            }
            // Both branches hide the progress indicator and close the screen.
            pigGroupEditActivity.setProgressVisible(false);
            pigGroupEditActivity.finish();
            return;
        }
        return;
    }
}
