package network;

import java.io.IOException;
import java.util.Map;

/**
 * A response whose status is not successful: its code, status message and headers, and the start of
 * the error body once the downloader has read it.
 */
public class HttpError extends IOException {
    public final int code;
    public final String statusMessage;
    public final Map headers;
    public String body;

    public HttpError(int code, String statusMessage, Map headers) {
        super("HTTP " + code + " " + statusMessage);
        this.code = code;
        this.statusMessage = statusMessage;
        this.headers = headers;
    }
}
