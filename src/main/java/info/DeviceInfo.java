package info;

import java.util.Objects;

/**
 * What an RFID reader reported about itself: its firmware reference (the version comes first,
 * before any comma, e.g. "1.12,x") and its model (e.g. "APR650"). Either may be null. Instances
 * are replaced whole, and a change is broadcast only when the new info is not equal to the old.
 */
public final class DeviceInfo {
  public final String ref;
  public final String model;

  public DeviceInfo(String ref, String model) {
    this.ref = ref;
    this.model = model;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof DeviceInfo)) {
      return false;
    }
    DeviceInfo that = (DeviceInfo) obj;
    return Objects.equals(ref, that.ref) && Objects.equals(model, that.model);
  }

  @Override
  public int hashCode() {
    return Objects.hash(ref, model);
  }
}
