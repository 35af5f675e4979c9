/*
 * Hosts a nested navigation graph in a dialog that closes itself when the shared activity result
 * view model emits an unconsumed value. On creation it consumes any leftover result, then observes
 * through FragmentCallback kind 0. Once the view exists, it may redirect away from the start
 * destination and then registers a destination-change handler.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.pig2.DatabaseTables
import app.ui.binding.FragmentContainerBinding
import app.pigs.ResultViewModel
import app.ui4.SingleUseValue
import eu.renrinex.android.R

class MainNavFragment : BaseDialogFragment() {
   lateinit var binding: FragmentContainerBinding

   private val viewModel: ResultViewModel by activityViewModels()

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Consume a result that is still pending before observing new ones.
      val value = viewModel.result.value
      if (value != null) {
         (value as SingleUseValue).tryConsume()
      }

      // Without consuming the stale value first, LiveData would deliver it to this new observer
      // and the dialog would dismiss itself right away.
      val callback = FragmentCallback(kind = 0, target = this)
      viewModel.result.observe(this) { callback(it) }
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      binding = FragmentContainerBinding.inflate(inflater, container, false)
      // Binding expressions that read LiveData update only while the view lifecycle is active.
      binding.lifecycleOwner = viewLifecycleOwner
      val root: View = binding.root
      return root
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      val navHostFragment = binding.fragmentContainer.getFragment<Fragment>() as NavHostFragment
      val destination = navHostFragment.navController.currentDestination
      // Redirects only when the current destination is id804 and no boar ejaculate rows exist. The
      // pop-up is inclusive, so the back stack up to and including 2131298308 is removed.
      if (destination != null && destination.id == R.id.id804 && !DatabaseTables.BOAR_EJACULATES.exists()) {
         navHostFragment.navController.navigate(
            2131298337,
            bundleOf(),
            NavOptions.Builder().setPopUpTo(2131298308, true).build()
         )
      }

      // The handler is added after any redirect, so it does not receive that initial navigation.
      navHostFragment.navController.addOnDestinationChangedListener(DestinationChangeHandler(0, this))
   }
}
