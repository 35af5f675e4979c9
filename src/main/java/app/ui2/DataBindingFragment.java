/*
 * Inflates the DialogActionBinding layout and binds two view models taken from this fragment's
 * provider. A LabelViewModel becomes the selected item and a DialogMessageViewModel becomes the
 * listener.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.pigs.DialogMessageViewModel;
import app.pigs.LabelViewModel;
import app.ui.binding.DialogActionBinding;

import kotlin.jvm.internal.Reflection;

public class DataBindingFragment extends SyncAwareFragment {
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final DialogActionBinding binding = DialogActionBinding.inflate(inflater, container, false);
        // The view's lifecycle owner is used rather than the fragment's, so bound LiveData stops
        // driving the layout once the view is destroyed, even while the fragment itself lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        final ViewModelProvider viewModelProvider = getViewModelProvider();
        final LabelViewModel viewModel =
                (LabelViewModel) viewModelProvider.get(Reflection.getOrCreateKotlinClass(LabelViewModel.class));
        binding.setSelectedItem(viewModel);
        binding.setListener((DialogMessageViewModel) viewModelProvider.get(
                Reflection.getOrCreateKotlinClass(DialogMessageViewModel.class)));
        return binding.getRoot();
    }

    public DataBindingFragment() {
    }
}
