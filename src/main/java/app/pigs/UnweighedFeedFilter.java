package app.pigs;

import kotlin.jvm.functions.Function1;

/**
 * Picks the feed weight states that have no display value yet.
 */
public final class UnweighedFeedFilter implements Function1 {

   @Override
   public final Object invoke(Object obj) {
      FeedWeightState state = (FeedWeightState) obj;
      return state.displayValue.getValue() == null;
   }
}
