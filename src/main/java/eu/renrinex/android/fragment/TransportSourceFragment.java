/*
 * Source step of a transport: clicking a customer location stores its id as the transport's source
 * and saves the transport. From the dashboard it then goes back, pushing an update and a sync when
 * a persisted transport changed. Otherwise it moves on to recipient selection, passing along the
 * pig selection from its arguments.
 */
package eu.renrinex.android.fragment;

import app.model.Transport;

import app.ui2.TransportSourceFragmentArgs;
import app.ui2.SelectRecipientAction;
import app.ui2.CustomerLocationSearchFragment;

import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.internal.Reflection;

import app.api.action.ApiActions;

import app.pigs.LabelViewModel;

import app.model.state.TransportPigViewModel;

import android.os.Bundle;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

public class TransportSourceFragment extends CustomerLocationSearchFragment
{
    @Override
    public final void onResume()
    {
        super.onResume();

        ((LabelViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class))).setSecondLabel(getText(R.string.transport_source_last_sources));
    }

    @Override
    public final void onItemClick(int index, Long customerLocationId)
    {
        Transport transport = ((TransportPigViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(TransportPigViewModel.class))).transport;

        transport.setValue(customerLocationId, "customerLocationId");
        boolean changed = transport.saveIfChanged();

        if (TransportSourceFragmentArgs.fromBundle(requireArguments()).getReturnToDashboard()) {
            // A transport that is not yet persisted is not sent, and neither is one whose save
            // changed nothing.
            if (changed && transport.isPersisted()) {
                ApiActions.updateTransport(requireContext(), transport, false);
                triggerSync(false);
            }

            FragmentKt.findNavController(this).popBackStack();
            return;
        }

        Bundle args = getArguments();
        // The selection can be null and is still put into the next screen's arguments.
        PigSelection selection = (null == args) ? null : TransportSourceFragmentArgs.fromBundle(args).getPigSelection();

        SelectRecipientAction selectRecipientAction = new SelectRecipientAction();
        selectRecipientAction.arguments.put("pigSelection", selection);
        navigate(selectRecipientAction);
    }
}
