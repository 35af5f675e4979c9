package app.ui2;

import app.pigs.LabelListViewModel;
import kotlin.jvm.internal.Reflection;

public abstract class ViewModelHost extends SyncAwareFragment {
    /**
     * Looked up by class through this fragment's view-model provider.
     */
    public final LabelListViewModel getViewModel() {
        return (LabelListViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(LabelListViewModel.class));
    }

    /** The same shared view model, under the name the review screens use. */
    public final LabelListViewModel getLabelListViewModel() {
        return getViewModel();
    }
}
