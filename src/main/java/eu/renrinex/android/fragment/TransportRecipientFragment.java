/*
 * Lets the user choose where a transport goes, either from a list of known recipients or through a
 * search form, each shown as an overlay in the nav host and switched by the toggle group. On first
 * creation it decides which view to open from the transport's source location and the stored
 * recipients. On recreation the checked toggle button decides instead. selectRecipient writes the
 * chosen recipient into the transport held by TransportPigViewModel and saves it. It then either
 * pops back to the dashboard, pushing an update and a sync when a persisted transport changed, or
 * moves on in the transport flow according to the pig selection in the arguments.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.ToggleGroupBinding3;

import app.model.CustomerLocation;
import app.model.Transport;
import app.model.TransportRecipient;

import app.ui2.SyncAwareFragment;
import app.ui2.TransportRecipientListFragment;
import app.ui2.TransportRecipientArgs;
import app.ui2.AddSelectionArgs3;
import app.ui2.DownloadWithdrawalPeriodsArgs2;
import app.ui2.MenuChoiceListener;
import app.ui2.TransportRecipientSearchFragment;

import app.db.Model;

import app.helpers.AppHelper;

import androidx.navigation.fragment.FragmentKt;

import app.cache.holder.DialogUtils;

import app.pig2.DatabaseTables;

import app.api.action.ApiActions;

import app.ui4.PenReminderKind;

import app.core.UserSession;

import app.model.state.TransportPigViewModel;

import app.pigs.LabelViewModel;

import app.farm.util.StringUtils;


import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import androidx.databinding.DataBindingUtil;

public class TransportRecipientFragment extends SyncAwareFragment
{
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        ToggleGroupBinding3 binding = (ToggleGroupBinding3) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_transport_recipient, viewGroup, false);

        UserSession session = PenReminderKind.session;
        session.isLoggedIn(requireContext());
        MaterialButton searchButton = binding.searchButton;
        // A null bundle means a fresh start, so the view is picked from the data; after recreation
        // the restored toggle state is reused.
        if (bundle == null) {
            Transport transport = ((TransportPigViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(TransportPigViewModel.class))).transport;
            Long customerLocationId;
            // The source location comes from the transport when it has one, otherwise from the
            // session's current location; it can stay null when neither is set.
            if (transport != null && null != transport.getCustomerLocationId()) {
                customerLocationId = transport.getCustomerLocationId();
            } else {
                Model currentLocation = session.getCurrentLocation(requireContext());
                customerLocationId = (null == currentLocation) ? null : currentLocation.getId();
            }
            // With a location, the list is worth showing only if that location has recipients;
            // without one, any row in the recipients table counts.
            boolean showList = ((customerLocationId != null) ? DatabaseTables.TRANSPORT_RECIPIENTS.whereFromLocation(customerLocationId.longValue()) : DatabaseTables.TRANSPORT_RECIPIENTS).exists();
            // The form is forced when there is nothing to list, or when an already saved transport
            // points at a government code that is not among this location's recipients, because
            // the list could not show that choice.
            boolean showForm = !showList || (transport != null) && !transport.isNew() && null != transport.getToGovernmentCode() && customerLocationId != null && !DatabaseTables.TRANSPORT_RECIPIENTS.whereFromLocation(customerLocationId.longValue()).whereGovernmentCode(transport.getToGovernmentCode()).exists();
            if (showForm) {
                searchButton.setChecked(true);
                showRecipientForm();
            } else {
                binding.listButton.setChecked(true);
                showRecipientList();
            }
        } else if (searchButton.isChecked()) {
            showRecipientForm();
        } else {
            showRecipientList();
        }

        // The listener is added only after the initial setChecked call, so that call does not
        // reach it.
        MenuChoiceListener choiceListener = new MenuChoiceListener(2, this);
        binding.toggleGroup.addOnButtonCheckedListener(choiceListener);
        return binding.getRoot();
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        ((LabelViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class))).setSecondLabel(getText(R.string.transport_recipient_last_recipients));
    }

    public final void selectRecipient(TransportRecipient recipient)
    {
        UserSession session = PenReminderKind.session;
        // A missing recipient is refused only for a logged-in session; otherwise it falls through
        // and clears every destination field of the transport.
        if (null == recipient && session.isLoggedIn(requireContext())) {
            DialogUtils.showMessage(requireContext(), R.string.transport_recipient_non_empty);
            return;
        }

        Transport transport = ((TransportPigViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(TransportPigViewModel.class))).transport;
        CustomerLocation currentLocation;
        if (null == transport.getCustomerLocationId()) {
            currentLocation = session.getCurrentLocation(requireContext());
        } else {
            currentLocation = transport.getCustomerLocation();
        }

        if (null != currentLocation && null != recipient) {
            String recipientGovernmentCode = (String) recipient.getValue("governmentCode");
            String currentLocationGovernmentCode = currentLocation.getGovernmentCode();
            // A recipient with the same government code as the source location is refused, so a
            // transport cannot go to where it starts.
            if (StringUtils.equals(recipientGovernmentCode, currentLocationGovernmentCode, false)) {
                DialogUtils.showMessage(requireContext(), R.string.transport_recipient_different);
                return;
            }
        }

        if (null != recipient) {
            // The recipient's location code wins over its own code unless it is blank. For
            // example, a location code "B" and a code "A" store "B", while a blank location code
            // stores "A".
            transport.setValue(StringUtils.isBlank(recipient.getLocationGovernmentCode()) ? (String) recipient.getValue("governmentCode") : recipient.getLocationGovernmentCode(), "toGovernmentCode");
            // The sync id goes into the customer field or the slaughterhouse field according to
            // the type, and the other field is nulled so a value left from an earlier choice is
            // cleared; any other type clears both.
            transport.setValue("Customer".equals(recipient.getValue("type")) ? (String) recipient.getValue("syncId") : null, "toCustomerSyncId");
            transport.setValue("Slaughterhouse".equals(recipient.getValue("type")) ? (String) recipient.getValue("syncId") : null, "toSlaughterhouseSyncId");
            transport.setValue((String) recipient.getValue("locationSyncId"), "toLocationSyncId");
        } else {
            transport.setValue(null, "toGovernmentCode");
            transport.setValue(null, "toCustomerSyncId");
            transport.setValue(null, "toSlaughterhouseSyncId");
            transport.setValue(null, "toLocationSyncId");
        }

        // The result only matters on the dashboard path, where it decides whether an update is
        // sent.
        boolean changed = transport.saveIfChanged();

        TransportPigViewModel transportPigViewModel = (TransportPigViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(TransportPigViewModel.class));
        // A persisted transport is reloaded in place; an unsaved one is put back into the view
        // model and its pigs are loaded for it.
        if (transportPigViewModel.transport.isPersisted()) {
            transportPigViewModel.refresh();
        } else {
            transportPigViewModel.transport = transport;
            transportPigViewModel.loadTransportPigs(transport);
        }

        // When this screen was opened from the dashboard to edit, it only saves and goes back
        // rather than continuing the flow.
        if (TransportRecipientArgs.fromBundle(requireArguments()).getReturnToDashboard()) {
            if (changed && transport.isPersisted()) {
                ApiActions.updateTransport(requireContext(), transport, false);
                triggerSync(false);
            }

            FragmentKt.findNavController(this).popBackStack();
            return;
        }

        Bundle args = getArguments();
        PigSelection selection = (null == args) ? null : TransportRecipientArgs.fromBundle(args).getPigSelection();

        // Without a pig selection the generic transport flow decides the next screen. With one, an
        // unassigned transport first goes through the withdrawal-period download, and otherwise
        // the selection is added directly.
        if (null == selection) {
            AppHelper.navigateTransportFlow(this, ((TransportPigViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(TransportPigViewModel.class))).transport);
            return;
        }

        if (AppHelper.isUnassignedTransport(transport)) {
            DownloadWithdrawalPeriodsArgs2 args2 = new DownloadWithdrawalPeriodsArgs2();
            args2.arguments.put("pigSelection", selection);
            navigate(args2);
            return;
        }

        navigate(new AddSelectionArgs3(selection));
    }

    /** selectRecipient under the name the recipient search calls with its choice. */
    public final void onRecipientSelected(TransportRecipient recipient) {
        selectRecipient(recipient);
    }

    public final void showRecipientList()
    {
        Fragment recipientListFragment = new TransportRecipientListFragment();
        // The overlay receives this fragment's own arguments, so it reads the same return and
        // selection flags.
        recipientListFragment.setArguments(getArguments());
        showTopBarOverlay(R.id.navHostFragment, recipientListFragment, null, 4);
    }

    public final void showRecipientForm()
    {
        Fragment recipientSearchFragment = new TransportRecipientSearchFragment();
        recipientSearchFragment.setArguments(getArguments());
        showTopBarOverlay(R.id.navHostFragment, recipientSearchFragment, null, 5);
    }
}
