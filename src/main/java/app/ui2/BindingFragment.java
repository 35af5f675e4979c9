package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.pigs.LabelViewModel;
import app.ui.binding.SummaryBinding;
import app.ui.binding.TitleTextBinding;

public class BindingFragment extends SyncAwareFragment {
    @Override
    public final View G0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        SummaryBinding summaryBinding = (SummaryBinding) N0.g_2.c(layoutInflater, 2131493159, viewGroup, false);
        summaryBinding.U(q0());
        LabelViewModel labelViewModel = (LabelViewModel) getViewModelProvider().a(S5.q_2.a(LabelViewModel.class));
        TitleTextBinding titleTextBinding = (TitleTextBinding) summaryBinding;
        titleTextBinding.viewModel = labelViewModel;
        // Setting the field alone does not update the views. Flag bit 2 is set under the binding's
        // lock so the next binding pass picks up the new view model.
        synchronized (titleTextBinding) {
            titleTextBinding.dirtyFlags |= 2;
        }
        titleTextBinding.notifyPropertyChanged(88);
        titleTextBinding.Q();
        return summaryBinding.T;
    }
}
