package session;

import java.util.UUID;

/**
 * Identifies the running app session, e.g. to give a support export its own working directory.
 */
public final class Sessions {
    private static String sessionId;

    private Sessions() {
    }

    /** The id of this process's session, made on first use and the same for every later call. */
    public static synchronized String sessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }
}
