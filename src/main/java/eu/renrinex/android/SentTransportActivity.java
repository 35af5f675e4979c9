/*
 * Shows a sent transport through data binding. onCreate looks the transport up only when the
 * TransportPigViewModel holds none, which lets a recreated activity reuse the loaded transport and
 * its pigs. It stores the current user's flag on the model, closes the screen when the transport
 * is missing or deleted, and binds the model and a LabelViewModel into the layout. onResume
 * repeats the missing-or-deleted check.
 */
package eu.renrinex.android;

import app.cache.holder.DialogUtils;

import app.ui.binding.SelectableCardBinding2;

import app.model.Transport;


import app.pig2.DatabaseTables;

import android.os.Bundle;

import base.DetailBaseActivity;
import app.ui4.PenReminderKind;

import app.pigs.LabelViewModel;

import app.model.state.TransportPigViewModel;

public class SentTransportActivity extends DetailBaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        enableHomeButton();

        super.onCreate(savedInstanceState);

        setWindowBackground();
        setTitle(2131888324);

        TransportPigViewModel viewModel = (TransportPigViewModel) getViewModel(TransportPigViewModel.class);
        // The same flag is kept on the model and also passed to the binding's selected state
        // below.
        boolean useCustomerName = viewModel.useCustomerName = PenReminderKind.session.isCurrentUserFlagged(this);

        Transport transport = viewModel.transport;
        // Loads from the database only when the model is empty; the pigs are loaded only if the
        // transport was found.
        if (transport == null) {
            transport = (Transport) DatabaseTables.TRANSPORTS.findById(getRequiredLongExtra("nl.leeo.extra.TRANSPORT_ID"));
            viewModel.transport = transport;
            if (transport != null) {
                viewModel.loadTransportPigs(transport);
            }
        }

        // A missing or deleted transport closes this screen with a message before any layout is inflated.
        if (transport == null || transport.isDeleted()) {
            DialogUtils.showMessage(this, R.string.sent_transport);
            finish();
            return;
        }

        SelectableCardBinding2 binding = (SelectableCardBinding2) inflateBinding(R.layout.transport_activity);
        binding.setLifecycleOwner(this);
        binding.setItem(viewModel);
        binding.setSelected(useCustomerName);

        LabelViewModel labelViewModel = (LabelViewModel) getViewModel(LabelViewModel.class);
        binding.setDetails(labelViewModel);
    }

    @Override
    public final void onResume() {
        super.onResume();

        TransportPigViewModel viewModel = (TransportPigViewModel) getViewModel(TransportPigViewModel.class);
        Transport transport = viewModel.transport;
        // Repeats the onCreate check on every resume, so a transport whose deleted state is set
        // after creation also closes the screen.
        if (transport == null || transport.isDeleted()) {
            DialogUtils.showMessage(this, R.string.sent_transport);
            finish();
        }
    }

    @Override
    public final int getContentId() {
        return 2131297466;
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final int getLayoutResId() {
        return 2131689499;
    }
}
