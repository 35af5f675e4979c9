package ble.drugapplicator;

import app.farm.util.JsonHelpers;
import kotlin.jvm.functions.Function1;

/**
 * Maps the connection state color on disconnect: the connected color (-256) becomes 0, any other
 * color stays as it is.
 */
public final class DisconnectedColor implements Function1 {

   @Override
   public final Object invoke(Object obj) {
      int color = (Integer) obj;
      return !JsonHelpers.containsFlag(new int[]{-256}, color) ? color : 0;
   }
}
