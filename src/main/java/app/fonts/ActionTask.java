/*
 * Packs several unrelated deferred jobs into one Runnable: the final mode field picks the branch
 * of run(), and three untyped slots (first, second, third) carry inputs whose types depend on that
 * mode. Each constructor fixes a mode and fills the slots, and run() casts them back. The jobs are
 * posting a font call's result to a handler, binding a view and starting an animation, polling a
 * Bluetooth bond, applying constraint-proxy flags from a broadcast, building a format response,
 * polling a pig-distribution sync, scheduling an event on a backend, and, for any other mode,
 * loading sow card cycles into a counter history. Modes 2 and 5 repost this same instance to poll,
 * so their slots must stay valid until polling stops.
 */
package app.fonts;

import app.renvotro.ReaderRegistry;
import app.alarm.Driver;
import app.backend.Backend;
import app.bindings.ArrayFrozenList;
import app.bindings.FormatRequest;
import app.bindings.FrozenList;
import app.bindings.FrozenListIterator;
import app.bindings.InputSource;
import app.bindings.StringChecks;
import app.bindings.UnitInfo;
import app.bridge.LocaleBridge;
import app.cache.holder.LoaderManagers;
import app.cache.holder.MultiTypeHolder;
import app.configuration.LocaleUtils;
import app.databinding.adapters.User;
import app.databinding.text.FormatResult;
import app.db.DatabaseSession;
import app.device.DeviceInfo;
import app.events.EventContext;
import app.events.EventData;
import app.foreground.LocaleSet;
import app.model.Pig;
import app.model.PigDistribution;
import app.model.SowCardCycle;
import app.observable.ObservableList;
import app.pig2.DatabaseTables;
import app.pigs.CounterViewModel;
import app.scheduling.EventScheduler;
import app.supplier.Dispatcher;
import app.transport.BackendFactory;
import app.ui2.BluetoothReaderFragment;
import app.ui2.Filterable;
import app.ui2.PigSearchFragment;
import app.ui2.RecyclerLoaderFragment;
import app.viewtree.ObservationRecord;
import app.viewtree.ViewState;
import app.work.ContractRecord;
import app.worker.TaskRunnable;

import io.sentry.Q2_2;
import io.sentry.android.core.H_2;

import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import eu.renrinex.android.DistributePigsActivity;
import eu.renrinex.android.RFIDReaderActivity;
import eu.renrinex.android.synchronization.SyncWorker;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.companion.CompanionDeviceManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Logger;

public final class ActionTask implements Runnable {
    /**
     * Modes 0 through 6 each have a case in run(); any other value runs the sow card load in the
     * default branch.
     */
    public final int mode;
    /**
     * The slot types are fixed by mode, for example a FontCallable in mode 0, a View in mode 1 and
     * an Intent in mode 3.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * run() in mode 0 casts first, second and third to FontCallable, ResultCallback and Handler,
     * so these public slots must be set before it runs.
     */
    public ActionTask() {
        this.mode = 0;
    }

    /**
     * Mode 4 takes the request, the holder that receives the result and the label copied into the
     * response's scopeLabel.
     */
    public ActionTask(FormatRequest request, LoaderManagers holder, String scopeLabel) {
        this.mode = 4;
        this.first = request;
        this.second = holder;
        this.third = scopeLabel;
    }

    /**
     * Stores its arguments out of parameter order: the first argument goes to third, the second to
     * first and the third to second, so callers must pass them in that order to match the casts in
     * run().
     */
    public ActionTask(Object second, Object first, Object third, int mode) {
        this.mode = mode;
        this.third = second;
        this.first = first;
        this.second = third;
    }

    /**
     * Stores the three objects in the slots of the same order.
     */
    public ActionTask(Object obj2, Object obj, Object obj3, int mode, boolean z) {
        this.mode = mode;
        this.first = obj2;
        this.second = obj;
        this.third = obj3;
    }

    /**
     * The activity goes to second and the dialog to first, which is the order the mode 5 branch
     * casts them in; the handler in third is where polling reposts.
     */
    public ActionTask(DistributePigsActivity activity, ProgressDialog dialog, Handler handler) {
        this.mode = 5;
        this.second = activity;
        this.first = dialog;
        this.third = handler;
    }

    public ActionTask(View view, ViewState viewState, MultiTypeHolder multiTypeHolder, ValueAnimator valueAnimator) {
        this.mode = 1;
        this.first = view;
        this.second = multiTypeHolder;
        this.third = valueAnimator;
    }

