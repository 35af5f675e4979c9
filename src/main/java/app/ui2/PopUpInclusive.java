package app.ui2;

import androidx.navigation.PopUpToBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The popUpTo block of a navigation that also pops the target destination itself.
 */
public final class PopUpInclusive implements Function1 {

   @Override
   public final Object invoke(Object obj) {
      PopUpToBuilder $this$popUpTo = (PopUpToBuilder) obj;
      Intrinsics.checkNotNullParameter($this$popUpTo, "$this$popUpTo");
      $this$popUpTo.setInclusive(true);
      return Unit.INSTANCE;
   }
}
