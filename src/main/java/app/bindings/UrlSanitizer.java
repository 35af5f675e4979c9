/*
 * Splits a URL into a base of scheme, authority with user info masked, and path, plus the raw
 * query and fragment, returned as a Q2_2 with last argument 3. Input that fails to parse, or an
 * absolute URI that cannot become a URL, gives a Q2_2 of nulls.
 */
package app.bindings;

import java.net.URI;

public abstract class UrlSanitizer {
    // Hides the user info that precedes '@' in an authority
    public static String redactUserInfo(String authority) {
        // Example: user:pw@host:80 becomes [Filtered]:[Filtered]@host:80, bob@host becomes
        // [Filtered]@host, and a leading @ just gets [Filtered] prepended.
        if (!authority.contains("@")) {
            return authority;
        }
        if (authority.startsWith("@")) {
            return "[Filtered]".concat(authority);
        }
        // User info ends at the first @; a colon anywhere before it masks both parts.
        String userInfo = authority.substring(0, authority.indexOf('@'));
        String redacted = userInfo.contains(":") ? "[Filtered]:[Filtered]" : "[Filtered]";
        return androidx.lifecycle.e0_2.p(redacted).append(authority.substring(authority.indexOf('@'))).toString();
    }

    public static final io.sentry.Q2_2 sanitizeUrl(String url) {
        try {
            URI uri = new URI(url);
            // An absolute URI whose scheme has no URL handler fails toURL and yields the all-null
            // result.
            if (uri.isAbsolute()) {
                try {
                    uri.toURL();
                } catch (Exception unused) {
                    return new io.sentry.Q2_2((Object) null, (Object) null, (Object) null, 3);
                }
            }
            String scheme = uri.getScheme();
            // Missing parts become empty strings, so the relative /a?b=1 yields base /a and query
            // b=1 with a null fragment.
            if (scheme == null) {
                scheme = "";
            } else {
                scheme = scheme + "://";
            }
            String rawAuthority = uri.getRawAuthority();
            if (rawAuthority == null) {
                rawAuthority = "";
            }
            String rawPath = uri.getRawPath();
            if (rawPath == null) {
                rawPath = "";
            }
            String rawQuery = uri.getRawQuery();
            String rawFragment = uri.getRawFragment();
            String sanitized = scheme + redactUserInfo(rawAuthority) + rawPath;
            return new io.sentry.Q2_2(sanitized, rawQuery, rawFragment, 3);
        } catch (Exception unused2) {
            return new io.sentry.Q2_2((Object) null, (Object) null, (Object) null, 3);
        }
    }
}
