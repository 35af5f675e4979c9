package app.helpers;

import java.util.ArrayList;
import java.util.Locale;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;

/**
 * Turns the match groups into tokens. Null or empty groups give no token. Text is lowercased with
 * Locale.ROOT, so the device language does not change the result. A group index above 2 throws.
 * Example: groups "AB12", "AB", "12" give the tokens ("ab", "a-z") and ("12", "1-9").
 */
public final class MatchTokenizer implements Function1 {

   @Override
   public final Object invoke(Object obj) {
      MatchResult it = (MatchResult) obj;
      Intrinsics.checkNotNullParameter(it, "it");
      ArrayList list = new ArrayList<>();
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
               list.add(new Token(lowerCase, range));
            }
         }
         index++;
      }
      return list;
   }
}
