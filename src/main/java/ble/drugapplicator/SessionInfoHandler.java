/*
 * Handles the "Session#shots#seconds#rinses#restarts" reply to a SessionCommand. It converts the
 * creation time to a date and stores the counts on the device when the session is still current.
 * It then broadcasts SESSION_INFO and informs the listener.
 */
package ble.drugapplicator;

import parser.PatternParser;

import android.content.Context;
import android.content.Intent;

import device.session.DeviceSessionManager;
import device.session.OwnerRef;
import kotlin.text.Regex;
import kotlin.text.MatchResult;

public final class SessionInfoHandler extends PatternParser {
    public SessionInfoHandler(IdalDevice device, int sessionId, OwnerRef listener) {
        super(new Regex("^Session#(\\d+)#(\\d+)#(\\d+)#(\\d+)$"));
        this.device = device;
        this.sessionId = sessionId;
        this.listener = listener;
    }

    public final IdalDevice device;
    public final int sessionId;
    public final OwnerRef listener;

    @Override
    public final void onMatch(MatchResult match) {
        int shotCount = Integer.parseInt(match.getGroupValues().get(1));
        // The device reports seconds since 2000-01-01
        org.threeten.bp.LocalDate createdOn = org.threeten.bp.LocalDateTime.of(2000, 1, 1, 0, 0).plusSeconds(Long.parseLong(match.getGroupValues().get(2))).toLocalDate();
        int rinseCount = Integer.parseInt(match.getGroupValues().get(3));
        int restartCount = Integer.parseInt(match.getGroupValues().get(4));

        // The reply is stored only if the device is still on the requested session, so an answer
        // that comes after a session switch does not overwrite the new one.
        if (device.session != null && sessionId == device.session.sessionId) {
            device.session = new SessionInfo(sessionId, createdOn, shotCount, rinseCount);
            Context context = device.appContext.get();
            if (context != null) DeviceSessionManager.updateSession(context, device);
        }

        // The broadcast and the listener callback happen even when the session was not current.
        var intent = new Intent("nl.leeo.idal.action.SESSION_INFO");
        intent.putExtra("nl.leeo.idal.extra.SESSION_ID", sessionId);
        intent.putExtra("nl.leeo.idal.extra.SESSION_CREATED_ON", org.threeten.bp.format.DateTimeFormatter.ISO_LOCAL_DATE.format(createdOn));
        intent.putExtra("nl.leeo.idal.extra.SESSION_SHOT_COUNT", shotCount);
        intent.putExtra("nl.leeo.idal.extra.SESSION_RINSE_COUNT", rinseCount);
        intent.putExtra("nl.leeo.idal.extra.SESSION_RESTART_COUNT", restartCount);
        device.broadcaster.sendBroadcast(intent);


        if (listener != null)
            listener.owner.setSession(createdOn, shotCount, rinseCount);
    }
}
