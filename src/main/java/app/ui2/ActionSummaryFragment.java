/*
 * Shows a summary card bound to a shared SampleViewModel and keeps the card in step with the
 * activity's navigation. onCreateView inflates the card, attaches the view model and a click
 * listener, then registers a DestinationChangeHandler on the NavController found under navhost.
 * The handler is also called once by hand so the card matches the current destination at once.
 * onDestroyView undoes that registration before the view model reloads, so each view creation
 * pairs with exactly one removal.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.text.NavControllers;
import app.databinding.text.StateFactory;
import app.ui.DestinationChangeHandler;
import app.ui.binding.SummaryCardBinding3;
import app.model.state.SampleViewModel;
import kotlin.Lazy;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import kotlin.jvm.internal.Reflection;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class ActionSummaryFragment extends androidx.fragment.app.Fragment
{
   /**
    * Created in the constructor from three ViewModelSource instances numbered 0 to 2; the
    * SampleViewModel itself is only resolved by the first getValue call in onCreateView.
    */
   public final Lazy viewModel;
   /**
    * The controller and handler are kept as a pair so onDestroyView removes exactly the listener
    * that onCreateView added; both are null between a view's destruction and the next creation.
    */
   private NavController listenedNavController;
   private DestinationChangeHandler destinationHandler;
   
   public ActionSummaryFragment() {
      super();
      this.viewModel = StateFactory.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SampleViewModel.class), new ViewModelSource(this, 0), new ViewModelSource(this, 1), new ViewModelSource(this, 2));
   }
   
   @Override
   public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
      final SummaryCardBinding3 summaryCardBinding3 = (SummaryCardBinding3)DataBindingUtil.inflate(layoutInflater, R.layout.fragment_pig_sampling_header, viewGroup, false);
      // Uses the view's lifecycle rather than the fragment's, so observed values stop reaching the
      // binding once this view is destroyed, even if the fragment lives on.
      summaryCardBinding3.setLifecycleOwner(this.getViewLifecycleOwner());
      summaryCardBinding3.setRowModel((SampleViewModel)this.viewModel.getValue());
      summaryCardBinding3.card.setOnClickListener(new ActionClickListener(0, this));
      final DestinationChangeHandler handler = new DestinationChangeHandler(2, summaryCardBinding3);
      // Looked up on the hosting activity rather than this fragment, so destination changes across
      // the whole nav host reach the card.
      final NavController navController = NavControllers.find(this.requireActivity(), R.id.navhost);
      navController.addOnDestinationChangedListener(handler);
      this.listenedNavController = navController;
      this.destinationHandler = handler;
      // Replays the current destination straight into the handler with null arguments so the card
      // starts in the right state; skipped while the graph has no destination yet.
      final androidx.navigation.NavDestination destination = navController.getCurrentDestination();
      if (destination != null) {
         handler.onDestinationChanged(navController, destination, null);
      }
      final View root = summaryCardBinding3.getRoot();
      return root;
   }
   
   @Override
   public final void onDestroyView() {
      // The lifecycle call is marked as handled, then the view model reloads its summary.
      super.onDestroyView();
      // Guards against a second call or a view that never finished creation, where nothing was
      // registered.
      if (this.listenedNavController != null) {
         this.listenedNavController.removeOnDestinationChangedListener(this.destinationHandler);
         this.listenedNavController = null;
         this.destinationHandler = null;
      }
      ((SampleViewModel)this.viewModel.getValue()).reload();
   }
}
