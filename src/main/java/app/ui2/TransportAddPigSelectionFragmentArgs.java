/*
 * Holds the navigation arguments of a transport pig-selection screen in a map keyed by argument
 * name: a required non-null PigSelection and an optional long array of pig IDs. fromBundle reads
 * and checks both from a Bundle, and the getters cast the map values back. equals, hashCode and
 * toString cover both entries, and equals and hashCode compare the array by content.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import app.databinding.adapters.ViewUtils;
import eu.renrinex.android.PigSelection;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public final class TransportAddPigSelectionFragmentArgs implements NavArgs {
  /**
   * Values are a PigSelection and a long[] or null.
   */
  public final HashMap arguments = new HashMap();

  public TransportAddPigSelectionFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static TransportAddPigSelectionFragmentArgs fromBundle(Bundle bundle) {
    TransportAddPigSelectionFragmentArgs __result = new TransportAddPigSelectionFragmentArgs();
    if (ViewUtils.hasArgument(bundle, TransportAddPigSelectionFragmentArgs.class, "pigSelection")) {
      // PigSelection must be Parcelable or Serializable to come out of the bundle; otherwise
      // UnsupportedOperationException is thrown.
      if (Parcelable.class.isAssignableFrom(PigSelection.class) || Serializable.class.isAssignableFrom(PigSelection.class)) {
        PigSelection pigSelection;
        pigSelection = (PigSelection)bundle.get("pigSelection");
        if (pigSelection == null) {
          throw new IllegalArgumentException("Argument \"pigSelection\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("pigSelection", pigSelection);
      } else {
        throw new UnsupportedOperationException(PigSelection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"pigSelection\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("ignoredWithdrawalPeriodPigIds")) {
      long[] ignoredWithdrawalPeriodPigIds;
      ignoredWithdrawalPeriodPigIds = bundle.getLongArray("ignoredWithdrawalPeriodPigIds");
      __result.arguments.put("ignoredWithdrawalPeriodPigIds", ignoredWithdrawalPeriodPigIds);
    } else {
      __result.arguments.put("ignoredWithdrawalPeriodPigIds", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public PigSelection getPigSelection() {
    return (PigSelection) arguments.get("pigSelection");
  }

  @SuppressWarnings("unchecked")
  public long[] getIgnoredWithdrawalPeriodPigIds() {
    return (long[]) arguments.get("ignoredWithdrawalPeriodPigIds");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TransportAddPigSelectionFragmentArgs that = (TransportAddPigSelectionFragmentArgs) object;
    if (arguments.containsKey("pigSelection") != that.arguments.containsKey("pigSelection")) {
      return false;
    }
    // pigSelection is compared with equals, with two nulls counted as equal; the ID arrays are
    // compared by content with Arrays.equals.
    if (getPigSelection() != null ? !getPigSelection().equals(that.getPigSelection()) : that.getPigSelection() != null) {
      return false;
    }
    if (arguments.containsKey("ignoredWithdrawalPeriodPigIds") != that.arguments.containsKey("ignoredWithdrawalPeriodPigIds")) {
      return false;
    }
    if (!Arrays.equals(getIgnoredWithdrawalPeriodPigIds(), that.getIgnoredWithdrawalPeriodPigIds())) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Arrays.hashCode hashes by content, matching equals, and gives 0 for a null array.
    result = 31 * result + (getPigSelection() != null ? getPigSelection().hashCode() : 0);
    result = 31 * result + Arrays.hashCode(getIgnoredWithdrawalPeriodPigIds());
    return result;
  }

  @Override
  public String toString() {
    return "TransportAddPigSelectionFragmentArgs{"
        + "pigSelection=" + getPigSelection()
        + ", ignoredWithdrawalPeriodPigIds=" + getIgnoredWithdrawalPeriodPigIds()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public TransportAddPigSelectionFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }
}
