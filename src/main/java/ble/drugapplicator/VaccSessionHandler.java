/*
 * Handles "VaccSession#id#shots#rinses" replies, the applicator's running counters. It keeps
 * device.session and the totals in step, asks for the session date the first time an id is seen,
 * and broadcasts either DRUG_APPLIED with the number of new shots or COUNTERS_CHANGED.
 */
package ble.drugapplicator;

import parser.PatternParser;

import android.content.Context;
import android.content.Intent;

import app.bluetooth.NoOpOperation;

import device.session.DeviceSessionManager;
import kotlin.text.Regex;
import kotlin.text.MatchResult;

public final class VaccSessionHandler extends PatternParser {
    public VaccSessionHandler(IdalDevice device, boolean emitOnFirst) {
        super(new Regex("^VaccSession#(\\d+)#(\\d+)#(\\d+)$"));
        this.device = device;
        this.emitOnFirst = emitOnFirst;
    }

    public final IdalDevice device;
    public final boolean emitOnFirst;

    @Override
    public final void onMatch(MatchResult match) {
        int sessionId = Integer.parseInt(match.getGroupValues().get(1));
        int shotCount = Integer.parseInt(match.getGroupValues().get(2));
        int rinseCount = Integer.parseInt(match.getGroupValues().get(3));

        // Both values come from the stored session only when it has the same id. For a new id they
        // stay null, which marks a first sighting.
        Integer previousShotCount = device.session != null && device.session.sessionId == sessionId ? device.session.shotCount : null;
        org.threeten.bp.LocalDate sessionCreatedOn = device.session != null && device.session.sessionId == sessionId ? device.session.createdOn : null;

        // The shot delta since the last reply is added to every total that is already known. Null
        // totals stay null.
        if (device.session != null && sessionId == device.session.sessionId && device.lastShotCount != null) {
            int counterDiff = shotCount - device.lastShotCount;
            device.totalShots = device.totalShots != null ? device.totalShots + counterDiff : null;
            device.totalRinses = device.totalRinses != null ? device.totalRinses + counterDiff : null;
            device.totalRestarts = device.totalRestarts != null ? device.totalRestarts + counterDiff : null;
            device.totalCounterH = device.totalCounterH != null ? device.totalCounterH + counterDiff : null;
        }
        // A new id gets createdOn null here, which the branch below uses to request the session
        // details.
        device.session = new SessionInfo(sessionId, sessionCreatedOn, shotCount, rinseCount);
        device.lastShotCount = shotCount;

        if (sessionCreatedOn == null) {
            var service = device.getIdalService();
            // The SessionCommand reply fills createdOn through SessionInfoHandler, because the
            // session id now stored matches.
            if (service != null)
                device.enqueueCommands(new SessionCommand(device, service, sessionId, null), new NoOpOperation());
        } else {
            Context context = device.appContext.get();
            if (context != null) DeviceSessionManager.updateSession(context, device);
        }

        androidx.localbroadcastmanager.content.LocalBroadcastManager broadcaster = device.broadcaster;
        // A first sighting counts as one shot only when emitOnFirst is set. Otherwise the amount
        // is the rise, so 10 then 13 gives 3.
        if (previousShotCount == null && emitOnFirst || previousShotCount != null && shotCount > previousShotCount) {
            Intent intent = new Intent("nl.leeo.drug_applicator.action.DRUG_APPLIED");
            intent.putExtra("nl.leeo.drug_applicator.extra.AMOUNT_OF_SHOTS", previousShotCount != null ? shotCount - previousShotCount : 1);
            String serial = device.deviceInfo.serial;
            if (serial != null) intent.putExtra("nl.leeo.idal.extra.DEVICE_SERIAL", serial);
            intent.putExtra("nl.leeo.idal.extra.SESSION_ID", sessionId);
            intent.putExtra("nl.leeo.idal.extra.SESSION_SHOT_COUNT", shotCount);
            intent.putExtra("nl.leeo.idal.extra.SESSION_RINSE_COUNT", rinseCount);
            broadcaster.sendBroadcast(intent);
        } else if (previousShotCount == null || shotCount != previousShotCount) {
            broadcaster.sendBroadcast(new Intent("nl.leeo.idal.action.COUNTERS_CHANGED"));
        }
    }
}
