package eu.renrinex.android.fragment;

import androidx.lifecycle.F_2;

import app.model.SlaughterTransport;
import app.pigs.SlaughterTagViewModel;
import app.ui2.ActivityViewModelProvider;
import app.ui2.GovernmentCodeFragment;

import eu.renrinex.android.R;

import f1.a_2;

import N2.w6_2;

import S5.q_2;

public final class SlaughterTransportRecipientFragment extends GovernmentCodeFragment {

    @Override
    public final CharSequence getHeaderText() {
        CharSequence headerText = p0(2131888519);
        return headerText;
    }

    @Override
    public final void openAddPigs(String governmentCode) {
        // Publishes an empty transport when none exists yet, so setting the government code below
        // never operates on null.
        F_2 liveData = ((SlaughterTagViewModel) w6_2.a(this, q_2.a(SlaughterTagViewModel.class), new ActivityViewModelProvider(this, 0), new ActivityViewModelProvider(this, 1), new ActivityViewModelProvider(this, 2)).getValue()).transportLiveData;
        SlaughterTransport value = (SlaughterTransport) liveData.d();
        if (value == null) {
             value = new SlaughterTransport();
             liveData.k(value);
        }

        value.setValue(governmentCode, "governmentCode");
        navigate(new a_2(R.id.slaughterTransportFragment));
    }
}
