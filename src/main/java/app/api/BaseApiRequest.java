package app.api;

import eu.renrinex.android.App;

import app.auth.SupportMessage;
import app.core.ResponseParser;
import app.http.DeviceSet;
import app.lang.Intrinsics;
import app.net.ApiRequest;
import app.net.HttpUrl;

public abstract class BaseApiRequest extends ResponseParser {
  /**
   * Static and mutable: each URL built later uses whatever base is set at that moment.
   */
  public static HttpUrl baseUrl = ApiEnvironments.accountUrl;

  public static DeviceSet buildHeaders(final HttpUrl url, final SupportMessage support) {
    final DeviceSet headers = new DeviceSet(7);
    Intrinsics.checkNotNullParameter(url, "url");
    headers.url = url;
    headers.add("User-Agent", App.userAgent);
    headers.add("Accept", "application/json");
    // Authorization is added only when support is given, and its value is sent as is.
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

  public static ApiRequest buildUrl(final String prefix, final String path) {
    final ApiRequest builder = baseUrl.newBuilder();
    builder.addPath(prefix);
    // Ask the API to leave out URLs.
    builder.addQueryParameter("omit_urls", "t");
    // path is split on "/", so "relay/idal" becomes two segments, while prefix is added as one
    // path.
    for (final String segment : path.split("/")) {
      builder.addPathSegment(segment);
    }
    return builder;
  }
}
