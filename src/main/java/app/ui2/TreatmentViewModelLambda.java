/*
 * Gives a ViewModelProvider the pieces for view models owned by the treatment fragment's host
 * activity, so they outlive the fragment itself. Kinds 0 and 3 return the store, 1 and 4 the
 * creation extras, and 2 or any other value the factory. requireActivity() throws
 * IllegalStateException if the fragment is not attached when invoke runs.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import eu.renrinex.android.fragment.PerformTreatmentFragment;

// Supplies the activity's view model store, creation extras and factory, selected by kind.
public final class TreatmentViewModelLambda extends Lambda implements Function0 {
  public final PerformTreatmentFragment fragment;
  /**
   * Selects the result of invoke; values 3 to 5 mirror 0 to 2 exactly.
   */
  public final int kind;

  public TreatmentViewModelLambda(PerformTreatmentFragment fragment, int kind) {
    // Arity 0, because Function0.invoke takes no arguments.
    super(0);
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        // A null store would raise NullPointerException carrying this expression text.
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
      // Covers kind 5 and every value outside 0 to 4.
      default: {
        ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
      }
    }
  }
}
