/*
 * Navigation arguments for a slaughter tag scan screen, held in a map under three keys: linkId,
 * newEarTag and newPigId. fromBundle reads each from a Bundle and requires every key to be
 * present, though any value may be null. The getters read the map, and equals, hashCode and
 * toString cover all three values.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import app.databinding.adapters.ViewUtils;

import java.io.Serializable;
import java.util.HashMap;

public class SlaughterTagScanArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  public SlaughterTagScanArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SlaughterTagScanArgs fromBundle(@NonNull Bundle bundle) {
    SlaughterTagScanArgs __result = new SlaughterTagScanArgs();
    // linkId presence is checked through ViewUtils.hasArgument, the other two keys with
    // containsKey; a missing key throws IllegalArgumentException naming it.
    if (ViewUtils.hasArgument(bundle, SlaughterTagScanArgs.class, "linkId")) {
      // Long and String both implement Serializable, so these type checks pass and the values are
      // read as stored.
      if (!Parcelable.class.isAssignableFrom(Long.class) && !Serializable.class.isAssignableFrom(Long.class)) {
        throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Long linkId;
      // A key present with a null value stores null; a value of another type throws
      // ClassCastException here.
      linkId = (Long) bundle.get("linkId");
      __result.arguments.put("linkId", linkId);
    } else {
      throw new IllegalArgumentException("Required argument \"linkId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("newEarTag")) {
      if (!Parcelable.class.isAssignableFrom(String.class) && !Serializable.class.isAssignableFrom(String.class)) {
        throw new UnsupportedOperationException(String.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      String newEarTag;
      newEarTag = bundle.get("newEarTag") != null ? (String)bundle.get("newEarTag") : null;
      __result.arguments.put("newEarTag", newEarTag);
    } else {
      throw new IllegalArgumentException("Required argument \"newEarTag\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("newPigId")) {
      if (!Parcelable.class.isAssignableFrom(Long.class) && !Serializable.class.isAssignableFrom(Long.class)) {
        throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Long newPigId;
      newPigId = (Long) bundle.get("newPigId");
      __result.arguments.put("newPigId", newPigId);
    } else {
      throw new IllegalArgumentException("Required argument \"newPigId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @Nullable
  public Long getLinkId() {
    return (Long)arguments.get("linkId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getNewEarTag() {
    return (String)arguments.get("newEarTag");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Long getNewPigId() {
    return (Long)arguments.get("newPigId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    SlaughterTagScanArgs that = (SlaughterTagScanArgs)object;
    if (arguments.containsKey("linkId") != that.arguments.containsKey("linkId")) {
      return false;
    }
    // Each key is compared first by presence and then by value, where null equals only null.
    if (getLinkId() != null ? !getLinkId().equals(that.getLinkId()) : that.getLinkId() != null) {
      return false;
    }
    if (arguments.containsKey("newEarTag") != that.arguments.containsKey("newEarTag")) {
      return false;
    }
    if (getNewEarTag() != null ? !getNewEarTag().equals(that.getNewEarTag()) : that.getNewEarTag() != null) {
      return false;
    }
    if (arguments.containsKey("newPigId") != that.arguments.containsKey("newPigId")) {
      return false;
    }
    if (getNewPigId() != null ? !getNewPigId().equals(that.getNewPigId()) : that.getNewPigId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Null values hash as 0; e.g. all three null give 31*(31*(31*1+0)+0)+0 = 29791.
    result = 31 * result + (getLinkId() != null ? getLinkId().hashCode() : 0);
    result = 31 * result + (getNewEarTag() != null ? getNewEarTag().hashCode() : 0);
    result = 31 * result + (getNewPigId() != null ? getNewPigId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SlaughterTagScanDoubleFragmentArgs{"
        + "linkId=" + getLinkId()
        + ", newEarTag=" + getNewEarTag()
        + ", newPigId=" + getNewPigId()
        + "}";
  }
}
