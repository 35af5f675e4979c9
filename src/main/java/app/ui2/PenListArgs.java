/*
 * Navigation action carrying one room id. It converts that id to a Bundle, and bases equality,
 * hashing and text on the id and the fixed action id.
 */
package app.ui2;

import android.os.Bundle;

import java.util.HashMap;

public final class PenListArgs implements androidx.navigation.NavDirections {
   /**
    * Keyed by argument name; the constructor puts roomId, so getRoomId finds it for any instance
    * built here.
    */
   public final HashMap arguments = new HashMap();

   public PenListArgs(long roomId) {
      this.arguments.put("roomId", roomId);
   }

   @Override
   public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      HashMap args = this.arguments;
      // Stored as a boxed Long by the constructor, so the cast back to Long holds.
      if (args.containsKey("roomId")) {
         bundle.putLong("roomId", (Long)args.get("roomId"));
      }

      return bundle;
   }

   @Override
   public final int getActionId() {
      return 2131297806;
   }

   public final long getRoomId() {
      return (Long)this.arguments.get("roomId");
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && this.getClass() == other.getClass()) {
         PenListArgs that = (PenListArgs)other;
         // Two instances are equal when both hold or both lack roomId and their ids match.
         if (this.arguments.containsKey("roomId") != that.arguments.containsKey("roomId")) {
            return false;
         } else {
            return this.getRoomId() == that.getRoomId();
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      long roomId = this.getRoomId();
      // Folds the 64-bit id into an int, e.g. roomId 5 gives (31 + 5) * 31 + 2131297806 =
      // 2131298922.
      return (31 + (int)(roomId ^ roomId >>> 32)) * 31 + 2131297806;
   }

   @Override
   public final String toString() {
      return "PenList(actionId=" + 2131297806 + "){roomId=" + this.getRoomId() + "}";
   }
}
