/*
 * Supplies the activity-scoped view model parts that a fragment needs, as a Kotlin Function0 whose
 * invoke result depends on index. Indices cycle in threes: 0, 3 and 6 return the activity's
 * ViewModelStore, 1, 4 and 7 its default CreationExtras, and 2, 5 and any other value its default
 * factory.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;

import eu.renrinex.android.fragment.BalancePenRemovePigsFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BalancePenRemovePigsViewModelLookup extends Lambda implements
    Function0 {

  public final int index;
  public final BalancePenRemovePigsFragment fragment;

  public BalancePenRemovePigsViewModelLookup(BalancePenRemovePigsFragment fragment, int index) {
    // Arity 0 matches Function0, which takes no arguments.
    super(0);
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    switch (index) {
      // Each case calls requireActivity, so invoke throws when the fragment has no activity.
      case 0: return fragment.requireActivity().getViewModelStore();
      case 1: return fragment.requireActivity().getDefaultViewModelCreationExtras();
      case 2: {
        ViewModelProvider.Factory f = fragment.requireActivity().getDefaultViewModelProviderFactory();
        return f;
      }
      case 3: return fragment.requireActivity().getViewModelStore();
      case 4: return fragment.requireActivity().getDefaultViewModelCreationExtras();
      case 5: {
        ViewModelProvider.Factory f = fragment.requireActivity().getDefaultViewModelProviderFactory();
        return f;
      }
      case 6: return fragment.requireActivity().getViewModelStore();
      case 7: return fragment.requireActivity().getDefaultViewModelCreationExtras();
      default: {
        ViewModelProvider.Factory f = fragment.requireActivity().getDefaultViewModelProviderFactory();
        return f;
      }
    }
  }
}
