package app.errors;

import java.io.IOException;
import java.util.List;
import java.util.TreeMap;

/**
 * The server answered with a status outside 2xx. Carries the status, the response headers (by
 * name, case-insensitive, as okhttp's Headers.toMultimap gives them) and the error text of the
 * body, so callers can react to 401/403/404 and to the API-Cancel-Action header.
 */
public class ApiException extends IOException {
    public final int statusCode;
    public final int status;
    public final int code;
    public final String errorMessage;
    public final String message;
    public final TreeMap<String, List<String>> headers;

    public ApiException(int statusCode, String errorMessage, TreeMap<String, List<String>> headers) {
        super("HTTP " + statusCode + (errorMessage == null ? "" : ": " + errorMessage));
        this.statusCode = statusCode;
        this.status = statusCode;
        this.code = statusCode;
        this.errorMessage = errorMessage;
        this.message = errorMessage;
        this.headers = headers;
    }
}
