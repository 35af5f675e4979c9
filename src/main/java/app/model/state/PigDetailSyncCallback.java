package app.model.state;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;

import app.model.Pig;
import app.pigs.PigDetailViewModel;

import eu.renrinex.android.fragment.PerformActionCollectionSummaryFragment;

/**
 * Watches the summary loader's flag. While the flag is set, the loaded pig is pushed into the
 * PigDetailViewModel stored under the default key of the fragment's store, so the detail card
 * shows the same pig.
 */
public final class PigDetailSyncCallback extends Observable.OnPropertyChangedCallback {
    public final PerformActionCollectionSummaryFragment fragment;

    public PigDetailSyncCallback(PerformActionCollectionSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        PerformActionCollectionSummaryFragment fragment = this.fragment;
        PigSelectionLoader viewModel = fragment.getViewModel();
        if (viewModel.listeners.get()) {
            ViewModelProvider provider = new ViewModelProvider(fragment.getViewModelStore(), fragment.getDefaultViewModelProviderFactory(), fragment.getDefaultViewModelCreationExtras());
            provider.get(PigDetailViewModel.class).setEntity((Pig) viewModel.liveResult.getValue());
        }
    }
}
