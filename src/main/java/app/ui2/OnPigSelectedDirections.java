/*
 * Navigation directions carrying one required pig id. The constructor stores it in the arguments
 * map, getArguments copies it into a Bundle under "pigId", and getActionId returns the fixed
 * navigation action resource.
 */
package app.ui2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class OnPigSelectedDirections
        implements NavDirections {
  public final HashMap arguments = new HashMap();

  public OnPigSelectedDirections(long pigId) {
    this.arguments.put("pigId", pigId);
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle result = new Bundle();

    if (arguments.containsKey("pigId")) {

      long pigId = ((Long) arguments.get("pigId")).longValue();
      result.putLong("pigId", pigId);
    }

    return result;
  }

  @Override
  public int getActionId() {
    return 2131297735;

  }

  public long getPigId() {
    // The constructor puts this key, so unboxing succeeds unless the public map has been changed
    // since.
    return (long) arguments.get("pigId");

  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    OnPigSelectedDirections that = (OnPigSelectedDirections)object;
    // Two directions are equal when both hold the key and carry the same id; the action id is
    // fixed, so it needs no comparison.
    if (arguments.containsKey("pigId") != that.arguments.containsKey("pigId")) {
      return false;
    }
    if (getPigId() != that.getPigId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into an int by XOR of its high and low halves, so id 5 contributes 5,
    // giving 36 before the action id is mixed in.
    result = 31 * result + (int)(getPigId() ^ (getPigId() >>> 32));
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "OnPigSelected(actionId=" + getActionId() + "){"
        + "pigId=" + getPigId()
        + "}";
  }
}
