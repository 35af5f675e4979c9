/*
 * Reacts to a boolean by animating the next layout change under the binding's root. On false it
 * sets firstFlag, for mode 0, or secondFlag, for any other mode, to true.
 */
package app.ui2

import android.view.ViewGroup
import app.ui.binding.PaymentOptionItemBinding
import eu.renrinex.android.fragment.WeaningPrepareFragment
import androidx.transition.TransitionManager

class WeaningPrepareObserver(val binding: PaymentOptionItemBinding,
                             val fragment: WeaningPrepareFragment,
                             val mode: Int) : (Boolean) -> Unit {
   override operator fun invoke(b: Boolean) {
      if(mode==0) {
         TransitionManager.beginDelayedTransition(binding.root as ViewGroup, null)
         // The value is only written when it is not already true, so repeated false calls do not
         // re-set it.
         if(!b && fragment.getSessionViewModel().firstFlag.value != true) {
            fragment.getSessionViewModel().firstFlag.value = true
         }
      } else {
         TransitionManager.beginDelayedTransition(binding.root as ViewGroup, null)
         if(!b && fragment.getSessionViewModel().secondFlag.value != true) {
            fragment.getSessionViewModel().secondFlag.value = true
         }
      }
   }
}
