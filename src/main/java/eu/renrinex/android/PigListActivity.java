/*
 * Shows pigs, either as a read-only search list or through an RFID reader fragment, limited by a
 * PigSelection, pig group or pen passed as intent extras. Tapping a pig opens PigInfoActivity.
 * Each scanned pig is checked against the intent's pen and then its group. A mismatch stops the
 * reader and asks for confirmation, and a pig outside the selection gets a short message.
 * assignToPen saves a pig into a new pen and builds either an adopt or a move action for it. A
 * PigSelectionViewModel, fetched under the same key in onCreate and onResume, holds the selection
 * and is refreshed on each resume.
 */
package eu.renrinex.android;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;

import app.db.ModelFinder;
import app.db.SqlFilter;

import app.icons2.FontAwesomeIcon;

import app.model.ApiToken;
import app.model.Pen;
import app.model.Pig;
import app.model.PigGroup;

import app.pig2.DatabaseTables;

import app.pigs.PigSelectionViewModel;

import app.sync.action.MovePigsAction;
import app.sync.action.PigAdoptAction;

import app.ui.binding.FrameContainerBinding;

import app.ui2.DialogCloseListener;
import app.ui2.PigSearchFragment;
import app.ui2.ReaderHost;
import app.ui2.RfidReaderFragment;

import app.ui4.DismissRefreshListener;
import app.ui4.FragmentCancelListener;
import app.ui4.FragmentHostActivity;
import app.ui4.PenReminderKind;
import app.ui4.PigListDialogClickListener;

import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.Fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.datepicker.d_2;

import eu.renrinex.android.activity.PigInfoActivity;
import kotlin.reflect.KClass;

/**
 * The intent supplies every filter this activity uses: PIG_SELECTION, PIG_GROUP_ID, PEN_ID,
 * SHOW_ADOPTION and READ_ONLY.
 */
