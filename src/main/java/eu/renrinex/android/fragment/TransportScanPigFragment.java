/*
 * Scan screen for loading pigs onto a transport. Tags from the RFID reader or from manual entry
 * arrive in showScanFeedback, and pigs identified through the scale path arrive in onPigScanned.
 * Each path checks whether the pig is already on the transport and whether it is still in a
 * withdrawal period, in which case a confirm dialog is shown. New loads are recorded through
 * TransportViewModel. The outcome is turned into a code (1 new, 2 already present, -1 error, 0 no
 * feedback) that showTagFeedback maps to a ripple color. Failed tags are kept in
 * UnsuccessfulTagsViewModel and dropped when they later succeed. Removals from the transport
 * schedule a delayed sync through the handler, which onPause runs at once if it is still pending.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.TransportScanBinding;
import app.ui.binding.TransportScanPigBinding;

import app.ui.StringCallback;
import app.ui.PigSelectionListener;
import app.ui.EarTagIssueDialog;

import app.model.Pig;
import app.model.Transport;
import app.model.EntityKind;

import app.pigs.TransportCountsLoader;

import app.ui2.TransportScanPigClickListener;
import app.ui2.ScanPigFragment;
import app.ui2.DismissHandler;
import app.ui2.DialogCloseListener;
import app.ui2.ConfirmActionListener;
import app.ui2.DialogActionListener;

import app.db.Model;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.db.EntityNotFoundException;

import app.helpers.AppHelper;
import helper.TransportState;
import app.helpers.UnsuccessfulTagCallback;
import app.helpers.ScanMessageHandler;


import app.databinding.text.AppSettings;
import app.databinding.text.WeightSensorUtils;

import app.farm.util.JsonHelpers;

import app.cache.holder.DialogUtils;
import app.cache.holder.AnalyticsLogger;

import app.pig2.DatabaseTables;

import kotlin.jvm.internal.Reflection;

import app.weight.filter.ScaleController;
import app.weight.filter.ViewModelOwner;
import app.weight.filter.RfidReaderController;


import app.api.PigRecord;

import app.ui4.PenReminderKind;

import app.pigs.PendingTransportViewModel;
import app.pigs.UnsuccessfulTagsViewModel;
import app.pigs.LabelViewModel;
import app.pigs.DeviceSyncViewModel;
import app.pigs.TransportViewModel;

import app.model.state.TransportPigViewModel;

import tag.TagQuery;

import app.icons2.Icons;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;

import eu.renrinex.android.R;
import eu.renrinex.android.UnsuccessfulTag;
import eu.renrinex.android.widget.RippleView;

import java.util.ArrayList;
import java.util.List;
import androidx.databinding.DataBindingUtil;

public class TransportScanPigFragment extends ScanPigFragment implements ViewModelOwner, UnsuccessfulTagCallback, StringCallback, PigSelectionListener
{
    /**
     * Set in onCreateView and read by the feedback methods, so those may only run once the view
     * exists.
     */
    public TransportScanBinding binding;
    /**
     * Created in onCreate for the transport present at that moment; it carries the delayed-sync
     * message that trySendTag schedules and onPause flushes.
     */
    public ScanMessageHandler handler;
    /**
     * Read from the session in onCreate; it selects the manual tag-checking path in
     * showScanFeedback and drives the binding's loading flag.
     */
    public boolean manualEntryEnabled;

    @Override
    public final void onResult(String tagNumber)
    {
        // A tag that comes back as a result is removed from the unsuccessful list.
        getUnsuccessfulTagsViewModel().removeTag(tagNumber);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        manualEntryEnabled = PenReminderKind.session.isCurrentUserFlagged(requireContext());

        TransportViewModel transportViewModel = getTransportViewModel();
        Transport transport = getTransport();
        // The same transport is shared with TransportViewModel, so its saveTransport and
        // recordPigLoad act on the transport this screen shows.
        transportViewModel.transport = transport;

        LiveData totalWeight = transportViewModel.totalWeight;

        if (null != transport) {
            // Counts are loaded on the view model's executor rather than on the main thread.
            TransportCountsLoader task = new TransportCountsLoader(transportViewModel, transport);
            TransportViewModel.executor.submit(task);

            // The next tailboard group is one past the highest existing group, or 1 when there is
            // none. For example, groups up to 3 give 4. The value is posted into the LiveData
            // named totalWeight.
            Integer maxGroup = transportViewModel.maxTailboardGroup();
            ((androidx.lifecycle.MutableLiveData) totalWeight).setValue(maxGroup == null ? 1 : maxGroup + 1);
        } else {
            ((androidx.lifecycle.MutableLiveData) totalWeight).setValue(null);
        }

        DeviceSyncViewModel deviceSyncViewModel = getViewModel();
        deviceSyncViewModel.setVisible(true);
        deviceSyncViewModel.setMessageShown(AppSettings.isBarcodeScanEnabled(requireContext()));
        deviceSyncViewModel.busy.setValue(true);
        deviceSyncViewModel.setProgress(getResources().getDimensionPixelSize(R.dimen.size_progress));

        handler = new ScanMessageHandler(requireContext(), getTransport());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        binding = (TransportScanBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_transport_scan, viewGroup, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        TransportScanPigBinding bindingImpl = (TransportScanPigBinding) binding;
        bindingImpl.setFragment(this);
        binding.setLoading(manualEntryEnabled);
        binding.setTransportDetails(getTransportViewModel());
        binding.setScanResult(getViewModel());
        binding.setPigInfo(getUnsuccessfulTagsViewModel());
        binding.thirdCard.setOnClickListener(new TransportScanPigClickListener(this, 0));
        binding.headerBinding.getRoot().setOnClickListener(new TransportScanPigClickListener(this, 1));
        binding.firstCard.setOnClickListener(new TransportScanPigClickListener(this, 2));
        binding.secondCard.setOnClickListener(new TransportScanPigClickListener(this, 3));

        return binding.getRoot();
    }

    @Override
    public final RippleView getScanTagFeedbackView()
    {
        return binding.listHolder.rippleView;
    }

    @Override
    public final void showScanFeedback(int scanMode, String tagNumber)
    {
        // With these defaults, a removal succeeds with color 1 and a scan ends with result 0,
        // meaning no ripple, unless a branch below changes them.
        int color = 1;
        int result = 0;
        // When this flag is set, a scan takes tags off the transport instead of adding them.
        final boolean isScannedScanner = getTransportViewModel().pendingActions.get();
        RfidReaderController controller = reader;
        if (isScannedScanner) {
            // The scan counts as a success if trySendTag removed the tag or if the tag was still
            // in the unsuccessful list; only when both fail is it logged as a failure and shown
            // with no ripple.
            if (!trySendTag(tagNumber, controller.isConnected()) && !getUnsuccessfulTagsViewModel().removeTag(tagNumber)) {
                AnalyticsLogger.log(5);
                color = 0;
            } else {
                AnalyticsLogger.log(1);
            }
        } else {
            if (this.manualEntryEnabled) {
                // An invalid tag only resets the reader mode; the result stays 0, so no ripple is
                // shown and nothing is removed.
                if (!Pig.isValidName(tagNumber)) {
                    controller.setMode(WeightSensorUtils.getScanMode(getContext()));
                } else {
                    Transport transport = getTransport();
                    boolean alreadyScanned;

                    // The current transport's own tags are checked first; the recent-transports
                    // query runs only when this finds nothing.
                    if (!transport.queryTags(true).having(new SqlFilter[]{e0_2.h("tagNumber", tagNumber)}).exists()) {
                        // Also look at the tags of recently sent transports that were not received yet.
                        DatabaseSession session = DatabaseManager.openSession();
                        // This collects the ids of transports whose sentAt is later than the time
                        // JsonHelpers.ago(20, 10) returns and whose receivedAt is still null,
                        // ordered by sentAt.
                        QueryBuilder transports = DatabaseTables.TRANSPORTS.query();
                        SqlFilter sentAt = new SqlFilter("sentAt");
                        sentAt.greaterThanTimestamp(JsonHelpers.ago(20, 10));
                        QueryBuilder query = transports.having(new SqlFilter[]{sentAt});
                        SqlFilter receivedAt = new SqlFilter("receivedAt");
                        receivedAt.isNull();
                        SqlFilter[] receivedFilters = {receivedAt};
                        ArrayList whereArgs = (ArrayList) query.whereArgs;
                        QueryBuilder.appendFilters(query.whereClause, whereArgs, receivedFilters, true);
                        query.appendTableColumns("transports", false, "_id");
                        query.addOrder(null, "sentAt", 2, false);
                        Cursor cursor = query.queryFirst(6, session);
                        ArrayList<Long> ids = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            ids.add(Long.valueOf(cursor.getLong(0)));
                        }
                        cursor.close();
                        // The session is released only after the cursor is closed, since the
                        // cursor reads through it.
                        session.release(false);

                        boolean scannedElsewhere;
                        // With no recent transports the tag query is skipped, so an IN filter is
                        // never built from an empty list.
                        if (ids.isEmpty()) {
                            scannedElsewhere = false;
                        } else {
                            QueryBuilder transportTags = e0_2.l("transportTags");
                            SqlFilter tagFilter = e0_2.h("tagNumber", tagNumber);
                            SqlFilter transportFilter = new SqlFilter("transportId");
                            transportFilter.inValues(ids);
                            SqlFilter[] tagFilters = {tagFilter, transportFilter};
                            ArrayList tagArgs = (ArrayList) transportTags.whereArgs;
                            QueryBuilder.appendFilters(transportTags.whereClause, tagArgs, tagFilters, true);
                            scannedElsewhere = transportTags.exists();
                        }
                        alreadyScanned = scannedElsewhere;
                    } else {
                        alreadyScanned = true;
                    }

                    if (alreadyScanned) {
                        AnalyticsLogger.log(2);
                    } else {
                        List<PigRecord> records = (List<PigRecord>) ((PendingTransportViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PendingTransportViewModel.class))).entries.getValue();
                        boolean isNear = false;

                        if (records != null) {
                            for (PigRecord record : records) {
                                // A pig counts as being in a withdrawal period when a pending
                                // record has its ear tag and the current clock time is before the
                                // record's withdrawalPeriodEnd.
                                if (tagNumber.equals(record.earTag) && JsonHelpers.clock.now().before(record.withdrawalPeriodEnd)) {
                                    isNear = true;
                                    break;
                                }
                            }
                        }

                        if (isNear) {
                            // The pig is still within a withdrawal period.
                            AnalyticsLogger.log(3);
                            // The tag is sent only if the dialog is confirmed, yet this scan still
                            // reports result 1.
                            showConfirmDialog(controller,
                                    new ConfirmActionListener(this, 0, tagNumber),
                                    new DialogActionListener(this, transport, tagNumber, 9));
                        } else {
                            AnalyticsLogger.log(1);
                            sendTagToTransport(transport, tagNumber);
                        }
                    }

                    // When the reader is not connected its mode is reset, the same as after an
                    // invalid tag.
                    if (!controller.isConnected()) {
                        controller.setMode(WeightSensorUtils.getScanMode(getContext()));
                    }

                    // Result 2 means already on this transport or a recent unreceived one; result
                    // 1 covers both a direct send and a send waiting for confirmation.
                    result = alreadyScanned ? 2 : 1;
                }
            } else {
                // Without manual entry, the shared scan parser handles the tag and returns the
                // result code.
                result = scanParser.handleTag(controller, tagNumber, scanMode);
            }

            // Both success codes clear any earlier failure recorded for the same tag.
            if (result == 1 || result == 2) {
                getUnsuccessfulTagsViewModel().removeTag(tagNumber);
            }
            color = result;
        }

        showTagFeedback(color);
    }

    @Override
    public final void showTagFeedback(int scanResult)
    {
        int color;
        switch (scanResult) {
            case 1:
                color = R.color.colorPrimary;
                break;
            case 2:
                color = R.color.orange;
                break;
            case -1:
                color = R.color.error;
                break;
            default:
                color = 0;
        }

        // Codes with no mapped color, such as 0, produce no ripple at all.
        if (color != 0)
            binding.listHolder.rippleView.startRipple(color, 0.5f);
    }

    @Override
    public final void onIssueResolved(EarTagIssueDialog earTagIssueDialog)
    {
        // Do nothing.
    }

    @Override
    public final void onPigSelected(EarTagIssueDialog earTagIssueDialog, Pig pig)
    {
        // A pig chosen in the ear-tag issue dialog is loaded like a scanned one, with no
        // withdrawal check.
        getTransportViewModel().recordPigLoad(pig);
    }

    /**
     * Send this tagNumber to the transport
     *
     * @param tagNumber the tagNumber to add
     */
    public final void sendTagToTransport(Transport transport, String tagNumber)
    {
        // An invalid tag is logged and shown as a message for 2000 ms, and nothing is written.
        if (!Pig.isValidName(tagNumber)) {
            AnalyticsLogger.log(0);
            DialogUtils.showTimedMessage(requireContext(), R.string.unsuccessful_tag_invalid, 2000, null);
            return;
        }

        // A new transport is saved first, typed as "send", so it has an id for the tag row to
        // reference; saveOrThrow stops here with an exception if that fails.
        if (transport.isNew()) {
            transport.setValue("send", "type");
            transport.saveOrThrow();
        }

        Model transportTag = new EntityKind(4);
        transportTag.setValue(tagNumber, "tagNumber");
        transportTag.setValue(transport.getId(), "transportId");
        // Sent tags go straight onto the tailboard.
        transportTag.setValue(true, "onTailboard");
        transportTag.saveOrThrow();

        getTransportViewModel().saveTransport();
    }

    /**
     * Ask whether the unsuccessful tags should be removed.
     *
     * @param navAction action to execute if the confirmation dialog succeeds
     */
    public final void confirmRemoveTags(androidx.navigation.ActionOnlyNavDirections navAction)
    {
        ArrayList tags = (ArrayList) getUnsuccessfulTagsViewModel().unsuccessfulTags;
        // The count fills the plural message. The remove button hands the same tag list and
        // navAction to its listener, while close only dismisses.
        int total = tags.size();
        com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(getContext(), R.color.progress_detail_text_icon);
        dialog.w(getResources().getQuantityString(R.plurals.transport_unsuccessful_tag_remove_message, total, total));
        dialog.s(DialogInterface.BUTTON_POSITIVE, R.string.shared_action_remove, 0, Icons.delete,
                new DialogActionListener(this, tags, navAction, 11));
        dialog.y(R.string.shared_action_close, null, new DialogCloseListener(13));
        dialog.G();
    }

    /**
     * Get transport view model.
     *
     * @return transport view model
     */
    public final TransportViewModel getTransportViewModel()
    {
        return (TransportViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(TransportViewModel.class));
    }

    /** The reader, under the name the withdrawal dialog's listener reads its state by. */
    public final RfidReaderController scanOptions = reader;

    /** getTransportViewModel under the name the withdrawal dialog's listener calls. */
    public final TransportViewModel getTransportModel()
    {
        return getTransportViewModel();
    }

    /**
     * Loads the pig wearing the tag onto the transport; false when no pig wears it. As after a
     * scan, the reader mode is reset when the reader is not enabled.
     */
    public final boolean addPig(String tagNumber, boolean readerEnabled)
    {
        // The lookup uses the ear-tag attribute; when no pig wears the tag, nothing is recorded
        // and the reader is left as it is.
        Pig pig = (Pig) DatabaseTables.PIGS.findBy(tagNumber, Pig.ATTR_EAR_TAG);
        if (pig == null) {
            return false;
        }
        getTransportViewModel().recordPigLoad(pig);
        if (!readerEnabled) {
            reader.setMode(WeightSensorUtils.getScanMode(getContext()));
        }
        return true;
    }

    public final Transport getTransport()
    {
        return ((TransportPigViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(TransportPigViewModel.class))).transport;
    }

    @Override
    public final void onPause()
    {
        super.onPause();

        // Run a pending transport sync right away.
        if (handler.hasMessages(676726041)) {
            Handler scanMessageHandler = handler;
            Context context = requireContext();
            Transport transport = getTransport();
            scanMessageHandler.removeMessages(676726041);

            try {
                AppHelper.syncTransport(context, transport);
            } catch (EntityNotFoundException e) {
                // ignore
            }
        }
    }

    /**
     * Get unsuccessful tags view model.
     *
     * @return unsuccessful tags view model.
     */
    public final UnsuccessfulTagsViewModel getUnsuccessfulTagsViewModel()
    {
        return (UnsuccessfulTagsViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(UnsuccessfulTagsViewModel.class));
    }

    public final boolean trySendTag(String tagNumber, boolean transportNeedsPrestart)
    {
        // The third argument is the negation of the second parameter.
        TransportState transportState = AppHelper.getTransportStateForTag(getTransport(), new TagQuery(tagNumber), !transportNeedsPrestart);

        // A tag taken off the tailboard only needs the transport saved.
        if (transportState.removedFromTailboard) {
            getTransportViewModel().saveTransport();
            return true;
        }
        // A tag taken off the transport reloads the pig list, clears the tailboard groups and
        // restarts a 30-second sync timer. Removing the old message first keeps at most one
        // pending, so each removal pushes the sync back. For example, removals 10 s apart sync 30
        // s after the last one.
        if (transportState.removedFromTransport) {
            ((TransportPigViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(TransportPigViewModel.class))).refresh();
            AppHelper.clearTailboardGroups(getTransport());
            Handler scanMessageHandler = handler;
            scanMessageHandler.removeMessages(676726041);
            scanMessageHandler.sendEmptyMessageDelayed(676726041, 30000L);
            return true;
        }
        return false;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        ((LabelViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class))).setSecondLabel(getString(R.string.transport_recipient));
    }

    public final void showConfirmDialog(ScaleController scaleController, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener)
    {
        // Only a scale that is enabled and idle is stopped; the flag goes to the dismiss handler
        // together with the controller.
        boolean scalePaused = scaleController.isEnabled() && !scaleController.isBusy();

        if (scalePaused) {
            scaleController.stop();
        }

        com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(requireContext(), R.color.progress_detail_text_icon);
        dialog.v(R.string.unsuccessful_tag_withdrawal_period);
        dialog.y(R.string.send_pig, Icons.confirm, confirmListener);
        dialog.A(R.string.cancel, Icons.cancel, cancelListener);
        DismissHandler dismissHandler = new DismissHandler(scalePaused, scaleController, 1);
        ((Dialog) dialog.d).setOnDismissListener(dismissHandler);
        dialog.G();
    }

    /**
     * Get the device sync view model.
     *
     * @return device sync view model
     */
    @Override
    public final DeviceSyncViewModel getViewModel()
    {
        return (DeviceSyncViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(DeviceSyncViewModel.class));
    }

    /**
     * Add the unsuccessful tag to the unsuccessful tag view model.
     *
     * @param unsuccessfulTag the tag to add
     */
    @Override
    public final void handleUnsuccessful(UnsuccessfulTag unsuccessfulTag)
    {
        getUnsuccessfulTagsViewModel().addUnsuccessfulTag(unsuccessfulTag);
    }

    @Override
    public final int onPigScanned(ScaleController scaleController, Pig pig, int weight)
    {
        Transport transport = getTransport();
        QueryBuilder pigs = transport.queryPigs(true);
        SqlFilter pigFilter = new SqlFilter("pigId");
        pigFilter.equalToValue(pig.getId());
        // This checks whether the pig is already on the transport.
        boolean alreadyContains = pigs.having(new SqlFilter[]{pigFilter}).exists();

        // The withdrawal check applies to pigs not yet on the transport, and to every pig when the
        // scale is not connected.
        if ((!alreadyContains || !scaleController.isConnected()) &&
                ((PendingTransportViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PendingTransportViewModel.class))).hasActiveRecord(pig)) {
            // The pig is still within a withdrawal period.
            AnalyticsLogger.log(3);

            int code;
            // While connected, no dialog is shown and the tag is only listed as unsuccessful;
            // otherwise the user can confirm the load. Both cases report -1.
            if (scaleController.isConnected()) {
                getUnsuccessfulTagsViewModel().addUnsuccessfulTag(new UnsuccessfulTag(pig.getParsedEarTag(), getString(R.string.unsuccessful_tag_withdrawal_period)));

                code = -1;
            } else {
                showConfirmDialog(scaleController,
                        new ConfirmActionListener(this, 1, pig),
                        new DialogActionListener(this, pig, transport, 10));

                code = -1;
            }

            return code;
        }

        if (alreadyContains) {
            AnalyticsLogger.log(2);
        } else {
            AnalyticsLogger.log(1);
            getTransportViewModel().recordPigLoad(pig);
        }

        if (!scaleController.isConnected()) {
            scaleController.setMode(WeightSensorUtils.getScanMode(getContext()));
        }

        // 2 for a pig already on the transport, 1 for a newly recorded load.
        return alreadyContains ? 2 : 1;
    }
}
