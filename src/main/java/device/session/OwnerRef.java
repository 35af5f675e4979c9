/*
 * Holds the DeviceInfo that a queued CounterCommand or SessionCommand was created for.
 */
package device.session;

public final class OwnerRef {

  public final DeviceInfo owner;

  public OwnerRef(DeviceInfo owner) {
    this.owner = owner;
  }
}
