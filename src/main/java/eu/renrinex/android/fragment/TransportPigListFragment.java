/*
 * Lists the pigs of the current transport, either those on the tailboard or the rest, as set by
 * the onTailboard navigation argument, and handles pigs that arrive by tag scan or list selection.
 * getListModel joins transportPigs onto pigs, filtered by transport id and that flag. onPigScanned
 * decides for each scanned pig whether to ask for confirmation, open its details or record it as
 * loaded. The tailboard variant saves through TransportViewModel and watches the pig count, while
 * the other refreshes TransportPigViewModel and defers a transport sync through syncHandler, which
 * onPause runs early. The tag reader is stopped before a dialog opens.
 */
package eu.renrinex.android.fragment;

import app.pig2.PigQuery2;
import bindings.ActionButtonsBinding;
import app.ui.binding.CardButtonBinding;
import app.ui.binding.ExtendedFabBinding;

import app.ui.ClickDispatcher;
import app.ui.LifecycleCallback;
import components.LiveDataObserver;
import app.ui.PigDetailFragment;

import app.model.Pig;
import app.model.Transport;

import app.ui2.ActionDialogListener;
import app.ui2.DialogActionListener;
import app.ui2.DismissHandler;
import app.ui2.SelectionChangeListener;
import app.ui2.TransportPigClickListener;
import ui.TransportPigListArgs;
import app.ui2.UnsuccessfulTagsFragment;

import app.db.EntityNotFoundException;
import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.helpers.AppHelper;
import app.helpers.ScanMessageHandler;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery;

import androidx.recyclerview.selection.SelectionTracker;

import app.cache.holder.AnalyticsLogger;

import app.weight.filter.ScaleController;

import app.pigs.LabelViewModel;
import app.pigs.PendingTransportViewModel;
import app.pigs.TransportViewModel;

import app.model.state.TransportPigViewModel;

import app.ui4.ClientUtils;

import app.widget.TooltipPopup;

import app.icons2.Icons;

import eu.renrinex.android.R;

import androidx.lifecycle.e0_2;

