/*
 * Lets the user pick a destination pen for the pigs named in the launching intent. getPigIds
 * resolves the pig ids from one of three extras, getPenTypes narrows which pen types are listed,
 * and onCreate disables the pigs' current pen when they all share one. A pen chosen through
 * onItemRemoved, onItemChanged or onReject goes to moveSelectedPigs. It asks
 * PenReminderKind.stageForPigs for a prompt, then either shows that prompt or goes straight to
 * showMoveConfirmation. When the MOVE_CANCELABLE extra is false, up, back and back-press are
 * blocked with a timed message.
 */
package eu.renrinex.android;

import app.farm.util.JsonHelpers;

import app.pig2.DatabaseTables;
import app.pig2.PenQuery;

import app.icons2.Icons;

import app.model.Pen;

import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.weight.filter.RfidReaderController;

import app.ui2.CancelListener;
import app.ui2.ConfirmActionListener;
import app.ui2.DialogActionListener;
import app.ui2.DialogCloseListener;
import app.ui2.DialogDismissListener2;
import app.ui2.PenListFragment;

import androidx.recyclerview.selection.SelectionTracker;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;

import app.ui4.DialogPrompt;
import app.ui4.PenReminderKind;

import android.app.ActionBar;
import android.os.Bundle;
import android.widget.ListView;

