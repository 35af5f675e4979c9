package app.http;

import app.errors.ApiException;
import app.ui4.ApiClientHolder;

import java.io.IOException;
import java.util.List;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One API request: the URL, headers, method and body set by BaseApiRequest and its callers, sent
 * once with the app's shared OkHttpClient (ApiClientHolder). The first execute/send stores the
 * status and the body text; later calls and the ResponseParser readers use what was stored. A
 * status outside 2xx throws ApiException with the status, headers and body text.
 */
public final class DeviceSet {
    public HttpUrl url;
    private final Request.Builder builder = new Request.Builder();
    private boolean executed;
    private TreeMap<String, List<String>> errorHeaders;
    public int statusCode;
    public String contents;

    public DeviceSet(HttpUrl url) {
        this.url = url;
    }

    public DeviceSet add(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    public DeviceSet addHeader(String name, String value) {
        return add(name, value);
    }

    public DeviceSet get() {
        builder.get();
        return this;
    }

    public DeviceSet method(String method, RequestBody body) {
        builder.method(method, body);
        return this;
    }

    public DeviceSet setMethodAndBody(String method, RequestBody body) {
        return method(method, body);
    }

    public Request build() {
        return builder.url(url).build();
    }

    /**
     * Sends the request unless it was sent before, and returns the body text (null when empty).
     */
    public synchronized String execute() throws IOException {
        if (executed) {
            if (errorHeaders != null) {
                throw new ApiException(statusCode, contents, errorHeaders);
            }
            return contents;
        }
        try (Response response = ApiClientHolder.INSTANCE.client.newCall(build()).execute()) {
            ResponseBody body = response.body();
            String text = body == null ? null : body.string();
            statusCode = response.code();
            contents = text == null || text.isEmpty() ? null : text;
            executed = true;
            if (!response.isSuccessful()) {
                TreeMap<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                headers.putAll(response.headers().toMultimap());
                errorHeaders = headers;
                throw new ApiException(statusCode, contents, headers);
            }
            return contents;
        }
    }

    public String send() throws IOException {
        return execute();
    }

    public String sendRequest() throws IOException {
        return execute();
    }
}
