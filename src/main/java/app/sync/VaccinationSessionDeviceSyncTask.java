/*
 * Downloads vaccination session devices from the paged /api/v2 vaccination_session_devices
 * endpoint and upserts them into local VaccinationSessionDeviceRecord rows by sync id. An item is
 * rewritten only when it is new locally or its stored sync version differs from the server's
 * updatedAt. A device whose vaccination session is not stored locally is skipped with a warning,
 * so it depends on sessions being present first. Paging resumes from the
 * "VaccinationSessionDevice" sync token, which is stored after every page.
 */
package app.sync;

import app.api.ApiModelDecoder;
import app.api.BaseApiRequest;
import app.api.SampleRecord;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.db.DatabaseSession;
import app.ui4.ClientUtils;
import app.model.ApiToken;
import app.model.VaccinationSessionDeviceRecord;
import app.api.PagedResponse;
import app.api.action.SessionGuard;
import app.pig2.DatabaseTables;
import app.farm.util.JsonHelpers;
import app.util.Strings;
import app.cache.holder.SyncResultHolder;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.util.ArrayList;

public final class VaccinationSessionDeviceSyncTask extends BaseSyncTask {
    public static final VaccinationSessionDeviceRecord vaccinationSessionDevices = new VaccinationSessionDeviceRecord();

    @Override
    public final void sync(ApiToken token, DatabaseSession session, SyncResultHolder report, Context context) throws java.io.IOException, org.json.JSONException {
        M_2 progress = new M_2(context, vaccinationSessionDevices);
        String syncToken = getSyncToken(context, "VaccinationSessionDevice");
        // Only a run that starts with no stored token asks for active items only.
        Boolean activeOnly = syncToken == null ? Boolean.TRUE : null;
        String pageToken = null;
        do {
            if (token.isExpired()) {
                SessionGuard.ensureValid(token);
            }
            if (syncToken != null) {
                pageToken = syncToken;
            }
            ApiModelDecoder decoder = SampleRecord.FACTORY;
            SupportMessage authToken = token.getToken();
            okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "vaccination_session_devices");
            if (pageToken != null) {
                request.addQueryParameter("page_token", pageToken);
            }
            if (activeOnly != null) {
                request.addQueryParameter("active_only", activeOnly.toString());
            }
            PagedResponse response = PagedResponse.fetchPage(ClientUtils.toJson(request, authToken), "vaccination_session_devices", SampleRecord.FACTORY);
            progress.b(response);
            for (SampleRecord apiDevice : (ArrayList<SampleRecord>) response.items) {
                VaccinationSessionDeviceRecord device = new VaccinationSessionDeviceRecord();
                findSyncId(device, apiDevice.id, session);
                // For example, a stored version equal to updatedAt skips the item, while a
                // differing version, or a record not yet stored, is rewritten.
                if (!device.isPersisted() || !JsonHelpers.equalsNullSafe(device.getSyncVersion(), apiDevice.updatedAt)) {
                    Long sessionId = findLocalId(DatabaseTables.VACCINATION_SESSIONS, apiDevice.sessionId);
                    // The device is neither saved nor given the new version, so a later sync tries
                    // it again.
                    if (sessionId == null) {
                        report.addWarning(new IllegalStateException(Strings.concat("VaccinationSession ", apiDevice.sessionId, " cannot be found")));
                    } else {
                        device.setValue(sessionId, "vaccinationSessionId");
                        String userSyncId = apiDevice.userId;
                        // An unknown user sync id yields a null local id, which is stored without
                        // a warning.
                        device.setValue(userSyncId != null ? findLocalId(DatabaseTables.USERS, userSyncId) : null, "userId");
                        String userName = apiDevice.userName;
                        if (userName == null) {
                            // Unlike a missing session, a null userName or deviceType throws. It
                            // is not caught here and ends the whole sync run.
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        device.setValue(userName, "userName");
                        String deviceType = apiDevice.deviceType;
                        if (deviceType == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        device.setValue(deviceType, "deviceType");
                        device.setValue(apiDevice.model, "model");
                        device.setValue(apiDevice.serialNumber, "serialNumber");
                        device.setValue(apiDevice.firmwareVersion, "firmwareVersion");
                        Integer administeredShots = apiDevice.administeredShots;
                        // A null administeredShots keeps the locally stored count.
                        if (administeredShots != null) {
                            device.setValue(administeredShots, "administeredShots");
                        }
                        device.setSyncVersion(apiDevice.updatedAt);
                        try {
                            // Save failures are only reported, and the loop continues with the
                            // next item.
                            device.saveOrThrow();
                        } catch (Exception e) {
                            report.addException(e);
                        }
                    }
                }
                progress.d();
            }
            progress.a(response);
            // On the last page the loop ends, but a non-null nextPageToken is still stored below,
            // so the next run resumes from it.
            if (response.isLastPage) {
                syncToken = null;
            } else {
                syncToken = (String) response.nextPageToken;
            }
            String nextPageToken = (String) response.nextPageToken;
            if (nextPageToken != null) {
                setSyncToken(context, "VaccinationSessionDevice", nextPageToken);
            }
        } while (syncToken != null);
    }
}
