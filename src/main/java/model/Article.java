package model;

import java.util.Objects;

/**
 * A device's battery state as last reported: the charge in percent (0 to 100) and whether it is
 * charging. Readers keep the last one and broadcast BATTERY_CHANGED only when a new report is not
 * equal to it.
 */
public final class Article {
  public final byte value;
  public final boolean isCharging;

  public Article(byte value, boolean isCharging) {
    this.value = value;
    this.isCharging = isCharging;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Article)) {
      return false;
    }
    Article that = (Article) obj;
    return value == that.value && isCharging == that.isCharging;
  }

  @Override
  public int hashCode() {
    return Objects.hash(value, isCharging);
  }

  @Override
  public String toString() {
    return value + "%" + (isCharging ? " (charging)" : "");
  }
}
