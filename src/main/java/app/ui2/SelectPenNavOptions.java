package app.ui2;

import androidx.navigation.NavOptionsBuilder;
import eu.renrinex.android.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The navOptions block for going back to pen selection: pops up to and including the select-pen
 * destination and slides the screens.
 */
public final class SelectPenNavOptions implements Function1 {

   @Override
   public final Object invoke(Object obj) {
      NavOptionsBuilder $this$navOptions = (NavOptionsBuilder) obj;
      Intrinsics.checkNotNullParameter($this$navOptions, "$this$navOptions");
      $this$navOptions.popUpTo(R.id.feedRegistrationSelectPen, new PopUpInclusive());
      $this$navOptions.anim(new SlideAnimations());
      return Unit.INSTANCE;
   }
}
