/*
 * Dialog that shows the state of the background sync of pending API actions and offers the
 * matching action. While the dialog is resumed, one receiver listens for sync start and finish
 * broadcasts and for connectivity changes. updateViews chooses among the offline, failed, running
 * and idle states to set the title, icon, text and action button, and dismisses the dialog when
 * nothing is pending. On dismissal it reports to the host activity, which must be a
 * LinkSlaughterTagsActivity, and shows a snackbar when the argument's API action has been sent.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;

import app.cache.holder.DialogUtils;
import app.farm.util.JsonHelpers;
import app.model.ApiAction;
import app.pig2.DatabaseTables;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.core.content.ContextCompat;

import app.widget.ScrollIndicator;

import eu.renrinex.android.LinkSlaughterTagsActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.synchronization.SyncWorker;

public class SyncProgressDialogFragment extends BaseDialogFragment {
    /**
     * Saved and restored across recreation under the "Retried" key.
     */
    public boolean retried = false;
    /**
     * One receiver, registered twice in onResume (once locally, once on the activity) and removed
     * from both in onPause.
     */
    public final CallbackHandler syncReceiver = new CallbackHandler(3, this);
    /**
     * Read by updateViews; when it is above 1, the running title shows a counter.
     */
    public int retryCount;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            retried = bundle.getBoolean("Retried");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493008, container, false);
        // The action button starts as retry (code 0); updateViews may replace its listener with
        // support ticket or sync.
        view.findViewById(R.id.action_button).setOnClickListener(new SyncDialogClickListener(this, 0));
        view.findViewById(R.id.close_dialog).setOnClickListener(new SyncDialogClickListener(this, 1));
        new ScrollIndicator((ScrollView) view.findViewById(R.id.scroller), view.findViewById(R.id.overlay)).attach();
        return view;
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(syncReceiver);
        // Unregistering from the activity throws when the receiver is not registered there; the
        // exception is caught so pausing still completes.
        try {
            requireActivity().unregisterReceiver(syncReceiver);
        } catch (RuntimeException re) {
            // receiver was not registered
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("eu.renrinex.action.SYNC_STARTED");
        intentFilter.addAction("eu.renrinex.action.SYNC_FINISHED");
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(syncReceiver, intentFilter);
        IntentFilter intentFilter2 = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Connectivity changes come from the system, not the local broadcast manager, so this
        // filter is registered on the activity.
        requireActivity().registerReceiver(syncReceiver, intentFilter2);
        // Refreshes at once, because broadcasts sent while the dialog was paused were not
        // received.
        updateViews();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("Retried", retried);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        SyncDialogHost syncDialogHost = (SyncDialogHost) getActivity();
        if (syncDialogHost != null) {
            LinkSlaughterTagsActivity activity = (LinkSlaughterTagsActivity) syncDialogHost;
            if (getArguments() != null) {
                // A missing id reads as 0 from getLong and is looked up like any other id.
                ApiAction apiAction = (ApiAction) DatabaseTables.API_ACTIONS.findById(getArguments().getLong("nl.leeo.extra.API_ACTION_ID"));
                if (apiAction != null && JsonHelpers.equalsNullSafe(apiAction.getStatus(), "sent")) {
                    DialogUtils.showSnackbar(activity, 2131888547, Colors.CHECK, false);
                }
            }
            // Called whether or not there were arguments or a snackbar.
            activity.onSyncDialogDismissed();
        }
    }

    @Override
    public final void syncIfNeeded() {
        // Starts a worker only when online and none is running, then returns without redrawing;
        // when offline or already running, it only refreshes the views.
        if (getActivity() != null && JsonHelpers.isNetworkConnected(getActivity())) {
            boolean syncRunning = SyncWorker.isRunning(getContext());
            if (!syncRunning) {
                SyncWorker.start(getContext());
                return;
            }
        }
        updateViews();
    }

    public final void updateViews() {
        View view = getView();
        if (view == null) {
            return;
        }
        // The progress indicator follows the worker whichever branch below applies.
        view.findViewById(android.R.id.progress).setVisibility(SyncWorker.isRunning(getContext()) ? View.VISIBLE : View.GONE);
        TextView title = (TextView) view.findViewById(android.R.id.text1);
        TextView info = (TextView) view.findViewById(android.R.id.text2);
        Button button = (Button) view.findViewById(R.id.action_button);
        // Branches are checked in order, so being offline hides errors, and errors take precedence
        // over a running sync.
        if (!JsonHelpers.isNetworkConnected(requireActivity())) {
            title.setText(2131886865);
            Context context = requireContext();
            FontAwesomeIcon noConnectionIcon = Colors.NO_CONNECTION;
            IconDrawable icon = androidx.lifecycle.e0_2.r(noConnectionIcon, "metadata", context, noConnectionIcon);
            icon.setColor(ContextCompat.getColor(context, R.color.notification_sync_status));
            icon.setSize(context.getResources().getDimensionPixelSize(2131165373));
            title.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            info.setText(2131888317);
            button.setEnabled(false);
        } else if (DatabaseTables.API_ACTIONS.pending().withLastError().exists()) {
            title.setText(2131888315);
            Context context = requireContext();
            FontAwesomeIcon errorIcon = Colors.ERROR;
            IconDrawable icon = androidx.lifecycle.e0_2.r(errorIcon, "metadata", context, errorIcon);
            icon.setColor(ContextCompat.getColor(context, R.color.notification_sync_status));
            icon.setSize(context.getResources().getDimensionPixelSize(2131165373));
            title.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            info.setText(2131888316);
            button.setEnabled(true);
            button.setText(2131886683);
            button.setOnClickListener(new SyncDialogClickListener(this, 2));
        } else if (SyncWorker.isRunning(getContext())) {
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (retryCount > 1) {
                String fmt = getString(R.string.sync_progress_fmt) + " (%1$d/%2$d)";
                int totalActions = DatabaseTables.API_ACTIONS.pending().count(null);
                // actionsLeft is the pending total minus retryCount plus one, capped at retryCount
                // and at least 1. With 10 pending and retryCount 3, min(8,3)=3 gives (3/3); with 2
                // pending, max(0,1)=1 gives (1/3).
                int actionsLeft = Math.max(Math.min(totalActions - retryCount + 1, retryCount), 1);
                title.setText(String.format(fmt, actionsLeft, retryCount));
            } else if (DatabaseTables.API_ACTIONS.pending().exists()) {
                title.setText(2131888320);
            } else {
                // With nothing pending, the dialog closes even while the worker still runs; the
                // info text and button below are still updated on the view.
                dismiss();
            }
            info.setText(2131888322);
            button.setEnabled(false);
        } else {
            if (DatabaseTables.API_ACTIONS.pending().exists()) {
                title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                title.setText(2131888318);
                info.setText(2131888319);
                button.setEnabled(true);
                button.setText(2131888079);
                // Code 3 starts a sync through syncIfNeeded.
                button.setOnClickListener(new SyncDialogClickListener(this, 3));
            } else {
                // Idle with nothing pending, so the dialog closes itself.
                dismiss();
            }
        }
    }
}
