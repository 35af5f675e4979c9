/*
 * Navigation directions that carry a single room id. The id is kept in a map, copied into a Bundle
 * for navigation, and used for equality, hashing and the text form.
 */
package app.ui2;

import android.os.Bundle;

import java.util.HashMap;


public final class NextRoomArgs implements androidx.navigation.NavDirections
{
   /**
    * The constructor always puts roomId here, so every getter and check below finds the key
    * present.
    */
   public final HashMap<String,Object> arguments = new HashMap<>();

   public NextRoomArgs(long roomId)
   {
      arguments.put("roomId", roomId);
   }

   public final long getRoomId()
   {
      // The value is stored as a boxed Long by autoboxing in the constructor, and the cast unboxes
      // it back.
      return ((long) (this.arguments.get("roomId")));
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) return true;
      if (object == null || getClass() != object.getClass()) return false;

      NextRoomArgs that = (NextRoomArgs) object;

      if (arguments.containsKey("roomId") != that.arguments.containsKey("roomId")
              || getRoomId() != that.getRoomId()) return false;

      return true;
   }

   @Override
   public final int hashCode()
   {
      // Combines the room id, folded from 64 to 32 bits by XOR with its upper half, and the fixed
      // action id, so that equal ids hash equally.
      return androidx.lifecycle.e0_2.y(31, (int) (getRoomId() ^ getRoomId() >>> 32), 31, 2131297666);
   }

   @Override
   public String toString()
   {
      return "NextRoom(actionId=2131297666){"
              + "roomId=" + getRoomId()
              + "}";
   }

   @Override
   public int getActionId() {
      // This constant is the same one embedded in toString and hashCode. Changing one without the
      // others breaks their agreement.
      return 2131297666;
   }

   @Override
   public Bundle getArguments()
   {
      Bundle bundle = new Bundle();
      HashMap<String,Object> arguments = this.arguments;
      if (arguments.containsKey("roomId")) {
         // Written with putLong, so the receiving side must read it back as a long.
         long roomId = (Long) arguments.get("roomId");
         bundle.putLong("roomId", roomId);
      }

      return bundle;
   }
}