import com.google.android.material.datepicker.d_2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TransportPigListFragment extends UnsuccessfulTagsFragment {

    /**
     * Popup that holds the buttons inflated in onCreateView; which set it holds depends on the
     * tailboard flag.
     */
    public TooltipPopup dialogHelper;
    public ExtendedFabBinding binding;
    /** binding under the name the selection listener shows the fab by. */
    public ExtendedFabBinding binding9;
    /**
     * Created only off the tailboard and null otherwise; scheduleSync uses it only in its other
     * branch, and onPause checks for null.
     */
    public ScanMessageHandler syncHandler;
    /** The tag reader, under the name the pig detail dialog's close callback (LifecycleCallback) stops it by. */
    public final ScaleController timer = this.readerController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isOnTailboard()) {
            syncHandler = new ScanMessageHandler(requireContext(), getTransport());
        }
    }

    @Override
    public int getChoiceMode() {
        return 2;
    }

    @Override
    public SelectionTracker createSelection(Bundle savedInstanceState) {
        final SelectionTracker selection = super.createSelection(savedInstanceState);
        // The tracker may be null; off the tailboard its changes are passed to a
        // SelectionChangeListener.
        if (selection != null && !isOnTailboard()) {
            selection.addObserver(new SelectionChangeListener(this, 5, selection));
        }
        return selection;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ExtendedFabBinding.inflate(inflater, container, false);
        binding9 = binding;

        // The list goes inside containerLayout, so the fab binding's root wraps both the list and
        // the fab.
        View view = super.onCreateView(inflater, binding.containerLayout, savedInstanceState);
        binding.containerLayout.addView(view);

        // With no parent container there is no root view to inflate the buttons against, so the
        // fab is hidden instead.
        if (container != null) {
            if (isOnTailboard()) {
                ActionButtonsBinding actionButtons = ActionButtonsBinding.inflate(inflater, (ViewGroup) container.getRootView(), false);
                dialogHelper = TooltipPopup.create(actionButtons.getRoot());

                binding.fab.setOnClickListener(new ClickDispatcher(this, 26, actionButtons));

                // Only the tailboard variant watches the transport's pig count.
                getViewModelProvider().get(TransportViewModel.class).pigCount.observe(getViewLifecycleOwner(), new LiveDataObserver(22, this));
            } else {
                CardButtonBinding moveButtons = CardButtonBinding.inflate(inflater, (ViewGroup) container.getRootView(), false);
                dialogHelper = TooltipPopup.create(moveButtons.getRoot());

                binding.fab.setOnClickListener(new ClickDispatcher(this, 27, moveButtons));
            }
        } else {
            binding.fab.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        LabelViewModel lm = getViewModelProvider().get(LabelViewModel.class);
        lm.setSecondLabel(getText(isOnTailboard() ? R.string.transport_section_3 : R.string.destination_section_3));

        if (!isOnTailboard()) {
            // Off the tailboard the fab shows only while list items are selected, and it stays
            // hidden when there is no tracker.
            binding.fab.setVisibility(selectionTracker != null && selectionTracker.hasSelection() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public PigQuery2 getListModel() {
        boolean onTailboard = isOnTailboard();
        Model transport = getTransport();
        // A new or missing transport has no rows in transportPigs to join against, so a plain
        // query on pigs is used instead.
        if (transport != null && !transport.isNew()) {
            QueryBuilder pigs = DatabaseTables.PIGS;
            SqlFilter join = e0_2.j("transportPigs", "pigId", "pigs", "_id");
            SqlFilter transportFilter = new SqlFilter("transportPigs", "transportId");
            transportFilter.equalToValue(transport.getId());
            SqlFilter tailboardFilter = new SqlFilter("transportPigs", "onTailboard");
            tailboardFilter.equalToValue(onTailboard);
            // Rows are sorted by tailboardGroup first and then by createdAt, with the same order
            // flags for both.
            final FieldRules q = ModelFinder.ensureTable(((QueryBuilder) pigs.innerJoinWhere("transportPigs", join, transportFilter, tailboardFilter))
                    .orderBy("transportPigs", "tailboardGroup", 2, false)
                    .orderBy("transportPigs", "createdAt", 2, false), "pigs");

            return new PigQuery2(q, 0);
        } else {
            return new PigQuery2(ClientUtils.createQuery("pigs"), 0);
        }
    }

    @Override
    public void setDataSource(FieldRules q) {
        // Data comes only from getListModel; setting a source from outside throws.
        throw new UnsupportedOperationException();
    }

    public Transport getTransport() {
        final TransportPigViewModel tm = getViewModelProvider().get(TransportPigViewModel.class);
        return tm.transport;
    }

    public boolean isOnTailboard() {
        if (getArguments() != null) {
            // Read from the navigation arguments on each call; with no arguments the list counts
            // as off the tailboard.
            boolean onTailboard = TransportPigListArgs.fromBundle(getArguments()).getOnTailboard();
            return onTailboard;
        }

        return false;
    }

    public void scheduleSync() {
        // The progress indicator is switched on before the save or refresh starts.
        setRefreshing(true);
        if(isOnTailboard()) {
            final TransportViewModel tm = getViewModelProvider().get(TransportViewModel.class);
            tm.saveTransport();
        } else {
            final TransportPigViewModel tm = getViewModelProvider().get(TransportPigViewModel.class);
            tm.refresh();

            // Off the tailboard, each change also clears the transport's tailboard groups after
            // the refresh.
            AppHelper.clearTailboardGroups(getTransport());

            // Postpone the transport sync; a newer change restarts the delay
            syncHandler.removeMessages(676726041);
            // The delay is 30000 ms, that is 30 seconds.
            syncHandler.sendEmptyMessageDelayed(676726041, 30000L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A sync still waiting in the handler runs now instead of waiting out its delay after the
        // screen leaves. The message is removed first so the handler does not run it a second
        // time.
        if (syncHandler != null && syncHandler.hasMessages(676726041)) {
            Context context = requireContext();
            Transport transport = getTransport();
            syncHandler.removeMessages(676726041);
            // If the transport record no longer exists, the sync is skipped without notice.
            try {
                AppHelper.syncTransport(context, transport);
            } catch (EntityNotFoundException e) {
            }
        }
    }

    @Override
    public void notifyPigSelected(Long pigId) {
        if (pigId == null) {
            return;
        }

        final Pig pig = (Pig) DatabaseTables.PIGS.findById(pigId);
        final PendingTransportViewModel ptm = getViewModelProvider().get(PendingTransportViewModel.class);
        // A pig with an active pending transport record needs confirmation first. Any other pig,
        // or an id with no pig found, goes straight to the detail dialog.
        if (pig != null && ptm.hasActiveRecord(pig)) {
            AnalyticsLogger.logEvent(3);
            final DialogInterface.OnClickListener positive = new ActionDialogListener(this, 29, pig);
            final DialogInterface.OnClickListener negative = new DialogActionListener(this, pig, pigId, 8);
            showConfirmDialog(readerController, positive, negative);

            return;
        }

        showPigDialog(pigId);
    }

    /**
     * Returns -1 when a confirm dialog takes over, 1 when the pig is already on the transport, 2
     * for request code 5 or an unsuccessful tag, and 0 otherwise. The checks run in that order, so
     * an active record wins over membership, and membership wins over the unsuccessful tag.
     */
    @Override
    public int onPigScanned(ScaleController bluetoothFragment, Pig pig, int requestCode) {
        final Transport transport = getTransport();

        final PendingTransportViewModel ptm = getViewModelProvider().get(PendingTransportViewModel.class);
        if (ptm.hasActiveRecord(pig)) {
            AnalyticsLogger.logEvent(3);
            final DialogInterface.OnClickListener onAdd = new TransportPigClickListener(this, pig, transport, 0);
            final DialogInterface.OnClickListener onRemove = new TransportPigClickListener(this, pig, transport, 1);
            showConfirmDialog(bluetoothFragment, onAdd, onRemove);
            return -1;

        } else if (requestCode != 5 && transport.hasPig(pig)) {
            // The pig's tag leaves the unsuccessful list. notifyPigSelected then finds no active
            // record, as the first check already failed for this pig, and opens the detail dialog.
            removeTag(pig.getEarTag());

            AnalyticsLogger.logEvent(1);
            notifyPigSelected(pig.getId());
            return 1;

        } else if (requestCode == 5 || (pig.getEarTag() != null && isUnsuccessfulTag(pig.getEarTag()))) {
            // The pig is recorded as loaded only on the tailboard; off the tailboard the scan
            // still returns 2 but saves nothing here.
            if(isOnTailboard()) {
                TransportViewModel tm = getViewModelProvider().get(TransportViewModel.class);
                tm.recordPigLoad(pig);
                setRefreshing(true);
            }

            return 2;
        } else {
            return 0;
        }
    }

    /** The pig wearing the ear tag is matched: its tag leaves the list of unsuccessful tags. */
    public final void selectEarTag(String earTag) {
        removeTag(earTag);
    }

    /** Shows the list's progress indicator while the transport is saved or synced. */
    public final void setRefreshing(boolean refreshing) {
        setProgressShown(refreshing);
    }

    public void showPigDialog(Long pigId) {
        final Bundle args = new Bundle();
        args.putLong("nl.leeo.extra.PIG_ID", pigId);

        // The reader is stopped before the detail dialog opens, so no scan is handled while it is
        // shown.
        readerController.stop();

        final PigDetailFragment df = new PigDetailFragment();
        df.setArguments(args);
        df.dismissListeners.add(new LifecycleCallback(2, this));

        df.show(getChildFragmentManager(), null);
    }

    public void showConfirmDialog(ScaleController readerController, DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative) {
        // The reader is stopped only if it is enabled and not busy, and the same flag is handed to
        // DismissHandler, so the close handling knows whether this dialog stopped it.
        boolean weightEnabled = readerController.isEnabled() && !readerController.isBusy();
        if (weightEnabled) {
            readerController.stop();
        }

        d_2 builder = new d_2(requireContext(), 2131100987);
        builder.v(R.string.transport_document_already_sent);
        builder.y(R.string.transport_begin_add_pig, Icons.confirmIcon, onPositive);
        builder.A(2131887141, Icons.cancelIcon, onNegative);
        ((Dialog) builder.d).setOnDismissListener(new DismissHandler(weightEnabled, readerController, 0));
        builder.G();
    }
}
