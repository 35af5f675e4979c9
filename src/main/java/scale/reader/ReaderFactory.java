/*
 * Creates network scale readers for one of two reader types chosen by kind: 0 yields a
 * WifiScaleReader and any other value an AllScalesWifiReader. Before creating one it checks two
 * things: the device's readerType must equal the type string getType returns for the same kind,
 * and the device must be a NetworkScaleDevice. Otherwise it throws IllegalArgumentException.
 */
package scale.reader;

import android.content.Context;

import app.farm.util.JsonHelpers;
import devices.scale.NetworkScaleDevice;
import devices.scale.ScaleDevice;

public final class ReaderFactory implements ScaleReaderFactory {
  public final int kind;

  public ReaderFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public ScaleReader createReader(Context context, ScaleDevice device) {
    switch (kind) {
      case 0:
        // The message reports the mismatching readerType, which may be null.
        if (!JsonHelpers.equalsNullSafe(device.readerType, "AllFlexMBDCScale")) {
          throw new IllegalArgumentException("configuration readerType does not match (" + device.readerType + ")");
        } else if (!(device instanceof NetworkScaleDevice)) {
          throw new IllegalArgumentException("configuration must be a WifiScaleConfiguration");
        }
        return new WifiScaleReader(context, (NetworkScaleDevice) device);
      default:
        if (!JsonHelpers.equalsNullSafe(device.readerType, "AllScalesWifiScaleReader")) {
          throw new IllegalArgumentException("configuration readerType does not match (" + device.readerType + ")");
        } else if (!(device instanceof NetworkScaleDevice)) {
          throw new IllegalArgumentException("configuration must be a WifiScaleConfiguration");
        }
        return new AllScalesWifiReader(context, (NetworkScaleDevice) device);
    }
  }

  @Override
  public String getType() {
    switch (kind) {
      case 0:
        return "AllFlexMBDCScale";
      default:
        return "AllScalesWifiScaleReader";
    }
  }

  @Override
  public int getPriority() {
    // Both kinds report the same priority, 1.
    switch (kind) {
      case 0:
        return 1;
      default:
        return 1;
    }
  }
}
