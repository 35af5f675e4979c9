package app.api.action;

import app.model.ApiToken;

import java.io.IOException;

/**
 * Renewing the token failed with an error reply other than a refusal of the token.
 */
public final class TokenRefreshException extends IOException {
    public final ApiToken apiToken;

    public TokenRefreshException(ApiToken apiToken, Throwable cause) {
        super("Refreshing API token failed", cause);
        this.apiToken = apiToken;
    }
}