    @Override
    public final void run() {
        // Stays null if the callable throws, and the callback is still posted with that null.
        Object obj = null;
        switch (this.mode) {
            case 0: {
                try {
                    obj = ((FontCallable)this.first).call();
                } catch (Exception ignored) {
                }
                // The callback and result are wrapped and posted to the handler in third, so the
                // wrapper runs on that handler's thread rather than the one running this task.
                TaskRunnable resultTask = new TaskRunnable(((ResultCallback)this.second), 2, obj);
                ((Handler)this.third).post(((Runnable)resultTask));
                return;
            }
            case 1: {
                // Binding comes first so the view already holds the holder's data when the
                // animator starts.
                ObservationRecord.bindView(((View)this.first), ((MultiTypeHolder)this.second));
                ((ValueAnimator)this.third).start();
                return;
            }
            case 2: {
                // Companion associations exist only on API 31 and up; on older versions this step
                // is skipped and only the bond polling runs.
                if (Build.VERSION.SDK_INT >= 31) {
                    CompanionDeviceManager companionManager = (CompanionDeviceManager)((BluetoothReaderFragment)this.third).requireContext().getSystemService("companiondevice");
                    // The reader's address is disassociated only when it appears among the current
                    // associations, and this check repeats on every polling pass.
                    if (companionManager.getAssociations().contains(((BluetoothDevice)this.first).getAddress())) {
                        companionManager.disassociate(((BluetoothDevice)this.first).getAddress());
                    }
                }
                // The view is held weakly; once it has been collected, polling stops and the
                // reader is cleared as if it were unbonded.
                View view = ((View)((WeakReference)this.second).get());
                // Keep polling while the device is still bonded
                if (view != null && ((BluetoothDevice)this.first).getBondState() == 12) {
                    // Reposts this same task every 200 ms through the view, so it stops by itself
                    // when the view is gone.
                    view.postDelayed(((Runnable)this), 200);
                } else {
                    // Once the device is unbonded or the view is gone, the active reader is
                    // cleared and, if the fragment still has a host activity, navigation goes to
                    // the Settings destination.
                    ReaderRegistry.setActiveReader(null);
                    Activity hostActivity = ((BluetoothReaderFragment)this.third).getHostActivity();
                    if (hostActivity != null) {
                        ((RFIDReaderActivity)((Filterable)hostActivity)).getNavigator().navigateTo("Settings");
                    }
                }
                return;
            }
            case 3: {
                // Runs off the receiver's onReceive; the pending result is finished in the finally
                // block even if a proxy update throws.
                BroadcastReceiver.PendingResult pendingResult = ((BroadcastReceiver.PendingResult)this.third);
                Context context = ((Context)this.second);
                Intent intent = ((Intent)this.first);
                try {
                    // Each flag defaults to false when its extra is missing, so an intent without
                    // extras passes false for all four proxies.
                    boolean enabledBatteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean enabledBatteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean enabledStorageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean enabledNetworkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    ContractRecord.get().debug(ConstraintProxyUpdateReceiver.TAG, "Updating proxies: (BatteryNotLowProxy (" + enabledBatteryNotLow + "), BatteryChargingProxy (" + enabledBatteryCharging + "), StorageNotLowProxy (" + enabledStorageNotLow + "), NetworkStateProxy (" + enabledNetworkState + "), ");
                    Driver.setProxyEnabled(context, ConstraintProxy$BatteryNotLowProxy.class, enabledBatteryNotLow);
                    Driver.setProxyEnabled(context, ConstraintProxy$BatteryChargingProxy.class, enabledBatteryCharging);
                    Driver.setProxyEnabled(context, ConstraintProxy$StorageNotLowProxy.class, enabledStorageNotLow);
                    Driver.setProxyEnabled(context, ConstraintProxy$NetworkStateProxy.class, enabledNetworkState);
                } finally {
                    // A pending broadcast result must be finished once, or the broadcast stays
                    // pending.
                    pendingResult.finish();
                }
                return;
            }
            case 4: {
                FormatRequest request = (FormatRequest) this.first;
                LoaderManagers holder = (LoaderManagers) this.second;
                // This origin is stamped on the holder's user before the response is built.
                InputSource requestOrigin = InputSource.INPUT_IMAGE_CONSTRUCTION;
                String scopeLabel = (String) this.third;

                User user = (User) holder.user;
                user.origin = requestOrigin;
                // The sync id falls back to "NA" when the unit info is missing or its sync_ID is
                // null or empty.
                UnitInfo unitInfo = (UnitInfo) user.syncID;
                String sync_ID;
                if (unitInfo != null) {
                    int stringMode = StringChecks.flag;
                    sync_ID = unitInfo.sync_ID;
                    if (sync_ID == null || sync_ID.isEmpty()) {
                        sync_ID = "NA";
                    }
                } else {
                    sync_ID = "NA";
                }
                // The response copies timestamp and pigId from the request; the other fields are
                // filled below.
                FormatResult response = new FormatResult();
                response.timestamp = request.timestamp;
                response.pigId = request.pigId;
                ArrayFrozenList languageTags;
                // Language tags of the system locales, built once and shared
                synchronized (FormatRequest.class) {
                    // Locking on FormatRequest.class makes the first caller build the list while
                    // others wait, after which everyone reuses FormatRequest.cachedLocales; this
                    // code does not rebuild it once set.
                    languageTags = FormatRequest.cachedLocales;
                    if (languageTags == null) {
                        // Reads locales from the system Resources configuration rather than from
                        // an app context.
                        LocaleSet localeSet = LocaleUtils.getLocales(Resources.getSystem().getConfiguration());
                        Object[] tags = new Object[4];
                        int count = 0;
                        int index = 0;
                        while (index < localeSet.locales.size()) {
                            Locale locale = localeSet.locales.get(index);
                            DeviceInfo deviceInfo = LocaleBridge.defaultInfo;
                            String languageTag = locale.toLanguageTag();
                            // getClass() throws NullPointerException on a null tag before it can
                            // be stored.
                            languageTag.getClass();
                            int newCount = count + 1;
                            int length = tags.length;
                            // Grow the array by half when it is full
                            if (length < newCount) {
                                // For example, with 4 slots full and newCount 5, newLength is 4 +
                                // 2 + 1 = 7.
                                int newLength = length + (length >> 1) + 1;
                                // Reached only when the sum overflows to a negative; the value is
                                // then twice the highest one bit of count, and the check below
                                // caps it.
                                if (newLength < newCount) {
                                    int highestOneBit = Integer.highestOneBit(count);
                                    newLength = highestOneBit + highestOneBit;
                                }
                                // A negative length from overflow is clamped to Integer.MAX_VALUE.
                                if (newLength < 0) {
                                    newLength = Integer.MAX_VALUE;
                                }
                                tags = Arrays.copyOf(tags, newLength);
                            }
                            tags[count] = languageTag;
                            index++;
                            count = newCount;
                        }
                        FrozenListIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
                        // An empty locale list yields the shared EMPTY list; otherwise the first
                        // count entries of tags are wrapped.
                        languageTags = count == 0 ? ArrayFrozenList.EMPTY : new ArrayFrozenList(count, tags);
                        FormatRequest.cachedLocales = languageTags;
                    }
                }
                response.counter = languageTags;
                response.content_ID = Boolean.TRUE;
                response.retryCount = sync_ID;
                response.scopeLabel = scopeLabel;
                // The request's optional value is preferred, and the supplier is asked only when
                // the optional is empty.
                response.operatorId = request.optional.isPresent() ? (String) request.optional.get() : request.supplier.get();
                response.blockChecksum = 10;
                response.compressedLength = request.selectedItem;

                // The result is stored on the holder before the callback fires, so the callback
                // can read it from holder.result.
                holder.result = response;
                request.callback.onResult(holder);
                return;
            }
            case 5: {
                final DistributePigsActivity activity = (DistributePigsActivity) this.second;
                // Returning without reposting ends the polling loop once the activity is finishing
                // or destroyed.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // The id comes from the launching intent, or 0 when the extra is absent; if no
                // distribution is found, the activity finishes.
                PigDistribution distribution = ((PigDistribution) DatabaseTables.PIG_DISTRIBUTIONS.findById(activity.getIntent().getLongExtra("nl.leeo.extra.PIG_DISTRIBUTION_ID", 0L)));
                if (distribution == null) {
                    activity.finish();
                    return;
                }
                String syncId = distribution.getSyncId();
                Dialog progressDialog = (ProgressDialog) this.first;
                // A distribution that has a sync id and is not performing allotment counts as
                // done: the list reloads, progress updates, the dialog is dismissed and polling
                // stops.
                if (syncId != null && !((Boolean) distribution.getValue("performingAllotment")).booleanValue()) {
                    RecyclerLoaderFragment contentFragment = (PigSearchFragment) activity.findContentFragment();
                    if (contentFragment != null) {
                        contentFragment.restartLoader(true);
                    }
                    activity.updateProgress();
                    try {
                        // dismiss() can throw IllegalArgumentException, for example when the
                        // dialog's window is no longer attached; that case is ignored.
                        progressDialog.dismiss();
                    } catch (IllegalArgumentException unused) {
                    }
                } else if (progressDialog.isShowing()) {
                    // While the dialog still shows, the stored sync state is checked: a completed
                    // run with no recorded errors enqueues a new sync unless one is already
                    // pending, and polling repeats every 500 ms either way.
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("eu.renrinex.sync_state", 0);
                    // A stored 0 means no completion was recorded and maps to a null date.
                    long j = sharedPreferences.getLong("CompletedAt", 0);
                    Date date = j == 0 ? null : new Date(j);
                    long j2 = sharedPreferences.getLong("LastSuccessfulCompletionAt", 0);
                    Date date2 = j2 == 0 ? null : new Date(j2);
                    Set<String> stringSet = sharedPreferences.getStringSet("Errors", null);
                    if (date != null && (stringSet == null || stringSet.isEmpty())) {
                        if (!SyncWorker.hasPendingSync(activity)) {
                            activity.enqueueSynchronization();
                        }
                    }
                    ((Handler) this.third).postDelayed(this, 500);
                }
                return;
            }
            case 6: {
                EventScheduler eventScheduler = (EventScheduler) this.first;
                // The backend is looked up by the event's name; an unknown name is logged and
                // nothing is enqueued.
                String str = ((EventData) this.second).backendName;
                EventContext eventContext = (EventContext) this.third;
                Logger logger = EventScheduler.logger;
                try {
                    Backend backend = eventScheduler.backends.find(str);
                    if (backend == null) {
                        String msg = "Transport backend '" + str + "' is not registered";
                        logger.warning(msg);
                        new IllegalArgumentException(msg);
                    } else {
                        ((Dispatcher) eventScheduler.dispatcher).enqueue(new Q2_2(eventScheduler, (EventData) this.second, ((BackendFactory) backend).create(eventContext), 15));
                    }
                } catch (Exception e) {
                    // Exceptions from the lookup, backend creation or enqueueing are logged, not
                    // rethrown.
                    logger.warning("Error scheduling event " + e.getMessage());
                }
                return;
            }
            default: {
                // Queries the pig's sow card cycles, merges each row into the counter history
                // through updateCycleEntry, then trims the history to counterB.
                DatabaseSession session = ((DatabaseSession)this.second);
                try {
                    Cursor cursor;
                    SowCardCycle cycle;
                    cursor = ((Pig)this.first).getSowCardCycles().find(null, "cycle", 1, false).execute(session);
                    try {
                        while (cursor.moveToNext()) {
                            cycle = new SowCardCycle();
                            cycle.loadFromCursor(cursor);
                            updateCycleEntry(cycle);
                        }
                    } catch (Throwable throwable) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable exception) {
                                throwable.addSuppressed(exception);
                            }
                        }
                        throw throwable;
                    }
                    cursor.close();
                } catch (RuntimeException e) {
                    // A RuntimeException from the query or the merge is only logged, so the
                    // trimming below still runs.
                    H_2.d("SowCardViewModel", "Could not load sow card cycle info", e);
                } finally {
                    // The session is released on every path, after the cursor has been closed.
                    session.release(false);
                }
                // counterB caps the history length and null means no cap; for example, a limit of
                // 3 with 5 entries removes the last two.
                Integer limit = ((Integer)((CounterViewModel)this.third).counterB.getValue());
                if (limit != null) {
                    // Drop trailing entries beyond the limit
                    while (true) {
                        ObservableList history = ((CounterViewModel)this.third).counterHistory;
                        if (history.size() <= limit.intValue()) {
                            break;
                        }
                        history.remove(history.size() - 1);
                    }
                }
                return;
            }
        }

    }

    /**
     * Puts a cycle at index cycle - 1, so entry n holds cycle n + 1, and fills earlier gaps with
     * placeholders that carry the pig id and their own cycle number. For example, with size 1 and
     * cycle 4, placeholders for cycles 2, 3 and 4 are added and the one at index 3 is then
     * replaced by the cycle. A cycle below 1 makes set() throw IndexOutOfBoundsException, which
     * run() logs.
     */
    public void updateCycleEntry(SowCardCycle cycle) {
        int i;
        // The size is read once and then tracked locally as placeholders are added.
        int size = ((CounterViewModel)this.third).counterHistory.size();
        ObservableList history;
        // Fill the gaps before this cycle with placeholder entries
        while (true) {
            i = cycle.getCycle();
            history = ((CounterViewModel)this.third).counterHistory;
            if (size >= i) {
                break;
            }
            SowCardCycle placeholder = new SowCardCycle();
            Long pigId = ((Pig)this.first).getId();
            // getClass() throws NullPointerException before any placeholder is added if the pig
            // has no id.
            pigId.getClass();
            placeholder.setValue(pigId, "pigId");
            placeholder.setValue(size + 1, "cycle");

            placeholder.markUnsetFields();
            history.add(placeholder);
            size++;
        }
        if (history.size() >= cycle.getCycle()) {
            history.set(cycle.getCycle() - 1, cycle);
            return;
        }
        history.add(cycle);
    }
}