public class PigListActivity extends FragmentHostActivity implements ReaderHost {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final Fragment createContentFragment() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("nl.leeo.extra.PIG_SELECTION", getPigSelection());
        // SHOW_ADOPTION is copied to the fragment only when the intent has it, so the fragment can
        // tell it was absent.
        if (getIntent().hasExtra("nl.leeo.extra.SHOW_ADOPTION")) {
            bundle.putBoolean("nl.leeo.extra.SHOW_ADOPTION", getIntent().getBooleanExtra("nl.leeo.extra.SHOW_ADOPTION", false));
        }
        Fragment fragment;
        // READ_ONLY opens a plain search list. Otherwise the RFID reader fragment is used, and its
        // scans come to onPigRead.
        if (getIntent().getBooleanExtra("nl.leeo.extra.READ_ONLY", false)) {
            fragment = new PigSearchFragment();
        } else {
            fragment = new RfidReaderFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Checks containsKey because Bundle.getLong returns 0 for a missing key. A missing id comes
     * back as null, not 0.
     */
    public final Long getPigGroupId() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("nl.leeo.extra.PIG_GROUP_ID")) {
            return bundle.getLong("nl.leeo.extra.PIG_GROUP_ID");
        }
        return null;
    }

    /**
     * Same null-for-absent rule as getPigGroupId. onPigRead relies on it to skip the pen check.
     */
    public final Long getPenId() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("nl.leeo.extra.PEN_ID")) {
            return bundle.getLong("nl.leeo.extra.PEN_ID");
        }
        return null;
    }

    /**
     * Returns null when no selection was passed. onPigRead then treats every scanned pig as
     * allowed.
     */
    public final PigSelection getPigSelection() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("nl.leeo.extra.PIG_SELECTION")) {
            return (PigSelection) bundle.getParcelable("nl.leeo.extra.PIG_SELECTION");
        }
        return null;
    }

    /** assignToPen under the name the pen choice dialog calls. */
    public final void assignPenToPig(Pen destination, Pig pig) {
        assignToPen(destination, pig);
    }

    /**
     * The source pen is read before the pig is changed, so the action built afterwards still gets
     * the pig's previous pen.
     */
    public final void assignToPen(Pen destination, Pig pig) {
        Pen source = pig.getPen();
        pig.setLocationId(destination.getCustomerLocationId());
        pig.setValue(destination.getId(), "penId");
        // The pig is saved before any action is built. If the save throws, no action is created.
        pig.saveOrThrow();

        ApiToken apiToken = PenReminderKind.session.getApiToken(this);

        // A pig that is not weaned and goes into a farrowing pen that already has active sows is
        // passed to buildAdoptAction, with the first active sow as the mother. Every other case
        // goes to buildMoveAction with source and destination.
        if (!pig.isWeaned() && destination.getType().equals("farrowing") && destination.getPigs().sows().active().exists()) {
            ModelFinder mothers = new app.pig2.PigQuery2(ModelFinder.ensureTable(destination.getPigs().sows().active(), "pigs"), 0);
            PigAdoptAction.buildAdoptAction(apiToken, (Pig) mothers.findFirst(mothers), new long[]{pig.getId()}, source);
        } else {
            MovePigsAction.buildMoveAction(apiToken, new long[]{pig.getId()}, source, destination);
        }
    }

    @Override
    public final void onSelected(PigSearchFragment fragment, long pigId) {
        Intent intent = new Intent(this, PigInfoActivity.class);
        intent.putExtra("nl.leeo.extra.PIG_ID", pigId);
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableHomeButton();
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        androidx.lifecycle.viewmodel.CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The same default key is used in onResume, so both get the one instance kept in this
        // activity's ViewModelStore.
        final PigSelectionViewModel viewModel = (PigSelectionViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
        // The selection is set again on every onCreate, including recreation, from the current
        // intent extras.
        viewModel.setSelection(getPigSelection());
        FrameContainerBinding binding = (FrameContainerBinding) obtainWithRetry(R.layout.frame_container);
        binding.setLifecycleOwner(this);
        binding.setContent(viewModel);
        // The layout may or may not contain a bottom bar. It is hidden only when it is there.
        if (binding.getRoot().findViewById(R.id.bottom_bar) != null) {
            binding.getRoot().findViewById(R.id.bottom_bar).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        androidx.lifecycle.viewmodel.CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        ((PigSelectionViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass)).refresh();
    }

    @Override
    public final void onPigRead(RfidReaderFragment fragment, Pig pig) {
        // Applies only when a pen id was passed. It compares the ids as Long objects, so a pig
        // whose pen id differs from that id triggers the remove confirmation naming the pig's
        // current pen.
        if (getPenId() != null && !pig.getPenId().equals(getPenId())) {
            if (fragment != null) fragment.stopReader();

            AnalyticsLogger.log(3);
            d_2 dialog = new d_2(this, 2131099949);
            dialog.w(getString(R.string.labelConfirmRemovePig, pig.getPen().getName()));
            dialog.D(R.string.labelLoad, dialog.f_3);
            // Mode 0 ties the cancel and yes handlers to the pen case. The group case below uses
            // mode 1 with the same listener classes.
            FragmentCancelListener cancelListener = new FragmentCancelListener(fragment, 0);
            ((Dialog) dialog.d).setOnCancelListener(cancelListener);
            dialog.s(DialogInterface.BUTTON_POSITIVE, android.R.string.yes, 0, null, new PigListDialogClickListener(this, pig, fragment, 0));
            dialog.y(android.R.string.no, null, new DialogCloseListener(23));
            dialog.G();
        } else if (getPigGroupId() != null && !((PigGroup) DatabaseTables.PIG_GROUPS.findById(getPigGroupId())).getPigs()
                .having(new SqlFilter[]{e0_2.g(pig.getId(), "pigs", "_id")}).exists()) {
            if (fragment != null) fragment.stopReader();

            AnalyticsLogger.log(3);
            d_2 dialog = new d_2(this, 2131099949);
            dialog.v(R.string.messageConfirmAddToGroup);
            dialog.D(R.string.actionAdd, dialog.f_3);
            FragmentCancelListener cancelListener = new FragmentCancelListener(fragment, 1);
            ((Dialog) dialog.d).setOnCancelListener(cancelListener);
            dialog.s(DialogInterface.BUTTON_POSITIVE, android.R.string.yes, 0, null, new PigListDialogClickListener(this, pig, fragment, 1));
            dialog.y(android.R.string.no, null, new DialogCloseListener(24));
            dialog.G();
        } else {
            PigSelection pigSelection = getPigSelection();
            // With no selection every pig opens, and with a selection only its members open.
            // Opening the info screen does not stop the reader.
            if (pigSelection == null || pigSelection.contains(pig)) {
                Intent intent = new Intent(this, PigInfoActivity.class);
                intent.putExtra("nl.leeo.extra.PIG_ID", pig.getId());
                startActivity(intent);
            } else {
                if (fragment != null) fragment.stopReader();
                AnalyticsLogger.log(0);
                // A pig outside the selection gets a message shown with duration argument 2000.
                // Its dismiss listener gets the fragment with mode 2.
                DialogUtils.showTimedMessage(this, R.string.messagePigNotInPen, 2000, new DismissRefreshListener(fragment, 2));
            }
        }
    }
}
