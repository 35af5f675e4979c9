/*
 * Builds the screen from a data-binding layout, ties the binding to the view lifecycle, and
 * attaches a LabelViewModel taken from the fragment's view-model provider so the layout can read
 * it.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.pigs.LabelViewModel;
import app.ui.binding.SummaryBinding3;
import app.ui.binding.TitleTextBinding;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import eu.renrinex.android.R;

public class BindingFragment extends SyncAwareFragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        SummaryBinding3 summaryBinding = (SummaryBinding3) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_prepare_birth_scan, viewGroup, false);
        // Without a lifecycle owner, LiveData used in the layout's bindings would not push updates
        // to the views.
        summaryBinding.setLifecycleOwner(getViewLifecycleOwner());
        LabelViewModel labelViewModel = (LabelViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class));
        // The same binding object must also be a TitleTextBinding, or this cast throws
        // ClassCastException.
        TitleTextBinding titleTextBinding = (TitleTextBinding) summaryBinding;
        titleTextBinding.setViewModel(labelViewModel);
        return summaryBinding.getRoot();
    }
}
