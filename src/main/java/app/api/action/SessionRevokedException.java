package app.api.action;

import app.model.ApiToken;

/**
 * The server no longer knows this device's session; local data and the session were cleared.
 */
public final class SessionRevokedException extends RuntimeException {
    public final ApiToken apiToken;

    public SessionRevokedException(ApiToken apiToken) {
        super("Session was revoked from the server");
        this.apiToken = apiToken;
    }
}
