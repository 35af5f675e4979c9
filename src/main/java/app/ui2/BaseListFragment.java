/*
 * Pushes the hint text of each concrete list fragment into the activity-shared LabelViewModel as
 * its second label whenever the fragment starts.
 */
package app.ui2;

import app.pigs.LabelViewModel;
import kotlin.jvm.internal.Reflection;

public abstract class BaseListFragment extends SyncAwareFragment {
    @Override
    public void onStart() {
        super.onStart();
        LabelViewModel labelViewModel = (LabelViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class));
        labelViewModel.setSecondLabel(getHintText());
    }

    public abstract CharSequence getHintText();
}
