package app.renvotro;

import function.Consumer;
import hardware.ReaderException;

import java.io.IOException;

public final class Sd55InitConsumer implements Consumer {
   public final SD55Reader reader;
   public final boolean autoStart;

   public Sd55InitConsumer(SD55Reader reader, boolean autoStart) {
      this.reader = reader;
      this.autoStart = autoStart;
   }

   @Override
   public final void accept(Object object) {
      // The argument must be a ReaderConnection.
      ReaderConnection connection = (ReaderConnection) object;
      SD55Reader reader = this.reader;

      try {
         boolean started = connection.start(reader.context);
         // isScanning is called only after a successful start with autoStart set. Start failures
         // are logged and otherwise ignored.
         if (started && this.autoStart) {
            connection.isScanning();
         }
      } catch (IOException | ReaderException e) {
         io.sentry.android.core.H_2.d("SD55Reader", "Could not init reader", e);
         return;
      }

   }
}
