package app.ui2;

import app.pigs.LabelViewModel;

/**
 * On every start, pushes this fragment's hint text into the shared LabelViewModel's second label.
 */
public abstract class BaseListFragment extends SyncAwareFragment {
    @Override
    public void onStart() {
        super.onStart();
        LabelViewModel labelViewModel = (LabelViewModel) getViewModelProvider().get(S5.q_2.a(LabelViewModel.class));
        labelViewModel.setSecondLabel(getHintText());
    }

    public abstract CharSequence getHintText();
}
