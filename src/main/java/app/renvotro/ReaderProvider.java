package app.renvotro;

import android.content.Context;

import config.ReaderConfiguration;

public interface ReaderProvider {
  /**
   * ReaderRegistry stores each provider under this key. A later provider with the same type
   * replaces an earlier one.
   */
  String getType();

  int getOrder();

  /**
   * How the provider's readers are reached: 1 built into the handheld (known by type alone), 2 a
   * paired Bluetooth device.
   */
  int getConnectionType();

  Reader createReader(Context context, ReaderConfiguration readerConfiguration);
}
