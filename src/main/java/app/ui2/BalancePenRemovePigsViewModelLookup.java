package app.ui2;

import androidx.lifecycle.ViewModelProvider;

import eu.renrinex.android.fragment.BalancePenRemovePigsFragment;

/**
 * Indices 0 to 7 cycle through store, H() and default factory in that order. Index 8 and any
 * higher index return the factory.
 */
public final class BalancePenRemovePigsViewModelLookup extends S5.j_2 implements
    R5.a_2 {

  public final int index;
  public final BalancePenRemovePigsFragment fragment;

  public BalancePenRemovePigsViewModelLookup(BalancePenRemovePigsFragment fragment, int index) {
    super(0);
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final Object a() {
    switch (index) {
      case 0: return fragment.requireActivity().getViewModelStore();
      case 1: return fragment.requireActivity().H();
      case 2: {
        ViewModelProvider.Factory f = fragment.requireActivity().getDefaultViewModelProviderFactory();
        return f;
      }
      case 3: return fragment.requireActivity().getViewModelStore();
      case 4: return fragment.requireActivity().H();
      case 5: {
        ViewModelProvider.Factory f = fragment.requireActivity().getDefaultViewModelProviderFactory();
        return f;
      }
      case 6: return fragment.requireActivity().getViewModelStore();
      case 7: return fragment.requireActivity().H();
      default: {
        ViewModelProvider.Factory f = fragment.requireActivity().getDefaultViewModelProviderFactory();
        return f;
      }
    }
  }
}
