package app.api.action;

import app.model.ApiToken;

import java.io.IOException;

/**
 * The token is expired and cannot be renewed (no refresh token, or the server refused it); a new
 * login is needed.
 */
public final class TokenExpiredException extends IOException {
    public final ApiToken apiToken;

    public TokenExpiredException(ApiToken apiToken, Throwable cause) {
        super("API token expired", cause);
        this.apiToken = apiToken;
    }
}
