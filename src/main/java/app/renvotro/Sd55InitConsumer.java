/*
 * Receives a ReaderConnection and starts it with the SD55 reader's context. It calls isScanning
 * only when start returned true and autoStart was requested. An IOException or ReaderException
 * from either call is logged and not rethrown, so the caller gets no signal of the failure.
 */
package app.renvotro;

import app.databinding.adapters.ReaderException;

import java.io.IOException;
import io.sentry.android.core.SentryLogcatAdapter;

public final class Sd55InitConsumer implements androidx.core.util.Consumer {
   public final SD55Reader reader;
   public final boolean autoStart;

   public Sd55InitConsumer(SD55Reader reader, boolean autoStart) {
      this.reader = reader;
      this.autoStart = autoStart;
   }

   @Override
   public final void accept(Object object) {
      ReaderConnection connection = (ReaderConnection) object;
      SD55Reader reader = this.reader;

      try {
         boolean started = connection.start(reader.context);
         if (started && this.autoStart) {
            connection.isScanning();
         }
      } catch (IOException | ReaderException e) {
         SentryLogcatAdapter.e("SD55Reader", "Could not init reader", e);
         return;
      }

   }
}
