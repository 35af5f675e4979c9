/*
 * Carries the scale device into a connection controller's listener set.
 */
package scale.reader;

import devices.scale.ScaleDevice;

public final class DeviceListener {

  public final ScaleDevice device;

  public DeviceListener(ScaleDevice device) {
    this.device = device;
  }
}
