/*
 * Holds the mutable base URL for API calls and builds from it both endpoint URLs and header sets
 * for a request. buildUrl starts from whatever baseUrl holds at call time, so changing baseUrl
 * redirects every later URL built here. buildHeaders adds fixed client headers and, when a support
 * message is given, an Authorization value. The aliases further down only forward to these two
 * steps.
 */
package app.api;

import eu.renrinex.android.App;

import app.auth.SupportMessage;
import app.http.DeviceSet;
import app.json.ResponseParser;

import okhttp3.HttpUrl;

public abstract class BaseApiRequest extends ResponseParser {
  /**
   * Public and non-final so the environment can be switched at run time; it starts at the account
   * URL, the same value as ApiEnvironments.defaultEnvironment.
   */
  public static HttpUrl baseUrl = ApiEnvironments.accountUrl;

  public static DeviceSet buildHeaders(final HttpUrl url, final SupportMessage support) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
    final DeviceSet headers = new DeviceSet(url);
    headers.add("User-Agent", App.USER_AGENT);
    headers.add("Accept", "application/json");
    // Without a support message no Authorization header is added; with one, its value is sent as
    // is, whatever its kind.
    if (support != null) {
      final String format;
      switch (support.kind) {
        case 1:
          format = support.value;
          break;
        default:
          format = support.value;
          break;
      }
      headers.add("Authorization", format);
    }
    return headers;
  }

  public static HttpUrl.Builder buildUrl(final String prefix, final String path) {
    final HttpUrl.Builder builder = baseUrl.newBuilder();
    // encodedPath replaces the base URL's path, so the prefix must already be encoded and start
    // with a slash, e.g. "/api/v2".
    builder.encodedPath(prefix);
    // Ask the API to leave out URLs.
    builder.addQueryParameter("omit_urls", "t");
    // Each slash-separated part becomes its own encoded segment, so "relay/idal" under "/api/v2"
    // yields /api/v2/relay/idal.
    for (final String segment : path.split("/")) {
      builder.addPathSegment(segment);
    }
    return builder;
  }

  // The names below are the same two steps under the names their callers use: the URL of an
  // endpoint, and an authorized request (or call) for a URL.

  public static HttpUrl.Builder create(final String prefix, final String path) {
    return buildUrl(prefix, path);
  }

  public static HttpUrl.Builder build(final String prefix, final String path) {
    return buildUrl(prefix, path);
  }

  public static HttpUrl.Builder endpoint(final String prefix, final String path) {
    return buildUrl(prefix, path);
  }

  public static HttpUrl.Builder urlBuilder(final String prefix, final String path) {
    return buildUrl(prefix, path);
  }

  public static HttpUrl.Builder pathBuilder(final String prefix, final String path) {
    return buildUrl(prefix, path);
  }

  public static DeviceSet createRequest(final HttpUrl url, final SupportMessage support) {
    return buildHeaders(url, support);
  }

  public static DeviceSet newRequest(final HttpUrl url, final SupportMessage support) {
    return buildHeaders(url, support);
  }

  public static DeviceSet authorized(final HttpUrl url, final SupportMessage support) {
    return buildHeaders(url, support);
  }

  public static DeviceSet authorizedRequest(final HttpUrl url, final SupportMessage support) {
    return buildHeaders(url, support);
  }

  public static DeviceSet newCall(final HttpUrl url, final SupportMessage support) {
    return buildHeaders(url, support);
  }

  public static DeviceSet createCall(final HttpUrl url, final SupportMessage support) {
    return buildHeaders(url, support);
  }
}
