/*
 * Collects the government code of the slaughter transport recipient. openAddPigs makes sure the
 * SlaughterTagViewModel holds a SlaughterTransport, creating and publishing an empty one if
 * needed. It stores the code on that transport and then moves on to the slaughter transport
 * screen.
 */
package eu.renrinex.android.fragment;

import androidx.lifecycle.LiveData;

import app.model.SlaughterTransport;
import app.pigs.SlaughterTagViewModel;
import app.ui2.ActivityViewModelProvider;
import app.ui2.GovernmentCodeFragment;

import eu.renrinex.android.R;

import androidx.navigation.ActionOnlyNavDirections;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Reflection;

public final class SlaughterTransportRecipientFragment extends GovernmentCodeFragment {

    @Override
    public final CharSequence getHeaderText() {
        CharSequence headerText = getText(R.string.slaughter_transport_recipient_header);
        return headerText;
    }

    @Override
    public final void openAddPigs(String governmentCode) {
        LiveData liveData = ((SlaughterTagViewModel) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SlaughterTagViewModel.class), new ActivityViewModelProvider(this, 0), new ActivityViewModelProvider(this, 1), new ActivityViewModelProvider(this, 2)).getValue()).transportLiveData;
        SlaughterTransport value = (SlaughterTransport) liveData.getValue();
        // With no transport yet, an empty one is created and set on the LiveData before the code
        // is written, so the next screen always finds a transport; the cast assumes the LiveData
        // is mutable.
        if (value == null) {
             value = new SlaughterTransport();
             ((androidx.lifecycle.MutableLiveData) liveData).setValue(value);
        }

        // Written before navigating, so the slaughter transport screen reads a transport that
        // already carries the recipient's code.
        value.setValue(governmentCode, "governmentCode");
        navigate(new ActionOnlyNavDirections(R.id.slaughterTransportFragment));
    }
}
