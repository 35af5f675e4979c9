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
}
