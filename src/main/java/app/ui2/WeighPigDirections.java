/*
 * Navigation directions with two optional Long arguments, pigId and previousPigId, which callers
 * put into the public arguments map because no constructor sets them. getArguments always writes
 * both keys into the Bundle, null when unset, and getActionId returns the fixed navigation action
 * resource. equals, hashCode and toString cover both values, and hashCode and toString also
 * include the action id.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;

import java.util.HashMap;

public class WeighPigDirections
        implements NavDirections {
  public final HashMap arguments = new HashMap();

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle result = new Bundle();

    if (arguments.containsKey("pigId")) {

      Long pigId = (Long) arguments.get("pigId");
      // Long implements Serializable but not Parcelable, so a non-null id takes the
      // putSerializable branch and only null goes through putParcelable.
      if (Parcelable.class.isAssignableFrom(Long.class) || pigId == null) {
        result.putParcelable("pigId", Parcelable.class.cast(pigId));
      } else if (Serializable.class.isAssignableFrom(Long.class)) {
        result.putSerializable("pigId", Serializable.class.cast(pigId));
      } else {
        throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent key still writes the key with a null value, so the destination finds both keys
      // in every Bundle built here.
      result.putSerializable("pigId",  null);
    }

    if (arguments.containsKey("previousPigId")) {

      Long previousPigId = (Long) arguments.get("previousPigId");
      if (Parcelable.class.isAssignableFrom(Long.class) || previousPigId == null) {
        result.putParcelable("previousPigId", Parcelable.class.cast(previousPigId));
      } else if (Serializable.class.isAssignableFrom(Long.class)) {
        result.putSerializable("previousPigId", Serializable.class.cast(previousPigId));
      } else {
        throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      result.putSerializable("previousPigId",  null);
    }

    return result;
  }

  @Override
  public int getActionId() {
    return 2131299016;

  }

  @Nullable
  public Long getPigId() {
    return (Long) arguments.get("pigId");

  }

  @Nullable
  public Long getPreviousPigId() {
    return (Long) arguments.get("previousPigId");

  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    WeighPigDirections that = (WeighPigDirections)object;
    // Key presence counts: an absent key and a key mapped to null are unequal, even though both
    // getters return null.
    if (arguments.containsKey("pigId") != that.arguments.containsKey("pigId")) {
      return false;
    }
    if (getPigId() != null ? !getPigId().equals(that.getPigId()) : that.getPigId() != null) {
      return false;
    }
    if (arguments.containsKey("previousPigId") != that.arguments.containsKey("previousPigId")) {
      return false;
    }
    if (getPreviousPigId() != null ? !getPreviousPigId().equals(that.getPreviousPigId()) : that.getPreviousPigId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // E.g. both ids null give 31*(31*1) = 961, then 31*961 = 29791 plus the action id.
    result = 31 * result + (getPigId() != null ? getPigId().hashCode() : 0);
    result = 31 * result + (getPreviousPigId() != null ? getPreviousPigId().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "WeighPig(actionId=" + getActionId() + "){"
        + "pigId=" + getPigId()
        + ", previousPigId=" + getPreviousPigId()
        + "}";
  }
}
