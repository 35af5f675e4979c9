/*
 * Describes navigation along one fixed action id, carrying a single boolean "Skippable" argument
 * that getArguments writes into a fresh Bundle.
 */
package app.ui2;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class PrepareScaleArgs implements NavDirections
{
   public final HashMap arguments;
   
   public PrepareScaleArgs() {
      this.arguments = new HashMap();
   }
   
   @Override
   public Bundle getArguments() {
      final Bundle bundle = new Bundle();
      // When "Skippable" was never put into the map, the Bundle gets false.
      if (this.arguments.containsKey("Skippable")) {
         // The cast unboxes the stored value, so the map entry must be a Boolean.
         bundle.putBoolean("Skippable", ((boolean)this.arguments.get("Skippable")));
      }
      else {
         bundle.putBoolean("Skippable", false);
      }
      return bundle;
   }
   
   @Override
   public int getActionId() {
      return 2131298019;
   }
   
   public boolean isSkippable() {
      return (Boolean) this.arguments.get("Skippable");
   }
   
   @Override
   public boolean equals(final Object o) {
      if (this == o) {
         return true;
      }
      if (o != null && PrepareScaleArgs.class == o.getClass()) {
         final PrepareScaleArgs prepareScaleArgs = (PrepareScaleArgs)o;
         // Both sides must agree on whether "Skippable" is present and on its value.
         return this.arguments.containsKey("Skippable") == prepareScaleArgs.arguments.containsKey("Skippable") && this.isSkippable() == prepareScaleArgs.isSkippable();
      }
      return false;
   }
   
   @Override
   public int hashCode() {
      // E.g. skippable true gives 31 * 32 + 2131298019 = 2131299011, and false gives 31 * 31 +
      // 2131298019 = 2131298980; both stay within int range.
      return 31 * (31 + (this.isSkippable() ? 1 : 0)) + 2131298019;
   }
   
   @Override
   public String toString() {
      return "PrepareScale(actionId=" + 2131298019 + "){Skippable=" + this.isSkippable() + "}";
   }
}
