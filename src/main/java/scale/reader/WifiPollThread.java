/*
 * Runs a Looper thread whose ScaleCommandHandler receives the start and stop messages for an
 * HTTP-polled scale. sendRequest performs one blocking OkHttp GET against the reader's host. It
 * returns the result only when the status is successful and, if a pattern is given, the whole body
 * matches it. broadcastWeight turns the matched sample and an optional tag into a weight
 * broadcast. ReaderStartTask waits on started before it sends the first message, and
 * WifiScaleReader.disconnect ends the loop through quitting and looper.
 */
package scale.reader;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import connection.ConnectionController;
import io.sentry.android.core.SentryLogcatAdapter;
import session.ProfileSession;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class WifiPollThread extends Thread {
  public final CountDownLatch started = new CountDownLatch(1);
  public final WifiScaleReader reader;
  public final ConnectionController logger;
  public final OkHttpClient httpClient;
  @SuppressWarnings("rawtypes")
  public final ArrayBlockingQueue queue;
  public ScaleCommandHandler handler; // Set on the polling thread, but ensured to be available after started triggers.
  public Looper looper; // Set on the polling thread, but ensured to be available after started triggers. Will never be set back to null again.
  /**
   * Written by disconnect on another thread, hence volatile.
   */
  public volatile boolean quitting;

  // Weight broadcasts are sent at most once per second.
  public long lastBroadcastTime;

  public WifiPollThread(WifiScaleReader reader, OkHttpClient httpClient, ConnectionController logger) {
    super();
    this.reader = reader;
    this.httpClient = httpClient;
    this.logger = logger;
    this.queue = new ArrayBlockingQueue(16);
    this.lastBroadcastTime = 0;
  }

  public void broadcastWeight(ProfileSession sampleResult, ProfileSession tagResult) {
    final long valueKg;
    try {
      // The captured value is multiplied by 1000 and rounded: "12.345" gives 12345. An empty or
      // unparsable capture is logged and no broadcast is sent.
      valueKg = Math.round(Double.parseDouble(((Matcher) sampleResult.data).group(1)) * 1000);
    } catch (NumberFormatException e) {
      SentryLogcatAdapter.e("AllFlexMBDCScale", "Could not parse weight", e);
      return;
    }

    // Leading zeros are stripped from the tag, so "000123" becomes "123"; a missing or failed tag
    // result sends a null tag.
    final String tag = tagResult == null || !tagResult.success ? null : ((Matcher) tagResult.data).group(1).replaceFirst("^0+", "");

    if (SystemClock.elapsedRealtime() - lastBroadcastTime > 1000) {
      LocalBroadcastManager.getInstance(reader.appContext).sendBroadcast(
        new Intent("nl.leeo.scale.reader.action.WEIGHT_READ")
          .putExtra("nl.leeo.scale.reader.extra.WEIGHT", (int) valueKg)
          .putExtra("nl.leeo.scale.reader.extra.IS_STABLE", true)
          .putExtra("nl.leeo.scale.reader.extra.TAG", tag));
      lastBroadcastTime = SystemClock.elapsedRealtime();
    }
  }

  public ProfileSession sendRequest(String relativeUrl, Pattern responseExpression) throws IOException {
    // Discards anything waiting in the queue before each request.
    if (!queue.isEmpty()) queue.clear();
    final Request.Builder requestBuilder = new Request.Builder();
    // relativeUrl is appended directly, so it relies on getHost ending with "/", as
    // WifiScaleReader's getHost ensures.
    requestBuilder.url(reader.getHost() + relativeUrl);
    final Request request = requestBuilder.build();
    final OkHttpClient httpClient = this.httpClient;
    final Response response = httpClient.newCall(request).execute();
    final boolean successful = response.isSuccessful();
    final ResponseBody responseBody = response.body();
    // The body is read fully into a string and then closed, before the result is checked.
    final String body = responseBody == null ? null : responseBody.string();
    final ProfileSession result = new ProfileSession(successful, body);
    if (responseBody != null) responseBody.close();
    if (result.success) {
      if (responseExpression != null) {
        final Matcher matcher = responseExpression.matcher(body);
        result.data = matcher;
        // matches() is what makes the groups readable; callers such as broadcastWeight cast data
        // back to Matcher and read group 1.
        if (!matcher.matches()) {
          SentryLogcatAdapter.w("AllFlexMBDCScale", "Did not receive expected output.");
          return null;
        }
      }
    } else {
      SentryLogcatAdapter.w("AllFlexMBDCScale", "Received " + (body == null ? "error" : body));
      return null;
    }
    return result;
  }

  @Override
  public void run() {
    Looper.prepare();

    // Looper.myLooper returns this thread's looper only because prepare ran first.
    this.looper = Looper.myLooper();
    this.handler = new ScaleCommandHandler(this, 1);

    this.started.countDown();

    if (!quitting) Looper.loop(); // disconnect() may already have set quitting.
  }
}
