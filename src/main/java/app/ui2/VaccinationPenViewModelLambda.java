/*
 * Supplies the vaccination pen list fragment with its host activity's ViewModelStore for kind 0,
 * default creation extras for kind 1, and default factory for any other kind. Each value is
 * fetched again on every call, through requireActivity().
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import eu.renrinex.android.fragment.VaccinationPenListFragment;

// Supplies the activity's view model store, creation extras and factory, selected by kind.
public final class VaccinationPenViewModelLambda extends Lambda implements Function0 {
  public final VaccinationPenListFragment fragment;
  /**
   * Only 0 and 1 have their own cases; every other value returns the factory.
   */
  public final int kind;

  public VaccinationPenViewModelLambda(VaccinationPenListFragment fragment, int kind) {
    super(0);
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
        return store;
      }
      case 1:
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
      default: {
        ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        // Throws NullPointerException with this expression text if the activity gives a null
        // factory.
        Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
      }
    }
  }
}
