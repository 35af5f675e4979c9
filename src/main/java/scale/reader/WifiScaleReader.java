/*
 * Reads an HTTP-polled network scale. connect builds an OkHttpClient and starts a WifiPollThread
 * through a ReaderStartTask; the thread's handler then receives message 1 to start reading and 2
 * to stop. The configured host is normalised to a URL with a scheme and a trailing slash, and the
 * port follows from the scheme. connect and disconnect swap pollThread under lock, and
 * startReading and stopReading read it under the same lock. Scale commands such as tare and unit
 * changes are not offered.
 */
package scale.reader;

import eu.renrinex.android.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import app.farm.util.StringUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import connection.ConnectionController;
import devices.scale.NetworkScaleDevice;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import model.Article;

import java.util.Locale;

@SuppressWarnings("deprecation")
public final class WifiScaleReader extends ConfiguredScaleReader {
  /**
   * Guards pollThread.
   */
  public final Object lock = new Object();

  public final Context appContext;

  public WifiPollThread pollThread;

  public WifiScaleReader(Context context, NetworkScaleDevice config) {
    super(config, new ConnectionController("AllFlexMBDCScale", LocalBroadcastManager.getInstance(context)));
    this.appContext = context.getApplicationContext();
  }

  @Override
  public boolean requiresConnection() {
    return false;
  }

  @Override
  public Drawable getIcon(Context context) {
    return context.getDrawable(R.drawable.icon_wifi);
  }

  @Override
  public String getModelName() {
    return null;
  }

  @Override
  public CharSequence getTitle(Context context) {
    return context.getString(R.string.ss_title_allflex_mbdc);
  }

  @Override
  public Article getProtocol() {
    return null;
  }

  @Override
  public Integer getWeight() {
    return null;
  }

  @Override
  public Integer getRawWeight() {
    return null;
  }

  @Override
  public boolean setTare(int amount) {
    return false;
  }

  @Override
  public boolean setUnit(int unit) {
    return false;
  }

  @Override
  public boolean setMaxWeight(int weight) {
    return false;
  }

  @Override
  public boolean resetScale() {
    return false;
  }

  @Override
  public boolean zeroScale() {
    return false;
  }

  @Override
  public String getLogTag() {
    return "AllFlexMBDCScale";
  }

  @Override
  public boolean isExperimental() {
    return true;
  }

  @Override
  public boolean supportsTare() {
    return false;
  }

  @Override
  public boolean supportsUnitChange() {
    return false;
  }

  @Override
  public boolean supportsHold() {
    return false;
  }

  @Override
  public boolean supportsCalibration() {
    return false;
  }

  @Override
  public boolean supportsAutoConnect() {
    return false;
  }

  @Override
  public String getDefaultHost() {
    return "10.100.1.61";
  }

  @Override
  public int getPort() {
    final String host = getHost();
    // The configured port is not used: a host starting with "https" gives 443, anything else 80.
    return host != null && host.startsWith("https") ? 443 : 80;
  }

  @Override
  public int getDefaultPort() {
    return -1;
  }

  @Override
  public String getHost() {
    String host = super.getHost();
    if (!StringUtils.isEmpty(host)) {
      if (!host.toLowerCase(Locale.ENGLISH).startsWith("http://") && !host.toLowerCase(Locale.ENGLISH).startsWith("https://"))
        host = "http://" + host;
      if (!host.toLowerCase(Locale.ENGLISH).endsWith("/")) host += "/";
    }
    return host;
  }

  @Override
  public boolean usesTls() {
    return false;
  }

  @Override
  public void disconnect() {
    WifiPollThread pollThread;
    synchronized (lock) {
      pollThread = this.pollThread;
      this.pollThread = null;
    }
    if (pollThread != null) {
      // quitting is set first because the thread may not have assigned looper yet; in that case it
      // sees quitting and skips Looper.loop.
      pollThread.quitting = true;
      if (pollThread.looper != null) pollThread.looper.quit();
    }
    // The state goes to 0 even when there was no poll thread.
    state.setState(0);
  }

  @Override
  public void resetState() {
  }

  @Override
  public void connect(boolean autoConnect) {
    // Connecting starts only from state 0.
    if (state.current != 0) return;

    final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Timeouts: 10 s to connect, 1 s to write, 5 s to read.
    builder.connectTimeout(10L, TimeUnit.SECONDS);
    builder.writeTimeout(1L, TimeUnit.SECONDS);
    builder.readTimeout(5L, TimeUnit.SECONDS);
    final OkHttpClient httpClient = new OkHttpClient(builder);
    final WifiPollThread pollThread = new WifiPollThread(this, httpClient, state);
    // Stop previous instance.
    synchronized (lock) {
      // disconnect stops any previous poll thread before the new one is stored. It takes the same
      // lock again, which Java allows on the same thread. It also resets the state to 0 before the
      // state is set to 1 below.
      disconnect();
      this.pollThread = pollThread;
    }

    // autoConnect becomes isPrimary, so the task sends the message startReading uses when true and
    // the stopReading one otherwise.
    ReaderStartTask connectTask = new ReaderStartTask(this, pollThread, autoConnect);
    state.setState(1);
    connectTask.execute();
  }

  @Override
  public boolean startReading() {
    final WifiPollThread thread;
    synchronized (lock) {
      thread = this.pollThread;
    }
    // No poll thread or no connection means no message is sent and false is returned.
    if (thread == null || !isConnected()) return false;

    final Handler handler = thread.handler;
    handler.sendMessage(handler.obtainMessage(1, null));
    return true;
  }

  @Override
  public boolean stopReading() {
    final WifiPollThread thread;
    synchronized (lock) {
      thread = this.pollThread;
    }
    if (thread == null || !isConnected()) return false;

    final Handler handler = thread.handler;
    handler.sendMessage(handler.obtainMessage(2, null));
    return true;
  }
}
