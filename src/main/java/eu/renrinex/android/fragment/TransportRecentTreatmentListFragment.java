/*
 * Lists recent treatments for the current transport, fetched through SyncViewModel and shown in a
 * MultiTypeAdapter2, together with an offline notice. onCreate starts the fetch for the
 * transport's id, or closes the activity when there is no transport. onCreateView wires the
 * adapter, the progress indicator and error handling to the view model's results, isLoading and
 * error data. While the screen is resumed a connectivity receiver is registered, and the status
 * line and pull-to-refresh follow the network state.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.FabBinding;

import components.BoundObserver;
import app.ui.CallbackHandler;
import components.LiveDataObserver;

import app.ui2.RecyclerListFragment;
import ui.ViewClickListener;

import app.model.Transport;

import app.bindings.CompoundDrawableHelper;

import app.farm.util.JsonHelpers;

import adapter.MultiTypeAdapter2;

import app.pigs.LabelViewModel;
import app.pigs.SyncViewModel;

import app.model.state.TransportPigViewModel;

import app.icons2.Icons;

import common.android.lib.core.ButtonLongClickListener;

import eu.renrinex.android.R;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.List;

public class TransportRecentTreatmentListFragment extends RecyclerListFragment {

    public FabBinding binding;

    /**
     * Registered in onResume and unregistered in onPause, so it gets broadcasts only while the
     * screen is resumed.
     */
    public final CallbackHandler connectivityReceiver = new CallbackHandler(25, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TransportPigViewModel tm = getViewModelProvider().get(TransportPigViewModel.class);
        Transport transport = tm.transport;
        if (transport != null) {
            SyncViewModel syncViewModel = getViewModelProvider().get(SyncViewModel.class);
            Long transportId = transport.getId();
            long id = transportId;
            syncViewModel.lastSyncTime = transportId;
            syncViewModel.startSync(id);
        } else {
            // Without a transport there is nothing to list, so a warning is logged and the hosting
            // activity is closed if it is still attached.
            SentryLogcatAdapter.w("RecentTreatments", "Transport cannot be found");
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FabBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        SyncViewModel syncViewModel = getViewModelProvider().get(SyncViewModel.class);
        binding.fab.setContentDescription(getText(R.string.new_transport));
        binding.fab.setOnLongClickListener(new ButtonLongClickListener());
        binding.fab.setOnClickListener(new ViewClickListener(10, syncViewModel));

        final MultiTypeAdapter2 adapter = new MultiTypeAdapter2();
        LiveData results = syncViewModel.results;
        List list = (List) results.getValue();
        // Results the view model already holds are put into the adapter at once; a null value
        // leaves the adapter empty until the observer delivers a list.
        if (list != null) {
            adapter.setItems(list);
        }
        results.observe(getViewLifecycleOwner(), new LiveDataObserver(23, adapter));
        setAdapter(adapter);

        syncViewModel.isLoading.observe(getViewLifecycleOwner(), new LiveDataObserver(24, this));

        syncViewModel.error.observe(getViewLifecycleOwner(), new BoundObserver(this, 8, adapter));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // ensureList makes sure the list exists before the empty text is set and before
        // recyclerView is read below.
        ensureList();
        setEmptyTextResource(R.string.no_animal_movements_for_this_transport);

        ensureList();
        RecyclerView list = recyclerView;
        // Bottom padding of fab_padding, with clipping turned off, lets the last row scroll clear
        // of the floating button while rows still draw into the padding.
        list.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.fab_padding));
        list.setClipToPadding(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        LabelViewModel lm = getViewModelProvider().get(LabelViewModel.class);
        lm.setSecondLabel(getText(R.string.recent_treatments));

        // Listens for the system connectivity action, and updates the status once right away so it
        // is correct before any broadcast arrives.
        final IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        requireActivity().registerReceiver(connectivityReceiver, filter);
        updateConnectivityView();
    }

    @Override
    public void onPause() {
        super.onPause();
        requireActivity().unregisterReceiver(connectivityReceiver);
    }

    /** Shows the progress while the recent treatments load (setProgressShown). */
    public final void setLoading(Boolean loading) {
        // A null value counts as not loading.
        setProgressShown(Boolean.TRUE.equals(loading));
    }

    /** Hides the loading progress (setProgressShown). */
    public final void hideLoading() {
        setProgressShown(false);
    }

    public void updateConnectivityView() {
        View view = getView();

        // Without a view there is nothing to update.
        if (view == null) {
            return;
        }

        final boolean connected = JsonHelpers.isNetworkConnected(requireContext());
        final TextView status = view.findViewById(R.id.status);
        if (!connected) {
            CompoundDrawableHelper.applyEndIcon(status, Icons.offlineIcon, null, null);
            status.setText(R.string.device_offline);
            status.setVisibility(View.VISIBLE);
        } else {
            status.setVisibility(View.GONE);
        }

        // Pull-to-refresh is turned off while offline, so no fetch can be started by a pull
        // without a network.
        view.findViewById(R.id.refresh_layout).setEnabled(connected);
    }
}
