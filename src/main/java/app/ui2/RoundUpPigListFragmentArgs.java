/*
 * Holds the two optional navigation arguments penId and roomId as boxed Longs in a map, built from
 * a Bundle by fromBundle and compared by value. A key missing from the bundle is stored as null,
 * so after fromBundle both keys are always present in the map. The getters then return null for an
 * absent argument rather than failing.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;


import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class RoundUpPigListFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names, and a value may be null.
   */
  public final HashMap values = new HashMap();

  public static RoundUpPigListFragmentArgs fromBundle(Bundle bundle) {
    RoundUpPigListFragmentArgs result = new RoundUpPigListFragmentArgs();
    if (bundle.containsKey("penId")) {
      if (Parcelable.class.isAssignableFrom(Long.class) || Serializable.class.isAssignableFrom(Long.class)) {
        // The stored value is cast to Long, so a bundle entry of another type makes fromBundle
        // throw ClassCastException, while a null entry passes through as null.
        result.values.put("penId", (Long) bundle.get("penId"));
      } else {
        throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent key still gets an entry, so equals sees the key as present on both sides.
      result.values.put("penId", null);
    }
    if (bundle.containsKey("roomId")) {
      if (Parcelable.class.isAssignableFrom(Long.class) || Serializable.class.isAssignableFrom(Long.class)) {
        result.values.put("roomId", (Long) bundle.get("roomId"));
      } else {
        throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      result.values.put("roomId", null);
    }
    return result;
  }

  public Long getPenId() {
    return (Long) values.get("penId");
  }

  public Long getRoomId() {
    return (Long) values.get("roomId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    RoundUpPigListFragmentArgs that = (RoundUpPigListFragmentArgs) object;
    // Key presence is compared before the values, so a missing key differs from a key mapped to
    // null; instances from fromBundle always have both keys.
    if (values.containsKey("penId") != that.values.containsKey("penId")) {
      return false;
    }
    if (getPenId() != null ? !getPenId().equals(that.getPenId()) : that.getPenId() != null) {
      return false;
    }
    if (values.containsKey("roomId") != that.values.containsKey("roomId")) {
      return false;
    }
    if (getRoomId() != null ? !getRoomId().equals(that.getRoomId()) : that.getRoomId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the two values with the usual multiplier 31, counting null as 0, so instances that
    // are equal under equals also get equal hashes.
    int result = 1;
    result = 31 * result + (getPenId() != null ? getPenId().hashCode() : 0);
    result = 31 * result + (getRoomId() != null ? getRoomId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints null for an absent argument, e.g. RoundUpPigListFragmentArgs{penId=5, roomId=null}.
    return "RoundUpPigListFragmentArgs{"
        + "penId=" + getPenId()
        + ", roomId=" + getRoomId()
        + "}";
  }
}
