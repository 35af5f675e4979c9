/*
 * Drives the screen for building and sending a pig transport. One fragment slot switches between a
 * pig list, an edit form, a recipient chooser and a document form, and a side bar of add/remove
 * toggles and save/send buttons is reset for whichever fragment is current. The transport id lives
 * in the launching intent's extras; when it is absent, the first background task that adds pigs
 * creates a transport and writes its id back into the intent. A cursor loader feeds the pig
 * summary bar. Edits to an existing transport are batched by a delayed handler message that queues
 * a sync update after 15 seconds, or sooner when the screen pauses or is left.
 */
package eu.renrinex.android;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.LoaderManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import lib.android.framework.core.BaseTask;
import lib.android.framework.core.db.Condition;
import lib.android.framework.core.db.Database;
import lib.android.framework.core.db.ModelNotFoundException;
import lib.android.framework.core.db.ModelQuery;
import lib.android.framework.core.db.Session;
import lib.android.framework.core.graphics.drawable.IconDrawable;
import lib.android.framework.core.icons.IconFont.Icon;
import lib.android.framework.core.util.ColorHelper;
import lib.android.framework.core.util.ContentValuesHelper;
import lib.android.framework.core.util.ObjectHelper;
import lib.android.framework.core.util.TextHelper;

import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.dialog.AddChoiceDialog;
import eu.renrinex.android.dialog.SyncDialog;
import eu.renrinex.android.fragment.DocumentFragment;
import eu.renrinex.android.fragment.EditFragment;
import eu.renrinex.android.fragment.PigsFragment;
import eu.renrinex.android.fragment.RecipientFragment;
import eu.renrinex.android.graphics.drawable.CheckBoxIcons;
import eu.renrinex.android.helper.SelectionHelper;
import eu.renrinex.android.helper.ViewStyler;
import eu.renrinex.android.model.ApiAction;
import eu.renrinex.android.model.Country;
import eu.renrinex.android.model.Pig;
import eu.renrinex.android.model.Transport;
import eu.renrinex.android.reader.ReaderManager;
import eu.renrinex.android.synchronization.SyncManager;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class TransportActivity extends BaseActivity2 implements LoaderManager.LoaderCallbacks<Cursor>, AddChoiceDialog.Listener, SyncDialog.Listener, PigsFragment.Listener, RecipientFragment.Listener {
    /**
     * Used both as the summary loader id and as the handler message code for a pending delayed
     * sync, so removeMessages and hasMessages on this value track whether a sync is waiting.
     */
    private final static int PIG_SUMMARY_LOADER_ID = 1001;

    /**
     * Count of scanned tags the pig list could not match, as reported by
     * onUnsuccessfulTagsChanged. While it is above zero, save, back and up each ask before the
     * tags are discarded. It is kept across recreation through the saved state.
     */
    private int unsuccessfulTagsCount = 0;
    /**
     * True when the activity was started without a transport id. It is set at first creation and
     * restored afterwards, so it stays true even after a new transport's id has been written into
     * the intent. It decides which buttons appear, whether the edit menu exists, and whether
     * leaving offers to delete an empty transport.
     */
    private boolean wasNew;
    /**
     * Pen ids added during this session. They are recorded only for new transports, so that
     * showEditFragment can pass them to SelectionHelper.suggestName. The set stays null until the
     * first PenIdsTask for a new transport.
     */
    private HashSet<Long> addedPenIds;
    /**
     * Pig group ids added during this session, kept under the same rules as addedPenIds and used
     * for the same name suggestion.
     */
    private HashSet<Long> addedGroupIds;

    /**
     * Receives the delayed message posted by syncTransport(true, false). When it fires 15 seconds
     * later it calls syncTransport(false, true), which queues the update. It is built without an
     * explicit Looper, so it binds to the thread that constructs the activity.
     */
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PIG_SUMMARY_LOADER_ID:
                    syncTransport(false, true);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    /**
     * Returns null rather than the default 0 when the extra is absent. onTransportUpdated adds the
     * extra once a new transport is saved, so within one activity instance the result can change
     * from null to an id.
     */
    private Long getTransportId() {
        if (getIntent().hasExtra("nl.leeo.extra.TRANSPORT_ID")) {
            return getIntent().getLongExtra("nl.leeo.extra.TRANSPORT_ID", 0);
        }

        return null;
    }

    /**
     * Returns the fragment in the slot only when it is the pig list, and null otherwise. Callers
     * use the null result to skip mode and refresh calls while another fragment is shown.
     */
    private PigsFragment getPigsFragment() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof PigsFragment) {
            return (PigsFragment)fragment;
        }

        return null;
    }

    private Fragment getCurrentFragment() {
        return getFragmentManager().findFragmentById(R.id.fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setReaderEnabled(true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.transport_activity);

        // A fresh start derives wasNew from whether an id was passed in. A recreation must restore
        // the saved value instead, because by then a new transport's id may already be in the
        // intent and would make the transport look existing.
        if (savedInstanceState == null) {
            wasNew = getTransportId() == null;

        } else {
            wasNew = savedInstanceState.getBoolean("WasNew");
            unsuccessfulTagsCount = savedInstanceState.getInt("UnsuccessfulTagsCount");
            if (wasNew) {
                long[] penIds = savedInstanceState.getLongArray("AddedPens");
                if (penIds != null) {
                    // The set is sized from the restored count plus a margin of 10, leaving room
                    // for further pens before it grows.
                    addedPenIds = new HashSet<>(penIds.length + 10);
                    for (long penId : penIds) {
                        addedPenIds.add(penId);
                    }
                }

                // Group ids are restored the same way as pen ids. Both arrays are present only if
                // they were saved, which onSaveInstanceState does only for new transports with
                // non-null sets.
                long[] groupIds = savedInstanceState.getLongArray("AddedGroups");
                if (groupIds != null) {
                    addedGroupIds = new HashSet<>(groupIds.length + 10);
                    for (long groupId : groupIds) {
                        addedGroupIds.add(groupId);
                    }
                }
            }
        }

        InfoBarHelper.init(this, findViewById(R.id.pig_summary_lg), true);
        // Results arrive in onLoadFinished. onResume calls startLoading on this loader again, and
        // onTransportUpdated restarts it once a new transport gets an id.
        getLoaderManager().initLoader(PIG_SUMMARY_LOADER_ID, null, this);

        final CompoundButton addPigs = (CompoundButton)findViewById(R.id.add_pigs);
        final CompoundButton removePigs = (CompoundButton)findViewById(R.id.remove_pigs);
        final CheckBox rfidMultiRead = (CheckBox)findViewById(R.id.rfid_multi_read);

        addPigs.setCompoundDrawablesWithIntrinsicBounds(
                new IconDrawable.Builder(this, Icon.plus).color(R.color.text_success_invert_checked).build(),
                null, null, null);
        // Checking add first unchecks remove, so only one mode is active. If there is more than
        // one pen or any pig group, a dialog asks whether to add single pigs, pens or groups, and
        // the mode is set later in the dialog callbacks. Otherwise mode 1 is set directly.
        // Example: one pen and no groups gives pensCount 1 and hasGroups false, so the dialog is
        // skipped.
        addPigs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PigsFragment fragment = getPigsFragment();
                if (fragment == null)
                    return;

                if (isChecked) {
                    // Unchecking remove fires its listener's uncheck branch, but add is already
                    // checked at that point, so that branch leaves the mode alone.
                    if (removePigs.isChecked())
                        removePigs.setChecked(false);

                        int pensCount = DataAccess.pens.count();
                        boolean hasGroups = DataAccess.pigGroups.hasAny();
                        if (pensCount > 1 || hasGroups) {
                            Bundle args = new Bundle();
                            args.putBoolean("nl.leeo.extra.SHOW_PENS", pensCount > 1);
                            args.putBoolean("nl.leeo.extra.SHOW_PIG_GROUPS", hasGroups);

                            AddChoiceDialog dialog = new AddChoiceDialog();
                            dialog.setArguments(args);
                            dialog.show(getFragmentManager(), null);

                        } else {
                            fragment.setMode(1);
                        }

                } else {
                    // Skipped when remove is checked, which happens when the remove listener
                    // unchecks add on its own behalf. This keeps mode 2 from being reset to -1.
                    if (!removePigs.isChecked()) {
                        rfidMultiRead.setChecked(false);
                        fragment.setMode(-1);
                    }
                }
            }
        });
        removePigs.setCompoundDrawablesWithIntrinsicBounds(
                new IconDrawable.Builder(this, Icon.minus).color(R.color.text_danger_invert_checked).build(),
                null, null, null);
        // Checking remove unchecks add and turns multi-read off, then sets mode 2. Unchecking
        // remove resets the mode to -1 only while add is also unchecked.
        removePigs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PigsFragment fragment = getPigsFragment();
                if (fragment == null)
                    return;

                if (isChecked) {
                    if (addPigs.isChecked()) {
                        addPigs.setChecked(false);
                        rfidMultiRead.setChecked(false);
                    }

                    fragment.setMode(2);

                } else {
                    if (!addPigs.isChecked()) {
                        fragment.setMode(-1);
                        rfidMultiRead.setChecked(false);
                    }
                }
            }
        });

        CheckBoxStyler.apply(
                rfidMultiRead,
                CheckBoxIcons.create(this,
                        Icon.square_o, Icon.check_square_o,
                        R.dimen.icon_padding_checkbox_lg
                ));
        // Multi-read is forwarded only while the pig list is shown. updateSideBar applies the
        // checkbox state again when the pig list comes back.
        rfidMultiRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PigsFragment fragment = getPigsFragment();
                if (fragment == null)
                    return;

                fragment.setRfidMulti(isChecked);
            }
        });

        Button saveButton = (Button)findViewById(R.id.save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When unmatched tags exist, save first asks before discarding them. For a new
                // transport the confirmation clears the tags in the pig list and hides the warning
                // before going on. For an existing one it goes straight to confirmAndFinish and
                // leaves the count unchanged.
                if (unsuccessfulTagsCount > 0) {
                    confirmDiscardTags(unsuccessfulTagsCount, new Runnable() {
                        @Override
                        public void run() {
                            if (wasNew) {
                                Fragment fragment = getCurrentFragment();
                                if (fragment instanceof PigsFragment) {
                                    ((PigsFragment)fragment).clearTags();
                                    unsuccessfulTagsCount = 0;

                                    findViewById(R.id.unsuccessful_tags).setVisibility(View.GONE);
                                }
                            }

                            confirmAndFinish();
                        }
                    });

                } else
                    confirmAndFinish();
            }
        });

        Button sendButton = (Button)findViewById(R.id.send);
        sendButton.setCompoundDrawablesWithIntrinsicBounds(
                new IconDrawable.Builder(this, Icon.truck).color(R.color.button_text_dark).build(),
                null, null, null);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClicked();
            }
        });

        // The pig list is added only when the slot is empty. After recreation the fragment manager
        // has already restored the previous fragment, so the activity keeps the one it had.
        if (getCurrentFragment() == null)
            showPigsFragment();

        // Every fragment swap, including one caused by back navigation, resets the side bar for
        // the new current fragment.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                updateSideBar(getCurrentFragment());
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("WasNew", wasNew);
        outState.putInt("UnsuccessfulTagsCount", unsuccessfulTagsCount);

        if (wasNew) {
            if (addedPenIds != null) {
                long[] penIds = new long[addedPenIds.size()];
                int i = 0;
                for (long penId : addedPenIds) {
                    penIds[i ++] = penId;
                }

                outState.putLongArray("AddedPens", penIds);
            }

            if (addedGroupIds != null) {
                long[] groupIds = new long[addedGroupIds.size()];
                int i = 0;
                for (long groupId : addedGroupIds) {
                    groupIds[i ++] = groupId;
                }

                outState.putLongArray("AddedGroups", groupIds);
            }
        }
    }

    /**
     * Handles the save button. On the edit form it syncs and finishes only when the transport has
     * pigs; with no pigs nothing happens. On any other fragment it loads the transport and chooses
     * by wasNew and by whether the transport has pigs. A new empty transport offers delete or
     * edit. An existing empty one offers delete or keep. A new one with pigs opens the edit form,
     * and an existing one with pigs finishes.
     */
    private void confirmAndFinish() {
        final Fragment fragment = getCurrentFragment();
        if (fragment instanceof EditFragment) {
            Transport transport = ((EditFragment)fragment).getTransport();
            if (transport != null && transport.query().hasAny()) {
                // Passing cancel as true queues an update at once, whether or not a delayed
                // message is pending.
                syncTransport(false, true);
                finish();
            }

        } else {
            final Transport transport = new Transport();
            if (getTransportId() != null) {
                transport.loadById(getTransportId());
                // The sync id is loaded so that the delete branches can choose between queueing a
                // server deletion and dropping pending local API actions.
                transport.load(new String[]{"syncId"});
            }

            if (wasNew && !transport.query().hasAny()) {
                // This is a new empty transport, so ask if we should remove it

                new ThemedDialogBuilder(getContext(), R.color.info)
                        .setTitle(R.string.pig_group_empty)
                        .setMessage(R.string.pig_group_confirm_create_empty)
                        .setNegativeButton(
                                R.string.delete,
                                Icon.trash,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        // The record is marked deleted only when isNew() is true;
                                        // otherwise the dialog just finishes. A transport with a
                                        // sync id gets a deletion queued with SyncManager. One
                                        // without a sync id only has its API actions removed
                                        // through DataAccess.
                                        if (transport.isNew()) {
                                            transport.markDeleted();

                                            if (transport.getSyncId() != null) {
                                                SyncManager.queueDeletion(getContext(), transport);

                                            } else {
                                                DataAccess.apiActions.delete(transport).execute();
                                            }
                                        }

                                        finish();
                                    }
                                }
                        )
                        .setPositiveButton(
                                R.string.save,
                                Icon.check,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Choosing save for a new, empty transport still moves on
                                        // to the edit form, so an empty transport can be kept.
                                        showEditFragment();
                                    }
                                }
                        )
                        .show();

            } else if (!transport.query().hasAny()) {
                // This is an existing transport, with no pigs left in it,
                // so ask if we should remove it

                new ThemedDialogBuilder(getContext(), R.color.warning)
                        .setTitle(R.string.pig_group_empty)
                        .setMessage(R.string.pig_group_confirm_keep_empty)
                        .setNegativeButton(
                                R.string.delete,
                                Icon.trash,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        // Same deletion steps as the delete branch for new
                                        // transports: it runs only when isNew() is true and picks
                                        // queueDeletion or local API action removal by sync id.
                                        if (transport.isNew()) {
                                            transport.markDeleted();

                                            if (transport.getSyncId() != null) {
                                                SyncManager.queueDeletion(getContext(), transport);

                                            } else {
                                                DataAccess.apiActions.delete(transport).execute();
                                            }
                                        }

                                        finish();
                                    }
                                }
                        )
                        .setPositiveButton(
                                R.string.keep,
                                Icon.check,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                }
                        )
                        .show();

            } else if (wasNew) {
                // This is a new transport with pigs, so clicking save confirms
                // that you want to proceed to the edit fragment

                showEditFragment();

            } else {
                finish();
            }
        }
    }

    /**
     * Send works as a step-forward button. From the pig list it opens the recipient chooser. From
     * the recipient chooser it checks and saves the recipient. From the document form it sends
     * once a form is present. From the edit form it first flushes pending changes, then falls
     * through to the recipient chooser, since the edit form is neither of the other two.
     */
    private void onSendClicked() {
        Fragment fragment = getCurrentFragment();

        Transport transport;

        if (fragment instanceof EditFragment) {
            transport = ((EditFragment)fragment).getTransport();
            if (transport == null) return;

            syncTransport(false, true);

        } else {
            Long id = getTransportId();
            // A new transport that has no stored id yet has nothing to send, so the click does
            // nothing.
            if (id == null) return;

            // An id that no longer resolves to a transport ends the screen with a generic error
            // instead of continuing.
            transport = (Transport)DataAccess.transports.findById(id);
            if (transport == null) {
                Toaster.show(getContext(), R.string.generic_error);

                finish();
                return;
            }
        }

        // If the document form has no form yet, the click does nothing and the user stays on that
        // form.
        if (fragment instanceof DocumentFragment) {
            if (((DocumentFragment)fragment).getForm() != null) {
                sendTransport(transport);
            }

        } else if (fragment instanceof RecipientFragment) {
            final RecipientFragment.Recipient recipient = ((RecipientFragment)fragment).getRecipient();
            // Send is disabled while no recipient is chosen, but this guard covers a click that
            // still arrives and shows a two-second hint.
            if (recipient == null) {
                Toaster.show(getContext(), R.string.transport_selectRecipient, 2000, null);
                return;
            }

            // Only a typed-in recipient, with no customer id and a non-blank government code, is
            // checked against the current country's code format. A null current country skips the
            // check. An invalid code asks for confirmation; answering no closes the dialog without
            // sending.
            if (recipient.customerId == null && !TextHelper.isBlank(recipient.governmentCode)) {
                Country country = Country.current();
                if (country != null && !country.isValidGovernmentCode(recipient.governmentCode)) {
                    final Transport pending = transport;

                    new ThemedDialogBuilder(getContext(), R.color.warning)
                            .setTitle(getString(R.string.transport_invalidGovernmentCode, country.getName()))
                            .setMessage(getString(R.string.transport_governmentCode_confirmation, recipient.governmentCode))
                            .setNegativeButton(
                                    R.string.no,
                                    Icon.times,
                                    null
                            )
                            .setPositiveButton(
                                    R.string.yes,
                                    Icon.check,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Only the id is passed on. saveRecipientAndSend looks
                                            // the transport up again, since the dialog answer
                                            // arrives later.
                                            saveRecipientAndSend(pending.getId(), recipient);
                                        }
                                    }
                            )
                            .show();

                    return;
                }
            }

            saveRecipientAndSend(transport.getId(), recipient);

        } else {
            showRecipientFragment();
        }
    }

    /**
     * Runs on the calling thread. The send button is disabled and the delayed sync message removed
     * first, so the 15-second timer cannot queue another update behind the send. Unconfirmed API
     * actions for the transport's pigs are marked pending and the send is queued before the pigs
     * lose their pen, code and ear tags and are removed from groups and distributions. Pigs with
     * conflicts are saved again, the sync dialog is shown, and the current fragment is removed.
     */
    private void sendTransport(final Transport transport) {
        findViewById(R.id.send).setEnabled(false);

        messageHandler.removeMessages(PIG_SUMMARY_LOADER_ID);

        // Prepare the transport for sending
        Session session = Database.openSession();

        // Sets sentAt on the transport model.
        transport.set("sentAt", new Date());

        // Use the customer location of the pigs' barns when they all share one
        if (transport.getCustomerLocationId() == null) {
            // Collects the distinct, non-null customer location ids of the barns holding the
            // transport's pigs, reached through each pig's pen. Only when exactly one id comes
            // back does it become the transport's location. Example: barns with locations 7, 7 and
            // 9 give [7, 9] and nothing is set. All pigs in location 7 give [7] and 7 is set.
            Long[] customerLocationIds = transport.query()
                    .join("pens", "_id", "pigs", "penId")
                    .join("barns", "_id", "pens", "barnId")
                    .where(new Condition("customer_location_id").isNull().not())
                    .distinct()
                    .pluckLongs("customer_location_id");

            if (customerLocationIds.length == 1) {
                transport.set("customerLocationId", customerLocationIds[0]);
            }
        }

        final ContentValues values = new ContentValues();
        values.put("status", "pending");
        ContentValuesHelper.putDate(values, "statusAt", new Date());

        // Sets status "pending" and the current time on every API action with status "unconfirmed"
        // that has a relation of type "Pig" pointing at one of this transport's pigs. The match
        // joins the relation id to the pig ids selected from transportPigs.
        DataAccess.apiActions.update(
                "apiActionRelations",
                new Condition[] {
                        new Condition("apiActionRelations", "apiActionId").equalToColumn("apiActions", "_id"),
                        new Condition("apiActionRelations", "relationType").equalTo((Object) "Pig"),
                }
        )
                .joinQuery(
                        transport.pigsQuery().select("transportPigs", false, new String[]{"pigId"}),
                        "transportPigs",
                        "pigId",
                        "apiActionRelations",
                        "relationId"
                )
                .where(new Condition("apiActions", "status").equalTo((Object) "unconfirmed"))
                .updateAll(values);

        // The returned action's id goes to the sync dialog's arguments. onSyncDialogDismissed
        // reads it back to decide whether to show the sent toast.
        ApiAction action = SyncManager.queueSend(getContext(), transport);
        syncTransportNow();

        // Clean up pigs
        ContentValues pigValues = new ContentValues();
        // This runs after the API actions were marked and the send was queued. From here on the
        // transport's pigs have no pen, code or ear tag fields.
        pigValues.putNull("penId");
        pigValues.putNull("code");
        pigValues.putNull("earTag");
        pigValues.putNull("earTagFormat");
        pigValues.putNull("formattedEarTag");
        transport.query().updateAll(pigValues);

        // Clean up pig group pigs
        transport.query()
                .join("PigGroupPigs", "pigId", "pigs", "_id")
                .deleteAll();

        // Clean up pig distribution pigs
        transport.query()
                .join("PigDistributionPigs", "pigId", "pigs", "_id")
                .deleteAll();

        // Save the pigs that have conflicts again
        Cursor cursor = transport.query()
                .select("pigs", false, new String[]{"_id"})
                .where(new Condition("pigs", "hasConflicts").equalTo(Boolean.TRUE))
                .openCursor(session);

        // A single Pig instance is reused for every row. Each conflicting pig is loaded from the
        // cursor and saved with a null condition.
        if (cursor.getCount() > 0) {
            Pig pig = new Pig();

            while (cursor.moveToNext()) {
                pig.load(cursor);
                pig.save((Condition) null);
            }
        }
        cursor.close();

        session.end();

        Bundle args = new Bundle();
        args.putLong("nl.leeo.extra.API_ACTION_ID", action.getId());

        SyncDialog dialog = new SyncDialog();
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), null);

        // The fragment is removed without a back stack entry, leaving the slot empty while the
        // dialog runs. The activity finishes when the dialog is dismissed.
        getFragmentManager().beginTransaction()
                .remove(getCurrentFragment())
                .commit();
    }

    @Override
    public void onSyncDialogDismissed(SyncDialog dialog) {
        Bundle bundle = dialog.getArguments();
        if (bundle != null) {
            ApiAction action = (ApiAction) DataAccess.apiActions.findById(bundle.getLong("nl.leeo.extra.API_ACTION_ID"));
            if (action != null && ObjectHelper.isEqual(action.getStatus(), "sent")) {
                Toaster.show(getContext(), R.string.transport_sent, Icon.truck, false);
            }
        }

        finish();
    }

    /**
     * Copies the recipient's code, name, slaughterhouse sync id and customer id onto the transport
     * and marks it changed. When the recipient's slaughterhouse sync id matches a local
     * slaughterhouse, the document form for it is shown and sending waits for it. Otherwise the
     * transport is sent right away. A transport that no longer exists ends the screen with an
     * error.
     */
    private void saveRecipientAndSend(final long transportId, final RecipientFragment.Recipient recipient) {
        final Transport transport = (Transport)DataAccess.transports.findById(transportId);
        if (transport == null) {
            Toaster.show(getContext(), R.string.generic_error);

            finish();
            return;
        }

        transport.setGovernmentCode(recipient.governmentCode)
                .setName(recipient.name)
                .setSlaughterhouseSyncId(recipient.slaughterhouseSyncId)
                .setCustomerId(recipient.customerId);
        transport.markChanged();

        Long slaughterhouseId = findSlaughterhouseId(recipient);

        if (slaughterhouseId != null) {
            showDocumentFragment(slaughterhouseId);

        } else {
            sendTransport(transport);
        }
    }

    /**
     * Finds the local slaughterhouse row whose sync id equals the recipient's and plucks its _id;
     * callers treat null as no match. The side bar and recipient callbacks also call it to choose
     * between the "next" and "send" labels.
     */
    private Long findSlaughterhouseId(RecipientFragment.Recipient recipient) {
        return ((ModelQuery) DataAccess.slaughterhouses)
                .whereAll(new Condition[]{new Condition("slaughterhouseSyncId").equalTo((Object) recipient.slaughterhouseSyncId)})
                .pluckLong("_id");
    }

    /**
     * Replaces the slot without a back stack entry, so the pig list is the root that back
     * navigation returns to.
     */
    private void showPigsFragment() {
        Fragment fragment = new PigsFragment();

        getFragmentManager().beginTransaction()
                .replace(R.id.fragment, fragment)
                .commit();
    }

    /**
     * Adds the edit form with a back stack entry named "Edit", so back returns to the pig list.
     * For new transports a name is suggested from the groups and pens added in this session, and
     * it is passed only when SelectionHelper returns one.
     */
    private void showEditFragment() {
        Fragment fragment = new EditFragment();

        Bundle args = new Bundle();
        if (getTransportId() != null)
            args.putLong("nl.leeo.extra.TRANSPORT_ID", getTransportId());

        if (wasNew) {
            String suggestedName = SelectionHelper.suggestName(addedGroupIds, addedPenIds);
            if (suggestedName != null)
                args.putString("nl.leeo.extra.SUGGESTED_NAME", suggestedName);
        }

        fragment.setArguments(args);

        getFragmentManager().beginTransaction()
                .replace(R.id.fragment, fragment)
                .addToBackStack("Edit")
                .commit();
    }

    /**
     * Added to the back stack so back returns to the fragment shown before it. The transport id is
     * passed only when one exists.
     */
    private void showRecipientFragment() {
        Fragment fragment = new RecipientFragment();

        Bundle args = new Bundle();
        if (getTransportId() != null)
            args.putLong("nl.leeo.extra.TRANSPORT_ID", getTransportId());

        fragment.setArguments(args);

        getFragmentManager().beginTransaction()
                .replace(R.id.fragment, fragment)
                .addToBackStack("Recipient")
                .commit();
    }

    /**
     * Reached only through saveRecipientAndSend after a stored transport was found, so a null id
     * here means the intent lost its extra. The form needs both ids.
     */
    private void showDocumentFragment(long slaughterhouseId) {
        Long transportId = getTransportId();
        if (transportId == null)
            throw new IllegalStateException("Transport ID is null");

        Fragment fragment = new DocumentFragment();

        Bundle args = new Bundle();
        // The slaughterhouse row id is passed under the form id key.
        args.putLong("nl.leeo.extra.TRANSPORT_FORM_ID", slaughterhouseId);
        args.putLong("nl.leeo.extra.TRANSPORT_ID", transportId);

        fragment.setArguments(args);

        getFragmentManager().beginTransaction()
                .replace(R.id.fragment, fragment)
                .addToBackStack("Document")
                .commit();
    }

    /**
     * Maps the current fragment to side bar state. Pig list: toggles shown, multi-read shown only
     * when a reader is available, and a new transport shows Save while an existing one shows Send.
     * Edit form: a new transport shows "send now" and "send later"; an existing one shows only
     * Save. Recipient chooser: Send is enabled only with a recipient, labelled Next when a
     * slaughterhouse matches. Anything else, including an empty slot: Send enabled, Save hidden.
     * Returns early when the layout has no side bar.
     */
    private void updateSideBar(Fragment fragment) {
        View sideBar = findViewById(R.id.side_bar);
        if (sideBar == null)
            return;

        final CompoundButton addPigs = (CompoundButton)sideBar.findViewById(R.id.add_pigs);
        final CompoundButton removePigs = (CompoundButton)sideBar.findViewById(R.id.remove_pigs);
        final CheckBox rfidMultiRead = (CheckBox)sideBar.findViewById(R.id.rfid_multi_read);
        Button saveButton = (Button)sideBar.findViewById(R.id.save);
        Button sendButton = (Button)sideBar.findViewById(R.id.send);

        if (fragment instanceof PigsFragment) {
            addPigs.setVisibility(View.VISIBLE);
            removePigs.setVisibility(View.VISIBLE);
            rfidMultiRead.setVisibility(ReaderManager.isAvailable(getContext()) != null ? View.VISIBLE : View.GONE);

            PigsFragment pigs = (PigsFragment)fragment;
            // The id is pushed into the pig list here, so a transport created after that fragment
            // was built is picked up when the list comes back.
            if (getTransportId() != null) {
                pigs.setTransportId(getTransportId());
            }

            pigs.setRfidMulti(rfidMultiRead.isChecked());

            // A pig list returning from the back stack gets the mode that matches the checked
            // toggle.
            if (addPigs.isChecked()) {
                pigs.setMode(1);
                removePigs.setChecked(false);
            } else if (removePigs.isChecked()) {
                pigs.setMode(2);
            }

            if (wasNew) {
                sendButton.setVisibility(View.GONE);

                saveButton.setVisibility(View.VISIBLE);
                saveButton.setText(R.string.save);

            } else {
                sendButton.setVisibility(View.VISIBLE);
                sendButton.setText(R.string.transport_send);
                sendButton.setEnabled(true);

                saveButton.setVisibility(View.GONE);
            }

        } else {
            addPigs.setVisibility(View.GONE);
            // The toggles are unchecked as they are hidden. Their listeners then find no pig list
            // and return, so no mode change is sent to a fragment that is gone.
            addPigs.setChecked(false);

            removePigs.setVisibility(View.GONE);
            removePigs.setChecked(false);

            rfidMultiRead.setVisibility(View.GONE);

            if (fragment instanceof EditFragment) {
                if (wasNew) {
                    sendButton.setVisibility(View.VISIBLE);
                    sendButton.setText(R.string.transport_send_now);

                    saveButton.setVisibility(View.VISIBLE);
                    saveButton.setText(R.string.transport_send_later);

                } else {
                    sendButton.setVisibility(View.GONE);

                    saveButton.setVisibility(View.VISIBLE);
                    saveButton.setText(R.string.save);
                }

            } else {
                sendButton.setVisibility(View.VISIBLE);

                if (fragment instanceof RecipientFragment) {
                    RecipientFragment.Recipient recipient = ((RecipientFragment)fragment).getRecipient();
                    sendButton.setEnabled(recipient != null);

                    if (recipient != null && findSlaughterhouseId(recipient) != null) {
                        sendButton.setText(R.string.next);

                    } else {
                        sendButton.setText(R.string.transport_send);
                    }

                } else {
                    sendButton.setText(R.string.transport_send);
                    sendButton.setEnabled(true);

                }

                saveButton.setVisibility(View.GONE);
            }
        }

        // Rebuilds the menu so onPrepareOptionsMenu can show the edit item only while the pig list
        // is current.
        invalidateOptionsMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Transport transport = null;

        Long id = getTransportId();
        if (id != null) {
            transport = (Transport) DataAccess.transports.findById(id);

            if (transport == null) {
                Toaster.show(this, R.string.transport_not_found);
                finish();
                return;
            }
        }

        if (transport != null && !TextHelper.isBlank(transport.getName())) {
            setTitle(transport.getName());
        } else {
            setTitle(R.string.transport_title);
        }

        updateSideBar(getCurrentFragment());

        getLoaderManager().getLoader(PIG_SUMMARY_LOADER_ID).startLoading();

        // We'll have the previous activity deposit IDs in the extras of our intent

        if (getIntent().hasExtra("nl.leeo.extra.PIG_GROUP_ID")) {
            new PigGroupIdsTask(this, new long[] {
                    getIntent().getLongExtra("nl.leeo.extra.PIG_GROUP_ID", 0)
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // Removing the extra after starting the task keeps a later resume from adding the same
            // group again. The pen and pig branches below do the same.
            getIntent().removeExtra("nl.leeo.extra.PIG_GROUP_ID");

        } else if (getIntent().hasExtra("nl.leeo.extra.PEN_ID")) {
            new PenIdsTask(this, new long[] {
                    getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0)
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            getIntent().removeExtra("nl.leeo.extra.PEN_ID");

        } else if (getIntent().hasExtra("nl.leeo.extra.PIG_IDS")) {
            new PigIdsTask(this, getIntent().getLongArrayExtra("nl.leeo.extra.PIG_IDS"))
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            getIntent().removeExtra("nl.leeo.extra.PIG_IDS");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        syncTransport(false, false);
    }

    @Override
    public void onBackPressed() {
        Long id = getTransportId();
        final Transport transport = id == null ? null : (Transport)DataAccess.transports.findById(id);

        if (wasNew && transport != null && !transport.query().hasAny()) {
            new ThemedDialogBuilder(getContext(), R.color.info)
                    .setTitle(R.string.pig_group_empty)
                    .setMessage(R.string.pig_group_confirm_delete_empty)
                    .setNegativeButton(
                            R.string.keep,
                            Icon.times,
                            null
                    )
                    .setPositiveButton(
                            R.string.delete,
                            Icon.trash,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    transport.markDeleted();

                                    if (transport.getSyncId() != null) {
                                        SyncManager.queueDeletion(getContext(), transport);

                                    } else {
                                        DataAccess.apiActions.delete(transport).execute();
                                    }

                                    // TransportActivity.super reaches the base class's back
                                    // handling from inside the anonymous listener. Calling
                                    // onBackPressed here would run this override and its checks
                                    // again.
                                    TransportActivity.super.onBackPressed();
                                }
                            }
                    )
                    .show();

        } else if (unsuccessfulTagsCount > 0) {
            confirmDiscardTags(unsuccessfulTagsCount, new Runnable() {
                @Override
                public void run() {
                    if (wasNew) {
                        syncTransport(false, false);
                    }

                    TransportActivity.super.onBackPressed();
                }
            });

        } else {
            if (wasNew) {
                syncTransport(false, false);
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onUpPressed() {
        if (unsuccessfulTagsCount > 0) {
            confirmDiscardTags(unsuccessfulTagsCount, new Runnable() {
                @Override
                public void run() {
                    if (wasNew) {
                        syncTransport(false, false);
                    }

                    TransportActivity.super.onUpPressed();
                }
            });

        } else {
            if (wasNew) {
                syncTransport(false, false);
            }
            super.onUpPressed();
        }
    }

    /**
     * The count is used both to choose the plural form and as its format argument. Yes dismisses
     * and then runs onConfirm when it is not null; No only dismisses.
     */
    protected void confirmDiscardTags(int count, final Runnable onConfirm) {
        new ThemedDialogBuilder(getContext(), R.color.warning)
                .setMessage(getResources().getQuantityString(R.plurals.unsuccessful_tags_discard_confirmation, count, count))
                .setPositiveButton(
                        R.string.yes,
                        Icon.trash,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                if (onConfirm != null) {
                                    onConfirm.run();
                                }
                            }
                        }
                )
                .setNegativeButton(
                        R.string.no,
                        null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                )
                .show();
    }

    @Override
    public void onPigAdded(PigsFragment fragment, Transport transport, long pigId) {
        onTransportUpdated(fragment, transport);
        setSideBarColor(false, false);
    }

    @Override
    public void onPigRemoved(PigsFragment fragment, Transport transport, long pigId) {
        onTransportUpdated(fragment, transport);
        setSideBarColor(true, false);
    }

    @Override
    public void onSelectionCleared(PigsFragment fragment, Transport transport, long pigId) {
        setSideBarColor(false, true);
    }

    @Override
    public void onUnsuccessfulTagsChanged(PigsFragment fragment, List<ScannedTag> tags) {
        unsuccessfulTagsCount = tags.size();
        if (unsuccessfulTagsCount > 0) {
            TextView warning = (TextView) findViewById(R.id.unsuccessful_tags);
            if (warning.getCompoundDrawables()[0] == null) {
                warning.setCompoundDrawablesWithIntrinsicBounds(
                        new IconDrawable.Builder(getContext(), Icon.warning)
                                .color(R.color.danger)
                                .size(R.dimen.icon_size_sm)
                                .build(),
                        null, null, null);
            }
            warning.setText(getResources().getQuantityString(R.plurals.unsuccessful_tags, tags.size(), tags.size()));
            warning.setVisibility(View.VISIBLE);

        } else {
            findViewById(R.id.unsuccessful_tags).setVisibility(View.GONE);
        }
    }

    /**
     * Called by the pig list with itself, and by background tasks with null. On null the activity
     * refreshes the pig list itself, handing it the id of a just-created transport. A new
     * transport's id is written into the intent and the summary loader restarted, since
     * onCreateLoader reads the id only when it builds the loader; otherwise the loader just
     * reloads. Existing transports restart the 15-second sync timer, so a burst of changes leads
     * to one update.
     */
    public void onTransportUpdated(PigsFragment pigsFragment, Transport transport) {
        if (pigsFragment == null) {
            PigsFragment fragment = getPigsFragment();
            if (fragment != null) {
                if (getTransportId() == null && transport.isNew()) {
                    fragment.setTransportId(transport.getId());
                }

                fragment.refresh();
            }
        }

        if (getTransportId() == null && transport.isNew()) {
            getIntent().putExtra("nl.leeo.extra.TRANSPORT_ID", transport.getId());
            getLoaderManager().restartLoader(PIG_SUMMARY_LOADER_ID, null, TransportActivity.this);
        } else {
            getLoaderManager().getLoader(PIG_SUMMARY_LOADER_ID).startLoading();
        }

        if (!wasNew) {
            syncTransport(true, false);
        }
    }

    /**
     * hasPigs selects danger, otherwise hasScannedPigs selects info-disabled, otherwise success.
     * The color is drawn at alpha 128 of 255 over the accent background. Example: onPigRemoved
     * passes (true, false), giving danger_normal at half opacity.
     */
    private void setSideBarColor(boolean hasPigs, boolean hasScannedPigs) {
        int colorId = hasPigs ? R.color.danger_normal : (hasScannedPigs ? R.color.info_disabled : R.color.success_normal);
        ViewStyler.applyBackground(
                findViewById(R.id.side_bar),
                ColorHelper.withAlpha(getResources().getColor(colorId), 128),
                R.color.background_accent
        );
    }

    /**
     * With force set it debounces: any pending message is dropped and a new one posted for 15000
     * ms later. Otherwise, when cancel is set or a message is pending, the message is dropped and
     * an update is queued at once. With cancel unset and nothing pending, nothing happens.
     * Example: updates at 0 s and 10 s leave one message due at 25 s; a pause at 12 s queues the
     * update then and drops that message.
     */
    private void syncTransport(boolean force, boolean cancel) {
        if (force) {
            messageHandler.removeMessages(PIG_SUMMARY_LOADER_ID);
            messageHandler.sendEmptyMessageDelayed(PIG_SUMMARY_LOADER_ID, 15000);

        } else if (cancel || messageHandler.hasMessages(PIG_SUMMARY_LOADER_ID)) {
            messageHandler.removeMessages(PIG_SUMMARY_LOADER_ID);

            // A missing or deleted transport skips queueing, but the pending message has already
            // been cleared.
            Transport transport = getTransportId() == null ? null : (Transport)DataAccess.transports.findById(getTransportId());
            if (transport != null) {
                SyncManager.queueUpdate(getContext(), transport, true);
                syncTransportNow();
            }
        }
    }

    @Override
    public void onRecipientChanged(RecipientFragment fragment, RecipientFragment.Recipient recipient) {
        Button sendButton = (Button)findViewById(R.id.side_bar).findViewById(R.id.send);

        if (recipient == null) {
            sendButton.setEnabled(false);

        } else {
            sendButton.setEnabled(true);
            if (findSlaughterhouseId(recipient) != null) {
                sendButton.setText(R.string.next);

            } else {
                sendButton.setText(R.string.transport_send);
            }
        }
    }

    @Override
    public void onAddChoiceCancelled(AddChoiceDialog dialog) {
        CompoundButton addPigs = (CompoundButton)findViewById(R.id.add_pigs);
        if (addPigs != null) {
            addPigs.setChecked(false);
        }
    }

    @Override
    public void onAddPigsSelected(AddChoiceDialog dialog) {
        CompoundButton addPigs = (CompoundButton)findViewById(R.id.add_pigs);
        if (addPigs != null) {
            addPigs.setChecked(true);
        }

        PigsFragment fragment = getPigsFragment();
        if (fragment != null) {
            fragment.setMode(1);
        }
    }

    @Override
    public void onAddPigGroupsSelected(AddChoiceDialog dialog) {
        CompoundButton addPigs = (CompoundButton)findViewById(R.id.add_pigs);
        if (addPigs != null) {
            addPigs.setChecked(false);
        }

        Intent intent = new Intent(this, PigGroupListActivity.class)
                .putExtra("nl.leeo.extra.SELECT_MULTIPLE", true);

        startActivityForResult(intent, 1001);
    }

    @Override
    public void onAddPensSelected(AddChoiceDialog dialog) {
        CompoundButton addPigs = (CompoundButton)findViewById(R.id.add_pigs);
        if (addPigs != null) {
            addPigs.setChecked(false);
        }

        Intent intent = new Intent(this, PenListActivity.class)
                .putExtra("nl.leeo.extra.SELECT_MULTIPLE", true);

        startActivityForResult(intent, 1002);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id != PIG_SUMMARY_LOADER_ID)
            throw new IllegalStateException("Loader id not implemented");

        Transport transport = new Transport();
        Long transportId = getTransportId();
        if (transportId != null)
            transport.loadById(transportId);

        return new QueryCursorLoader(TransportActivity.this, InfoBarHelper.loaderQuery(transport.query()));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        updateSummary(loader, data);
    }

    /**
     * Ignores other loaders and closed cursors. The pigs_total_count column drives the controls:
     * at zero pigs, remove is disabled and unchecked and send is disabled. Unchecking remove while
     * add is off resets the pig list mode through the remove listener.
     */
    public void updateSummary(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() != PIG_SUMMARY_LOADER_ID)
            return;

        if (data.isClosed())
            return;

        InfoBarHelper.update(TransportActivity.this, findViewById(R.id.pig_summary_lg), data);

        int pigsTotalCount = data.getInt(data.getColumnIndexOrThrow("pigs_total_count"));

        CompoundButton removePigs = (CompoundButton)findViewById(R.id.remove_pigs);

        removePigs.setEnabled(pigsTotalCount > 0);
        if (pigsTotalCount == 0)
            removePigs.setChecked(false);

        findViewById(R.id.send).setEnabled(pigsTotalCount > 0);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader){}

    @Override
    protected void onReaderStateChanged(boolean isActive) {
        super.onReaderStateChanged(isActive);

        PigsFragment fragment = getPigsFragment();
        if (fragment != null) {
            fragment.refresh();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        if (!wasNew) {
            getMenuInflater().inflate(R.menu.group_dashboard, menu);

            MenuItem editItem = menu.findItem(R.id.menu_edit_group);
            editItem.setIcon(new IconDrawable.Builder(getContext(), Icon.edit)
                    .color(R.color.action_bar_icon)
                    .size(R.dimen.icon_size_action_bar)
                    .build());
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item is null when the menu was not inflated, as for new transports. Otherwise it is
        // shown only on the pig list.
        MenuItem editItem = menu.findItem(R.id.menu_edit_group);
        if (editItem != null) {
            editItem.setVisible(getCurrentFragment() instanceof PigsFragment);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_edit_group:
                showEditFragment();
                return true;

            default:
                return super.onMenuItemSelected(featureId, item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1001:
                if (resultCode == RESULT_OK) {
                    new PigGroupIdsTask(this, data.getLongArrayExtra("nl.leeo.extra.PIG_GROUP_IDS"))
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                break;

            case 1002:
                if (resultCode == RESULT_OK) {
                    new PenIdsTask(this, data.getLongArrayExtra("nl.leeo.extra.PEN_IDS"))
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Base for background tasks that add pigs to the transport. It holds the activity weakly so a
     * closed activity is not kept alive, and keeps the application context so the update can still
     * be queued after the activity is gone. The constructor runs on the caller's thread; when no
     * transport exists yet it saves a new one and reports it through onTransportUpdated, which
     * stores the id in the intent so later tasks load the same transport.
     */
    private static abstract class TransportTask extends BaseTask implements SelectionHelper.ProgressListener {
        private final WeakReference<TransportActivity> activityRef;
        private final WeakReference<Context> contextRef;
        final Transport transport;
        private long lastProgressTime;

        TransportTask(TransportActivity activity) {
            this.activityRef = new WeakReference<>(activity);
            this.contextRef = new WeakReference<>(activity.getApplicationContext());

            Transport transport = new Transport();
            if (activity.getTransportId() != null) {
                transport.loadById(activity.getTransportId());
            } else {
                transport.action("send").save();
                activity.onTransportUpdated(null, transport);
            }

            this.transport = transport;
        }

        /**
         * Called from the background work through SelectionHelper and throttled to one published
         * update per 250 ms. Example: calls at t, t+100 and t+300 ms publish the first and third.
         * The first call always publishes, because lastProgressTime starts at 0. A dropped final
         * tick does not matter, since onPostExecute hides the bar.
         */
        @Override
        public void onProgress(int loaded, int total) {
            // Throttle progress updates to at most one per 250 ms
            if (SystemClock.elapsedRealtime() - lastProgressTime > 250) {
                publishProgress(loaded, total);
                lastProgressTime = SystemClock.elapsedRealtime();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            TransportActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                View indicator = activity.findViewById(R.id.adding_pigs_indicator);
                ProgressBar progress = (ProgressBar)activity.findViewById(R.id.adding_pigs_progress);

                progress.setProgress(0);
                progress.setVisibility(View.VISIBLE);

                indicator.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            super.onProgressUpdate(values);

            TransportActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.onTransportUpdated(null, transport);

                ProgressBar progress = (ProgressBar)activity.findViewById(R.id.adding_pigs_progress);
                if (values[0] instanceof Integer && values[1] instanceof Integer) {
                    progress.setMax((Integer)values[1]);

                    // The animated setProgress overload exists from API level 24 (N); older
                    // devices use the plain call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        progress.setProgress((Integer)values[0], true);
                    } else {
                        progress.setProgress((Integer)values[0]);
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            TransportActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                View indicator = activity.findViewById(R.id.adding_pigs_indicator);
                ProgressBar progress = (ProgressBar)activity.findViewById(R.id.adding_pigs_progress);

                progress.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
            }

            if (ObjectHelper.isEqual(result, Boolean.TRUE)) {
                Transport transport = this.transport;

                try {
                    transport.load(new String[0]);

                } catch (ModelNotFoundException e) {
                    // The transport could not be loaded
                    return;
                }

                if (activity != null && !activity.isFinishing()) {
                    activity.onTransportUpdated(null, transport);

                } else {
                    Context context = contextRef.get();
                    if (context != null)
                        SyncManager.queueUpdate(context, transport, true);
                }
            }
        }
    }

    private static class PigGroupIdsTask extends TransportTask {
        private final long[] pigGroupIds;

        /**
         * Records the group ids in the activity for name suggestions, only for new transports;
         * duplicates collapse in the set. This runs in the constructor on the caller's thread,
         * before the background work starts.
         */
        PigGroupIdsTask(TransportActivity activity, long[] pigGroupIds) {
            super(activity);

            this.pigGroupIds = pigGroupIds;

            if (activity.wasNew) {
                if (activity.addedGroupIds == null)
                    activity.addedGroupIds = new HashSet<>();

                for (long pigGroupId : pigGroupIds) {
                    activity.addedGroupIds.add(pigGroupId);
                }
            }
        }

        @Override
        protected Object doInBackground(Object... args) {
            // The helper's result becomes the task result, and onPostExecute acts only on TRUE.
            return SelectionHelper.pigGroupIds(transport, pigGroupIds, this);
        }
    }

    private static class PenIdsTask extends TransportTask {
        private final long[] penIds;

        /**
         * Records the pen ids the same way PigGroupIdsTask records groups, for later name
         * suggestions on new transports.
         */
        PenIdsTask(TransportActivity activity, long[] penIds) {
            super(activity);

            this.penIds = penIds;

            if (activity.wasNew) {
                if (activity.addedPenIds == null)
                    activity.addedPenIds = new HashSet<>();

                for (long penId : penIds) {
                    activity.addedPenIds.add(penId);
                }
            }
        }

        @Override
        protected Object doInBackground(Object... args) {
            return SelectionHelper.penIds(transport, penIds, this);
        }
    }

    private static class PigIdsTask extends TransportTask {
        private final long[] pigIds;

        /**
         * Individual pig ids are not recorded, so they play no part in the suggested name.
         */
        PigIdsTask(TransportActivity activity, long[] pigIds) {
            super(activity);

            this.pigIds = pigIds;
        }

        @Override
        protected Object doInBackground(Object... args) {
            return SelectionHelper.pigIds(transport, pigIds, this);
        }
    }
}
