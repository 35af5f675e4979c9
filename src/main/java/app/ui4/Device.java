package app.ui4;

import java.util.Date;

import org.threeten.bp.Instant;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Paging state of one event request: the page token of a following page, or else the start of
 * the request, either the newest stored sync version or a default start date.
 */
public final class Device {
    public final int kind;
    public Date since;
    public Date fallbackSince;
    public String pageToken;

    public Device(int kind) {
        this.kind = kind;
    }

    /**
     * Adds each parameter whose field is set: page_token, updated_since (stored sync version) and
     * occurred_from (default start date).
     */
    public final void applyTo(okhttp3.HttpUrl.Builder request) {
        if (pageToken != null) {
            request.addQueryParameter("page_token", pageToken);
        }
        if (since != null) {
            request.addQueryParameter("updated_since", DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(since.getTime())));
        }
        if (fallbackSince != null) {
            request.addQueryParameter("occurred_from", DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(fallbackSince.getTime())));
        }
    }
}
