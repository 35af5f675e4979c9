package app.ui2;

import androidx.navigation.AnimBuilder;
import eu.renrinex.android.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The anim block of a navigation that slides forward in from the end and back in from the start.
 */
public final class SlideAnimations implements Function1 {

   @Override
   public final Object invoke(Object obj) {
      AnimBuilder $this$anim = (AnimBuilder) obj;
      Intrinsics.checkNotNullParameter($this$anim, "$this$anim");
      $this$anim.setEnter(R.animator.slide_in_end);
      $this$anim.setExit(R.animator.slide_out_start);
      $this$anim.setPopEnter(R.animator.slide_in_start);
      $this$anim.setPopExit(R.animator.slide_out_end);
      return Unit.INSTANCE;
   }
}
