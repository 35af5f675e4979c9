package app.helpers;

import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;

/**
 * Gives the last non-empty group value of a match; groups ["x", "y", ""] give "y".
 */
public final class LastGroupValue implements Function1 {

   @Override
   public final Object invoke(Object obj) {
      MatchResult it = (MatchResult) obj;
      Intrinsics.checkNotNullParameter(it, "it");
      List values = it.getGroupValues();
      Object lastNonEmpty = null;
      // Walks the list from the end and keeps the last non-empty string
      ListIterator iterator = values.listIterator(values.size());
      while (iterator.hasPrevious()) {
         Object element = iterator.previous();
         if (((String) element).length() > 0) {
            lastNonEmpty = element;
            break;
         }
      }
      Intrinsics.checkNotNull(lastNonEmpty);
      return (String) lastNonEmpty;
   }
}
