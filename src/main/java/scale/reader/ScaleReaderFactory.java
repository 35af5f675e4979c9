/*
 * Builds readers for one reader type; ScaleManager maps factories by getType.
 */
package scale.reader;

import android.content.Context;

import devices.scale.ScaleDevice;

public interface ScaleReaderFactory {
  String getType();
  int getPriority();
  ScaleReader createReader(Context context, ScaleDevice deviceDescriptor);
}
