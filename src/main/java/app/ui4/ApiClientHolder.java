/*
 * Holds one shared OkHttp client, built once with the enum constant, with a 60-second connect,
 * 10-second write and 30-second read timeout.
 */
package app.ui4;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public enum ApiClientHolder {

    INSTANCE;

    public final OkHttpClient client;

    ApiClientHolder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);

        client = new OkHttpClient(builder);
    }
}
