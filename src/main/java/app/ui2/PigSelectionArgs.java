/*
 * Holds navigation arguments made of one required PigSelection stored under the key
 * "pigSelection". fromBundle checks and copies it out of a Bundle, and getPigSelection reads it
 * back. Equality and hashing look only at that entry.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import app.databinding.adapters.ViewUtils;
import eu.renrinex.android.PigSelection;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class PigSelectionArgs implements NavArgs
{
   /**
    * Keyed by argument name; "pigSelection" is the only key this class writes or reads.
    */
   public final HashMap arguments;
   
   public PigSelectionArgs() {
      this.arguments = new HashMap();
   }
   
   public static PigSelectionArgs fromBundle(final Bundle bundle) {
      final PigSelectionArgs balanceDestinationPenListFragmentArgs = new PigSelectionArgs();
      // An absent key fails at once, because the argument has no default.
      if (!ViewUtils.containsArgument(bundle, PigSelectionArgs.class, "pigSelection")) {
         throw new IllegalArgumentException("Required argument \"pigSelection\" is missing and does not have an android:defaultValue");
      }
      // Reading the value needs PigSelection to be Parcelable or Serializable; the check runs on
      // every call, and UnsupportedOperationException is thrown otherwise.
      if (Parcelable.class.isAssignableFrom(PigSelection.class) || Serializable.class.isAssignableFrom(PigSelection.class)) {
         final PigSelection selection = (PigSelection)bundle.get("pigSelection");
         if (selection != null) {
            balanceDestinationPenListFragmentArgs.arguments.put("pigSelection", selection);
            return balanceDestinationPenListFragmentArgs;
         }
         // A key that is present but mapped to null is rejected as well.
         throw new IllegalArgumentException("Argument \"pigSelection\" is marked as non-null but was passed a null value.");
      }
      else {
         throw new UnsupportedOperationException(PigSelection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
   }
   
   public PigSelection getPigSelection() {
      return (PigSelection) this.arguments.get("pigSelection");
   }
   
   @Override
   public boolean equals(final Object o) {
      if (this == o) {
         return true;
      }
      if (o != null && PigSelectionArgs.class == o.getClass()) {
         final PigSelectionArgs balanceDestinationPenListFragmentArgs = (PigSelectionArgs)o;
         // One side holding the key and the other not makes them unequal; otherwise the selections
         // are compared with equals, and two null selections count as equal.
         if (this.arguments.containsKey("pigSelection") != balanceDestinationPenListFragmentArgs.arguments.containsKey("pigSelection")) {
            return false;
         }
         if (this.getPigSelection() != null) {
            if (this.getPigSelection().equals(balanceDestinationPenListFragmentArgs.getPigSelection())) {
               return true;
            }
         }
         else if (balanceDestinationPenListFragmentArgs.getPigSelection() == null) {
            return true;
         }
         return false;
      }
      return false;
   }
   
   @Override
   public int hashCode() {
      int hashCode = 0;
      if (this.getPigSelection() != null) {
         hashCode = this.getPigSelection().hashCode();
      }
      // A null selection hashes to 31; any other gives 31 plus the selection's hash.
      return 31 + hashCode;
   }
   
   @Override
   public String toString() {
      return "BalanceDestinationPenListFragmentArgs{pigSelection=" + this.getPigSelection() + "}";
   }
}
