/*
 * Finishes a vaccination session on the server with a POST to a URL built from /api/v2,
 * vaccination_sessions, the session's sync id and finish. If the action is cancelled, the local
 * session's finishedAt is reset to null. VaccinationSessionRecord dependencies stop in
 * handleDependency, while other types reach the superclass.
 */
package app.sync.action;

import android.content.Context;

import app.ui4.ClientUtils;
import app.db.Model;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.SyncedEntity;
import app.model.VaccinationSessionRecord;

import okhttp3.HttpUrl;

public final class PostVaccinationSessionAction extends SyncAction {
    @Override
    public final void cancel(ApiAction apiAction) {
        super.cancel(apiAction);
        // The fresh record gets only the session's _id before finishedAt is saved as null; nothing
        // is loaded from the database first.
        Model vaccinationSessionRecord = new VaccinationSessionRecord();
        Long associationId = apiAction.getAssociationId("VaccinationSession");
        // With no local session id there is no record to reset, so only the superclass cancel
        // runs.
        if (associationId != null) {
            // Mark the session as unfinished again
            vaccinationSessionRecord.setValue(associationId, "_id");
            vaccinationSessionRecord.saveAttribute(null, "finishedAt");
        }
    }

    @Override
    public final CharSequence getMessage(Context context, int n) {
        return context.getResources().getQuantityString(2131755031, n, new Object[]{n});
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        String associationSyncId = apiAction.getAssociationSyncId("VaccinationSession", false, null, "vaccinationSessions");
        if (associationSyncId != null) {
            return ClientUtils.createRequest("/api/v2", "vaccination_sessions", associationSyncId, "finish");
        }
        // Thrown when the session has no sync id; there is no checkPrerequisites override here to
        // catch this case earlier.
        throw new IllegalStateException("Trying to communicate vaccination session without sync id!");
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        if (syncedEntity instanceof VaccinationSessionRecord) {
        } else {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
        }
    }
}
