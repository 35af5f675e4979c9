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

  Reader createReader(Context context, ReaderConfiguration readerConfiguration);
}
