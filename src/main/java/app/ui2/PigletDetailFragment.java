/*
 * Shows a pig's header card, bound to a detail view model created lazily from three suppliers
 * built with indices 0, 1 and 2. onCreateView inflates the card layout and hands that view model
 * to the binding as its item model.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.pigs.PigDetailViewModel;
import app.ui.binding.ItemBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import eu.renrinex.android.R;

public final class PigletDetailFragment extends androidx.fragment.app.Fragment {
    public final kotlin.Lazy viewModel;

    public PigletDetailFragment() {
        this.viewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigDetailViewModel.class), new ActivityViewModelSupplier5(this, 0), new ActivityViewModelSupplier5(this, 1), new ActivityViewModelSupplier5(this, 2));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ItemBinding binding = (ItemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_pig_info_header_card, viewGroup, false);
        // The binding follows the view's lifecycle, not the fragment's, so its LiveData observers
        // stop when the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setItemModel((PigDetailViewModel) this.viewModel.getValue());
        View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }
}
