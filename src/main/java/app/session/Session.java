package app.session;

import android.content.Context;

import app.ui4.PenReminderKind;

/**
 * The signed-in session as the transport screens ask it: a transporter's session is restricted
 * (a transporter must always pick a recipient).
 */
public final class Session {
    public static final Session instance = new Session();

    private Session() {
    }

    public boolean isRestricted(Context context) {
        return PenReminderKind.session.isCurrentUserFlagged(context);
    }
}
