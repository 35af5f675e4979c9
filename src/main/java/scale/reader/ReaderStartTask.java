/*
 * Starts a WifiPollThread off the caller's thread. It sets the reader's state to 2, starts the
 * thread, waits on its started latch so the handler is assigned, and then sends message 1 when
 * isPrimary is true or 2 otherwise. WifiScaleReader passes its autoConnect flag as isPrimary, and
 * its startReading and stopReading send the same 1 and 2.
 */
package scale.reader;

import android.os.AsyncTask;
import android.os.Handler;

import io.sentry.android.core.SentryLogcatAdapter;

public final class ReaderStartTask extends AsyncTask<Void, Void, Void> {
  public final WifiScaleReader reader;
  public final WifiPollThread thread;
  public final boolean isPrimary;

  public ReaderStartTask(WifiScaleReader reader, WifiPollThread thread, boolean isPrimary) {
    super();
    this.reader = reader;
    this.thread = thread;
    this.isPrimary = isPrimary;
  }

  @Override
  protected Void doInBackground(Void... voids) {
    final WifiPollThread thread = this.thread;
    final WifiScaleReader reader = this.reader;

    try {
      reader.state.setState(2);
      thread.start();
      // Blocks until the poll thread has prepared its Looper and handler; reading handler earlier
      // could give null.
      thread.started.await();
      final Handler handler = thread.handler;
      handler.sendMessage(handler.obtainMessage(isPrimary ? 1 : 2, null));
    } catch (InterruptedException e) {
      SentryLogcatAdapter.e("AllFlexMBDCScale", "Initialization was interrupted.", e);
      // Any failure puts the state back to 0, so a later connect call, which requires state 0, can
      // try again.
      reader.state.setState(0);
    } catch (RuntimeException e) {
      SentryLogcatAdapter.e("AllFlexMBDCScale", "Initialization was interrupted.", e);
      reader.state.setState(0);
    }

    return null;
  }
}
