package app.sync;

import java.util.Date;

import okhttp3.HttpUrl;

import org.threeten.bp.Instant;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Paging options of a sync download: the page token of a following page, else the newest stored
 * sync version (updated_since), else active_only for a first download. The sync tasks set at most
 * one of them.
 */
public final class PageQuery {
    public String pageToken;
    public Date updatedSince;
    public Boolean activeOnly;

    /**
     * Adds each parameter whose field is set. activeOnly is sent as "true" or "false".
     */
    public void applyTo(HttpUrl.Builder url) {
        if (pageToken != null) {
            url.addQueryParameter("page_token", pageToken);
        }
        if (updatedSince != null) {
            url.addQueryParameter("updated_since", DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(updatedSince.getTime())));
        }
        if (activeOnly != null) {
            url.addQueryParameter("active_only", activeOnly.toString());
        }
    }
}
