package app.helpers;

import java.util.Locale;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;

/**
 * Turns one match of QueryBuilder.WORD_PATTERN into its Token: the match holds either a run of
 * letters (group 1) or a run of digits (group 2). Text is lowercased with Locale.ROOT, so the
 * device language does not change the result. A group index above 2 throws.
 * Example: the match "AB" gives ("ab", "a-z"), the match "12" gives ("12", "1-9").
 */
public final class MatchTokenizer implements Function1 {

   @Override
   public final Object invoke(Object obj) {
      MatchResult it = (MatchResult) obj;
      Intrinsics.checkNotNullParameter(it, "it");
      int index = 0;
      // Group 1 is matched as letters, group 2 as digits; group 0 is skipped
      for (MatchGroup group : it.getGroups()) {
         if (index != 0) {
            String groupValue = group != null ? group.getValue() : null;
            if (groupValue != null && groupValue.length() != 0) {
               String lowerCase = groupValue.toLowerCase(Locale.ROOT);
               String range;
               if (index == 1) {
                  range = "a-z";
               } else if (index == 2) {
                  range = "1-9";
               } else {
                  throw new IllegalStateException("group not implemented");
               }
               return new Token(lowerCase, range);
            }
         }
         index++;
      }
      return null;
   }
}
