/*
 * Returns, each time it is invoked, one of the three objects a ViewModelProvider needs for view
 * models scoped to the host activity rather than to the fragment. Kinds 0 and 3 give the store, 1
 * and 4 the creation extras, and 2 or any other value the factory. Each call goes through
 * requireActivity(), so invoking it while the fragment is not attached throws
 * IllegalStateException.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Supplies the activity's view model store, creation extras and factory, selected by kind.
public final class ActivityViewModelStoreLambda2 extends Lambda implements Function0 {
  public final ObservationSearchFragment fragment;
  /**
   * Chooses what invoke returns; values 3 to 5 repeat the results of 0 to 2, so both triples yield
   * identical objects.
   */
  public final int kind;

  public ActivityViewModelStoreLambda2(ObservationSearchFragment fragment, int kind) {
    // Arity 0 matches Function0, whose invoke takes no arguments.
    super(0);
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        // Throws NullPointerException naming this expression if the activity returned a null
        // store.
        Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
        return store;
      }
      case 1:
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
      case 2: {
        ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
      }
      case 3: {
        ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
        return store;
      }
      case 4:
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
      // Reached for kind 5 and for any value outside 0 to 4.
      default: {
        ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
      }
    }
  }
}