import androidx.lifecycle.e0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class MovePigActivity extends PenListActivity {
    /** The value its callers read when they need no particular move option. */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getChoiceMode() {
        return ListView.CHOICE_MODE_NONE;
    }

    public final boolean allowsAutomaticTrim() {
        return false;
    }

    @Override
    public final boolean isTopLevel() {
        return false;
    }

    @Override
    public final Collection getPenTypes() {
        // Unweaned pigs restrict the list to farrowing. Weaned males get every name in
        // penTypeNames except gestation, and also lose farrowing if a nursery pen exists in the
        // current barn location (or anywhere when locationId is null). In all other cases the
        // superclass list is returned unchanged.
        long[] pigIds = getPigIds();
        Long barnLocationId = locationId;
        boolean hasUnweanedPigs = PenReminderKind.hasUnweanedPigs(pigIds);
        boolean isWeanedEligible = PenReminderKind.hasWeanedMales(pigIds);
        Collection penTypes;
        if (hasUnweanedPigs) {
            penTypes = new ArrayList<>(Collections.singleton("farrowing"));
        } else if (isWeanedEligible) {
            ArrayList list = new ArrayList<>(5);
            penTypes = list;
            Collections.addAll(penTypes, PenReminderKind.penTypeNames);
            list.remove("gestation");
            PenQuery nurseryPens = DatabaseTables.PENS.filterPensByType("nursery");
            if ((barnLocationId != null ? nurseryPens.filterByBarnLocation(barnLocationId) : nurseryPens).exists()) {
                list.remove("farrowing");
            }
        } else {
            penTypes = null;
        }

        Collection defaultTypes = super.getPenTypes();
        if (penTypes == null) return defaultTypes;
        // A computed list is narrowed to the superclass list when that is non-null. For example,
        // farrowing is dropped again if the superclass does not allow it.
        if (defaultTypes != null) {
            penTypes.retainAll(defaultTypes);
        }
        return penTypes;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra means cancelable. A forced move also removes the up affordance from the
        // action bar.
        if (!getIntent().getBooleanExtra("nl.leeo.extra.MOVE_CANCELABLE", true)) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setHomeButtonEnabled(false);
            }
        }

        setTitle(2131887360);

        // With no pigs there is nothing to move, so a message is shown and the activity finishes.
        if (getPigIds().length == 0) {
            DialogUtils.showMessage(MovePigActivity.this, 2131887877);
            finish();
        }

        // Collects the distinct current pen ids of the pigs.
        QueryBuilder pigsQuery = e0_2.l("pigs");
        SqlFilter idFilter = new SqlFilter("_id");
        idFilter.inArray(getPigIds());
        SqlFilter[] filters = {idFilter};
        ArrayList arguments = (ArrayList) pigsQuery.whereArgs;
        QueryBuilder.appendFilters((StringBuilder) pigsQuery.whereClause, arguments, filters, true);
        Long[] penKeys = pigsQuery.pluckLongs("DISTINCT penId");
        // The pen is disabled only when every pig sits in the same known pen, which prevents a
        // move into that same pen. Pigs spread over several pens, or pigs with no pen (null),
        // leave every pen enabled.
        if (penKeys.length == 1 && penKeys[0] != null) {
            PenListFragment fragment = (PenListFragment) ensureContentFragment();
            fragment.setDisabledIds(Arrays.asList(penKeys));
        }
    }

    @Override
    public final void navigateUp() {
        if (getIntent().getBooleanExtra("nl.leeo.extra.MOVE_CANCELABLE", true)) {
            super.navigateUp();
        }
        else {
            DialogUtils.showTimedMessage(this, 2131887357, 3500, null);
        }
    }

    @Override
    public final void navigateBack() {
        if (getIntent().getBooleanExtra("nl.leeo.extra.MOVE_CANCELABLE", true)) {
            super.navigateBack();
        }
        else {
            DialogUtils.showTimedMessage(this, 2131887357, 3500, null);
        }
    }

    @Override
    public final void onItemRemoved(PenListFragment fragment, final long penId) {
        Collection disabledIds = fragment.disabledIds;
        // Choosing a disabled pen shows a message instead of moving. Otherwise the move runs with
        // isScanned false.
        if (disabledIds != null && disabledIds.contains(penId)) {
            DialogUtils.showMessage(this, 2131887078);
        }
        else {
            Pen pen = (Pen) DatabaseTables.PENS.findById(penId);
            moveSelectedPigs(fragment.scanTagModule, pen, false);
        }
    }

    @Override
    public final void onItemChanged(PenListFragment fragment, final RfidReaderController scanTagModule, final long penId) {
        Collection disabledIds = fragment.disabledIds;
        // Unlike onItemRemoved, a disabled pen is ignored silently here, and the move counts as
        // scanned.
        if (disabledIds != null && disabledIds.contains(penId)) {
            return;
        }

        Pen pen = (Pen) DatabaseTables.PENS.findById(penId);
        moveSelectedPigs(fragment.scanTagModule, pen, true);
    }

    @Override
    public final void onReject() {
        PenListFragment fragment = (PenListFragment) ensureContentFragment();

        SelectionTracker tracker = fragment.selectionTracker;
        // With no tracker or an empty selection nothing happens. Otherwise the first selected pen
        // id is used.
        if (tracker == null || !tracker.hasSelection()) return;

        long penId = (Long) tracker.getSelection().iterator().next();
        Pen pen = (Pen) DatabaseTables.PENS.findById(penId);
        moveSelectedPigs(fragment.scanTagModule, pen, false);
    }

    @Override
    public final void onBackPressed() {
        if (getIntent().getBooleanExtra("nl.leeo.extra.MOVE_CANCELABLE", true)) {
            super.onBackPressed();
        }
        else {
            DialogUtils.showTimedMessage(this, 2131887357, 3500, null);
        }
    }

    public final long[] getPigIds() {
        // Precedence is: the PIG_IDS array, then a single PIG_ID, then a PIG_SELECTION whose model
        // is plucked for pig ids. With none of these extras the result is null. Each call reads
        // the intent again, so a selection query runs on every call.
        long[] pigIdsToMove = getIntent().getLongArrayExtra("nl.leeo.extra.PIG_IDS");
        if (pigIdsToMove == null) {
            if (getIntent().hasExtra("nl.leeo.extra.PIG_ID")) {
                return new long[] {getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0L)};
            }
            if (getIntent().hasExtra("nl.leeo.extra.PIG_SELECTION")) {
                PigSelection selection = getIntent().getParcelableExtra("nl.leeo.extra.PIG_SELECTION");
                pigIdsToMove = JsonHelpers.toPrimitiveLongs(selection.getModel().pluckLongs("pigs._id"));
            }
        }
        return pigIdsToMove;
    }

    public final void moveSelectedPigs(final RfidReaderController scanTagModule, Pen pen, boolean isScanned) {
        long[] pigIdsToMove = getPigIds();

        // The prompt decides among three paths: not cancelable, not shown, or shown with both an
        // action listener and a dismiss listener.
        DialogPrompt prompt = PenReminderKind.stageForPigs(pigIdsToMove, pen);

        if (!prompt.isCancelable()) {
            AnalyticsLogger.log(0);
            prompt.showWithDismiss(this, new DialogDismissListener2(scanTagModule, 13));
            return;
        }

        if (!prompt.isShown()) {
            // The log call is made only for scanned selections on this path. The prompt paths
            // always log 0.
            if (isScanned) AnalyticsLogger.log(1);
            showMoveConfirmation(scanTagModule, pen);
            return;
        }

        AnalyticsLogger.log(0);
        prompt.showWithListeners(this, new DialogActionListener(this, scanTagModule, pen, 16), new DialogDismissListener2(scanTagModule, 14));
    }

    /** After the staging prompt: the move is confirmed as if the pen had been chosen directly. */
    public final void moveToPen(final RfidReaderController scanTagModule, Pen pen) {
        showMoveConfirmation(scanTagModule, pen);
    }

    public final void showMoveConfirmation(final RfidReaderController scanTagModule, Pen pen) {
        int pigCount = getPigIds().length;

        // An enabled reader that is not busy is stopped while the dialog is open. Only then is a
        // cancel listener holding the reader added, so a busy or disabled reader is left as it
        // was.
        boolean paused = scanTagModule.isEnabled() && !scanTagModule.isBusy();
        if (paused) scanTagModule.stop();

        com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(this, 2131099949);
        // The plural form is chosen by pig count and filled with the count and the pen name. For
        // example, 3 pigs uses the quantity form for 3.
        dialog.w(getResources().getQuantityString(2131755143, pigCount, Integer.valueOf(pigCount), pen.getName()));

        DialogCloseListener noListener = new DialogCloseListener(22);
        dialog.y(2131887456, Icons.ICON_CANCEL, noListener);

        ConfirmActionListener yesListener = new ConfirmActionListener(this, 11, pen);
        dialog.A(2131888888, Icons.ICON_MOVE, yesListener);

        if (paused) dialog.z(new CancelListener(scanTagModule, 2));

        dialog.G();
    }
}
