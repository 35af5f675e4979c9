/*
 * Packs many single-method callbacks into one object: kind selects the behaviour, and value holds
 * the object it acts on, cast to the type that kind expects. Kinds 0 to 3 and the default of
 * notifyChanged push widget input back into view models. Kinds 7 to 11, 22 and the defaults relay
 * weighing, tag-reader and radio events to fragments and dialogs. Kind 15 and the default of
 * setResult complete futures, 18 and 19 wrap content-info builders and results, and 25, 26 and the
 * default format list cells. Several methods cast value without checking kind, so calling one on
 * an instance of another kind throws ClassCastException.
 */
package app.ui.binding;

import android.content.ClipData;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.view.ContentInfo;
import android.view.View;
import android.widget.CursorAdapter;

import androidx.lifecycle.MutableLiveData;

import app.renvotro.Reader;
import app.renvotro.ReaderRegistry;
import app.renvotro.ScanndyReader;
import app.api.action.ApiActions;
import app.bindings.NumberTextAdapter;
import app.bluetooth.BluetoothHelper;
import app.cache.holder.AnalyticsLogger;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.AppSettings;
import app.databinding.text.DateFormatter;
import app.databinding.text.StateChecks;
import app.databinding.text.TextViewUtils;
import app.databinding.text.WeightSensorUtils;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.AfflictionRecord;
import app.farm.PregnancyRecord;
import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pigs.PigGroupViewModel2;
import app.pigs.RemainingSecondsTimer;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;
import app.ui.DynamicFormWeightFragment;
import app.ui.EarTagIssueDialog;
import app.ui.EditWeanedPigletDialogFragment2;
import app.ui.ScanDialogFragment;
import app.ui.TagNumberDialog;
import app.ui2.AbstractWeighingFragment;
import app.ui2.ActionListConfig;
import app.ui2.ActionListFragment;
import app.ui2.ActionQueryHandler;
import app.ui2.ErrorCorrectionFragment;
import app.ui2.Marker5;
import app.ui2.MessageReceiver;
import app.ui2.PigActionListener;
import app.ui2.RfidReaderFragment;
import app.viewtree.ViewTreeHolder;
import app.viewtree.ViewTreeProvider;
import app.viewtree.ViewTreeSource;
import app.weight.filter.ReadWeightObserver;
import app.weight.filter.RfidReaderController;
import app.weight.filter.ScanCallback;
import app.weight.filter.WeightListener;
import app.worker.ChainedFuture;
import app.worker.Futures;
import app.worker.ListFuture;
import app.worker.TaskRunner;
import adapter.CellTextFormatter;
import adapter.DateRangeHolder;
import adapter.LabelProvider;
import adapter.QueueCursorAdapter;
import binder.ParcelableCodec;
import playservices.RemoteBinderProxy;
import box.ValueBox;
import compat.ContentInfoApi;
import compat.ParcelableRequest;
import concurrent.FutureResult;
import concurrent.ResultFuture;
import context.ContextElement;
import context.ContextKey;
import context.ContextScope;
import context.ElementContext;
import context.EmptyContext;
import context.ValueHolder;
import databinding.BindingCallback;
import databinding.ObservableString;
import eu.renrinex.android.ErrorCorrectionActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.widget.RippleView;
import future.ListenableFuture;
import messaging.MessageListener;
import remote.AsyncMapper;
import source.ValueSource;
import app.tasks.TaskCompletionSource;
import telemetry.RemoteBinder;
import telemetry.TelemetryService;
import transform.Transform;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class MultiTypeWrapper implements BindingCallback, ElementContext, ValueSource, WeightListener, ScanCallback, MessageListener, ResultFuture, TaskRunner, ViewTreeSource, ViewTreeProvider, AsyncMapper, CellTextFormatter, ActionListConfig, LabelProvider {

    // Selects which of the implemented callbacks this instance serves and how value is interpreted.
    public final int kind;
    /**
     * Set by the constructors and not reassigned inside this class afterwards; null for kind 12.
     */
    public Object value;

    @Override
    public ContextScope getScope() {
        return EmptyContext.INSTANCE;
    }

    @Override
    public void onWeightRead(ReadWeightObserver readWeightObserver, int i2, boolean z2, boolean z3) {
        switch (this.kind) {
            case 7:
                DynamicFormWeightFragment dynamicFormWeightFragment = (DynamicFormWeightFragment) this.value;
                // The reading is applied at once with source "digital" only when the third flag is
                // set and the reading is over 50. For example, 51 is applied, while 50 falls
                // through to the second-flag branch.
                if (z3 && i2 > 50) {
                    AnalyticsLogger.record(4);
                    dynamicFormWeightFragment.applyWeight(i2, "digital");
                } else {
                    // For kind 7 the second flag is not enough on its own: the fragment must also
                    // report status code 0 for this reading before the ripple, the log entry and
                    // the timer happen.
                    if (z2 && dynamicFormWeightFragment.statusFor(i2).code == 0) {
                        ButtonBinding3 buttonBinding3 = dynamicFormWeightFragment.binding;
                        if (buttonBinding3 != null) {
                            buttonBinding3.extraController.ripple.addRipple(R.color.weight_read_positive, 0.5f);
                        }
                        AnalyticsLogger.record(4);
                        SowCardViewModel2 sowCardViewModelGetFormViewModel = dynamicFormWeightFragment.getFormViewModel();
                        Context context = dynamicFormWeightFragment.getContext();
                        // sowData is reset before the timer is created and set. The timer gets the
                        // view model, the reading, the confirmation delay from app settings and
                        // the fragment.
                        sowCardViewModelGetFormViewModel.sowData.reset();
                        sowCardViewModelGetFormViewModel.setTimer(new RemainingSecondsTimer(sowCardViewModelGetFormViewModel, i2, AppSettings.getWeighConfirmationDelay(context), dynamicFormWeightFragment));
                    }
                }
                break;
            default:
                // Any kind other than 7 is treated as a weighing fragment, and the second flag
                // simply starts weighing with the reading, with no status check.
                AbstractWeighingFragment abstractWeighingFragment = (AbstractWeighingFragment) this.value;
                if (z3 && i2 > 50) {
                    AnalyticsLogger.record(4);
                    abstractWeighingFragment.handleInput(i2, "digital");
                } else if (z2) {
                    abstractWeighingFragment.startWeighing(i2);
                }
                break;
        }
    }

    @Override
    public Object getValue() {
        // value must be a ValueBox here, and its boxed value is returned unchanged.
        ValueBox valueBox = (ValueBox) this.value;
        return valueBox.value;
    }

    /**
     * Throws ClassCastException whenever the empty scope accumulates a non-null result for
     * ElementContext.KEY; a null result returns normally.
     */
    public void ensureNotCast() {
        if (((EmptyContext) getScope()).accumulate(ElementContext.KEY, null) != null) {
            throw new ClassCastException();
        }
    }

    private final void clearPending(String str) {
    }

    /**
     * Passes for an empty list; any element makes it throw the exception that ViewUtils builds
     * from the iterator.
     */
    public static void checkEmpty(List list) {
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            throw ViewUtils.exceptionFor(iterator);
        }
    }

    @Override
    public void notifyChanged() {
        // Each form kind reads the current widget state and writes it into the bound view model.
        // The write is skipped when the model or its field is null.
        switch (this.kind) {
            case 0: {
                FormSettingsBinding formSettingsBinding = (FormSettingsBinding) this.value;
                String textViewUtils = TextViewUtils.readText(formSettingsBinding.noteInput);
                PregnancyRecord pregnancyRecord = formSettingsBinding.viewModel;
                if (pregnancyRecord != null) {
                    ObservableString observableString = pregnancyRecord.remark;
                    if (observableString != null) {
                        observableString.setValue(textViewUtils);
                    }
                }
                break;
            }
            case 1: {
                OptionFormBinding optionFormBinding = (OptionFormBinding) this.value;
                String textViewUtils = TextViewUtils.readText(optionFormBinding.inputField);
                WeightUnitViewModel2 weightUnitViewModel2 = optionFormBinding.viewModel;
                if (weightUnitViewModel2 != null) {
                    MutableLiveData mutableLiveData = weightUnitViewModel2.rawWeightLiveData;
                    if (mutableLiveData != null) {
                        Float f = (Float) mutableLiveData.getValue();
                        // The formatter receives the field, the previous float and the new text,
                        // and its result replaces the float.
                        mutableLiveData.setValue(NumberTextAdapter.formatNumber(optionFormBinding.inputField, f, textViewUtils));
                    }
                }
                break;
            }
            case 2: {
                DrugAdministrationFormBinding drugAdministrationFormBinding = (DrugAdministrationFormBinding) this.value;
                String textViewUtils = TextViewUtils.readText(drugAdministrationFormBinding.noteInput);
                AfflictionRecord afflictionRecord = drugAdministrationFormBinding.viewModel;
                if (afflictionRecord != null) {
                    ObservableString observableString = afflictionRecord.remark;
                    if (observableString != null) {
                        observableString.setValue(textViewUtils);
                    }
                }
                break;
            }
            case 3: {
                ToggleCardBinding toggleCardBinding = (ToggleCardBinding) this.value;
                boolean zIsChecked = toggleCardBinding.toggleSwitch.isChecked();
                PigGroupViewModel2 pigGroupViewModel2 = toggleCardBinding.itemModel;
                if (pigGroupViewModel2 != null) {
                    MutableLiveData mutableLiveData = pigGroupViewModel2.collectWeights;
                    if (mutableLiveData != null) {
                        mutableLiveData.setValue(zIsChecked);
                    }
                }
                break;
            }
            default: {
                ListCardBinding listCardBinding;
                // Locks on the binding object while setting its bit 2, then requests the rebind
                // after releasing the lock.
                synchronized ((ListCardBinding) this.value) {
                    listCardBinding = (ListCardBinding) this.value;
                    listCardBinding.dirtyFlags |= 2L;
                }
                listCardBinding.requestRebind();
                break;
            }
        }
    }

    @Override
    public ListenableFuture apply(Object obj) {
        // The transform runs on the caller's thread and its result is wrapped in an already
        // completed future. An exception from the transform is therefore thrown here instead of
        // reaching the future.
        return Futures.immediateFuture(((Transform) this.value).apply(obj));
    }

    @Override
    public void runBinder(Object obj, Object obj2) {
        try {
            // obj must be the telemetry service client and obj2 the task to complete.
            com.google.android.gms.common.internal.a_2 client = (TelemetryService) obj;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
            RemoteBinderProxy remoteBinderProxyQ = (RemoteBinder) client.q();
            Parcel parcelObtain = Parcel.obtain();
            // The parcel holds the interface token followed by the request. Transaction code 1 is
            // sent with flag 1 (one-way) and no reply parcel.
            parcelObtain.writeInterfaceToken(remoteBinderProxyQ.descriptor);
            ParcelableCodec.writeRequest(parcelObtain, (ParcelableRequest) this.value);
            try {
                remoteBinderProxyQ.remote.transact(1, parcelObtain, null, 1);
            } finally {
                // Recycled in finally so the parcel is released even when transact throws. The
                // task is completed with null only after a successful send.
                parcelObtain.recycle();
            }
            taskCompletionSource.a.i(null);
        } catch (Throwable th) {
            // Any failure, including the binder's RemoteException, propagates and leaves the task
            // uncompleted.
            throw rethrow(th);
        }
    }

    @Override
    public void onMessage(String str) {
        // Kind 7 ignores messages. Other kinds forward the text only when the weighing fragment
        // implements MessageReceiver.
        switch (this.kind) {
            case 7:
                break;
            default:
                AbstractWeighingFragment abstractWeighingFragment = (AbstractWeighingFragment) this.value;
                if (abstractWeighingFragment instanceof MessageReceiver) {
                    ((MessageReceiver) abstractWeighingFragment).handleMessage(str);
                }
                break;
        }
    }

    @Override
    public Object setResult(FutureResult futureResult) {
        // Each future takes exactly one result, and checkState fails if a result is already
        // stored. The returned text names the chained future for kind 15 but names this wrapper
        // for the list future.
        switch (this.kind) {
            case 15:
                ChainedFuture chainedFutureTransformAsync = (ChainedFuture) this.value;
                StateChecks.checkState("The result can only set once!", chainedFutureTransformAsync.result == null);
                chainedFutureTransformAsync.result = futureResult;
                return "FutureChain[" + chainedFutureTransformAsync + "]";
            default:
                ListFuture listFuture = (ListFuture) this.value;
                StateChecks.checkState("The result can only set once!", listFuture.result == null);
                listFuture.result = futureResult;
                return "ListFuture[" + this + "]";
        }
    }

    @Override
    public CharSequence formatCell(Cursor cursor, int i2) {
        // Kind 25 reloads the shared Pig from the current cursor row and shows its styled name
        // when it has an id, or else the raw text of column i2. Kind 26 formats the inseminatedOn
        // column as a date.
        switch (this.kind) {
            case 25:
                Pig pig = (Pig) this.value;
                pig.loadFromCursor(cursor);
                return pig.getId() != null ? pig.getStyledName() : cursor.getString(i2);
            case 26:
                return DateFormatter.formatDateWithFlags(((ActionQueryHandler) this.value).host.getContext(),
                        JsonHelpers.toDate(JsonHelpers.readDate(cursor, cursor.getColumnIndexOrThrow("inseminatedOn"))), false, 24);
            default:
                // Other kinds pick one of two string resources: the second when the name column
                // equals "male", and the first for any other value, including null.
                String string = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                int i3 = 2131887069;
                if (JsonHelpers.equalsNullSafe(string, "male")) {
                    i3 = 2131887301;
                }
                return ((ActionQueryHandler) this.value).host.getString(i3);
        }
    }

    @Override
    public CharSequence getLabel(int i2) {
        // Describes action code i2 using the host's context and the fixed API path string.
        Context context = ((ActionQueryHandler) this.value).host.getContext();
        return ApiActions.describeAction(i2, context, "leeo/v2/reportDeath");
    }

    @Override
    public void onReaderError(RfidReaderController rfidReaderController, String str) {
        // Each reader kind reacts to one read tag, str. Kinds 8 and 10 compare it with the
        // expected tag and log 1 on a match or 0 otherwise.
        switch (this.kind) {
            case 8:
                EarTagIssueDialog earTagIssueDialog = (EarTagIssueDialog) this.value;
                View view = earTagIssueDialog.rootView;
                if (JsonHelpers.equalsNullSafe(str, earTagIssueDialog.getTagNumber())) {
                    AnalyticsLogger.record(1);
                    if (view != null) {
                        // The circle background is tinted with the positive or red colour at alpha
                        // 128.
                        AppHelper.setBackgroundAlpha(view.findViewById(R.id.circleBackground), JsonHelpers.withAlpha(earTagIssueDialog.getResources().getColor(R.color.weight_read_positive), 128));
                    }
                } else {
                    AnalyticsLogger.record(0);
                    if (view != null) {
                        AppHelper.setBackgroundAlpha(view.findViewById(R.id.circleBackground), JsonHelpers.withAlpha(earTagIssueDialog.getResources().getColor(R.color.content_red), 128));
                    }
                }
                // The reader mode is reset from the dialog's sensor mode whether or not the tag
                // matched.
                rfidReaderController.setMode(WeightSensorUtils.modeFor(earTagIssueDialog.getSensorMode()));
                return;
            case 9:
                EditWeanedPigletDialogFragment2 editWeanedPigletDialogFragment2 = (EditWeanedPigletDialogFragment2) this.value;
                // The reader is restarted only when the presenter accepts the tag; otherwise it is
                // left as it is.
                if (editWeanedPigletDialogFragment2.presenter.accepts(str)) {
                    rfidReaderController.start();
                }
                return;
            case 10:
                TagNumberDialog tagNumberDialog = (TagNumberDialog) this.value;
                View view2 = tagNumberDialog.rootView;
                // The mode is reset before the arguments check, so it changes even when a missing
                // tag number then throws IllegalStateException.
                rfidReaderController.setMode(WeightSensorUtils.modeFor(tagNumberDialog.getSensorMode()));
                Reader readerActiveReader = ReaderRegistry.getActiveReader(tagNumberDialog.requireContext());
                BaseBundle arguments = tagNumberDialog.arguments;
                if (arguments == null || !arguments.containsKey("nl.leeo.extra.TAG_NUMBER")) {
                    throw new IllegalStateException("Tag number is not configured in arguments (Extras.TAG_NUMBER");
                }
                if (JsonHelpers.equalsNullSafe(str, arguments.getString("nl.leeo.extra.TAG_NUMBER"))) {
                    AnalyticsLogger.record(1);
                    // A ScanndyReader also gets device feedback: ring on a match, and command 5
                    // with 500 and 150 on a mismatch. Other readers get only the ripple.
                    if (readerActiveReader instanceof ScanndyReader) {
                        ((ScanndyReader) readerActiveReader).ring();
                    }
                    if (view2 != null) {
                        ((RippleView) view2.findViewById(R.id.readCircle)).addRipple(R.color.weight_read_positive, 0.5f);
                    }
                } else {
                    AnalyticsLogger.record(0);
                    if (readerActiveReader instanceof ScanndyReader) {
                        ((ScanndyReader) readerActiveReader).sendCommand(5, 500, 150);
                    }
                    if (view2 != null) {
                        ((RippleView) view2.findViewById(R.id.readCircle)).addRipple(R.color.content_red, 0.5f);
                    }
                }
                return;
            case 11:
                // The reader is restarted first. The error then reaches the action handler only if
                // it is a PigActionListener; otherwise a message is logged.
                rfidReaderController.start();
                ScanDialogFragment scanDialogFragment = (ScanDialogFragment) this.value;
                ErrorCorrectionFragment scanListener = scanDialogFragment.getScanListener();
                if (scanListener != null) {
                    Object obj = scanListener.actionHandler;
                    if (obj instanceof PigActionListener) {
                        ((PigActionListener) obj).onErrorReported(scanDialogFragment, str);
                    } else {
                        io.sentry.android.core.H_2.p("ErrorCorrection", "Implementation doesn't implement ScanTagListener");
                    }
                }
                return;
            default:
                // Any other kind passes the tag to the fragment's scan handler together with its
                // reader controller and the value 1.
                RfidReaderFragment rfidReaderFragment = (RfidReaderFragment) this.value;
                rfidReaderFragment.scanHandler.handleScan(rfidReaderFragment.readerController, str, 1);
                return;
        }
    }

    @Override
    public void onBluetoothDisabled() {
        // Each listed kind requests Bluetooth for its own host type, and any unlisted kind is cast
        // to RfidReaderFragment.
        switch (this.kind) {
            case 7:
                BluetoothHelper.requestEnableBluetooth((DynamicFormWeightFragment) this.value, false);
                return;
            case 8:
                BluetoothHelper.requestEnableBluetooth((EarTagIssueDialog) this.value, false);
                return;
            case 9:
                BluetoothHelper.requestEnableBluetooth((EditWeanedPigletDialogFragment2) this.value, false);
                return;
            case 10:
                BluetoothHelper.requestEnableBluetooth((TagNumberDialog) this.value, false);
                return;
            case 11:
                BluetoothHelper.requestEnableBluetooth((ScanDialogFragment) this.value, false);
                return;
            case 22:
                BluetoothHelper.requestEnableBluetooth((AbstractWeighingFragment) this.value, false);
                return;
            default:
                BluetoothHelper.requestEnableBluetooth((RfidReaderFragment) this.value, false);
                return;
        }
    }

    @Override
    public void onWifiDisabled() {
        // Only kind 7 uses the form fragment; every other kind is cast to
        // AbstractWeighingFragment.
        switch (this.kind) {
            case 7:
                AppHelper.requestEnableWifi((DynamicFormWeightFragment) this.value, false);
                return;
            default:
                AppHelper.requestEnableWifi((AbstractWeighingFragment) this.value, false);
                return;
        }
    }

    @Override
    public FieldRules buildActionQuery(EntityQuery entityQuery) {
        // Builds a query that collapses queued API actions of the listed types into runs. Actions
        // of one type whose successive queue times are less than 600000 apart share a group, and
        // each group becomes one summary row.
        SqlFilter typeFilter = new SqlFilter("apiActions", "type");
        typeFilter.inArray(ActionListFragment.ACTION_TYPES);
        FieldRules actionRules = ModelFinder.ensureTable(entityQuery.where(new SqlFilter[]{typeFilter}), "apiActions");
        QueryBuilder actionQuery = new EntityQuery(actionRules, 3);
        int adapterFlags = QueueCursorAdapter.flags;
        String[] firstEntryColumns = new String[1];
        QueryBuilder apiActions = DatabaseTables.API_ACTIONS;
        // Correlated probe: does another action of the same type follow this one within 600000?
        QueryBuilder laterQuery = apiActions.addTableColumns(null, false, new String[]{"1"});
        laterQuery.setTable("apiActions a");
        SqlFilter laterTypeFilter = new SqlFilter("a", "type");
        laterTypeFilter.equalToColumn("apiActions", "type");
        SqlFilter[] laterFilters = {laterTypeFilter};
        ArrayList laterArgs = (ArrayList) laterQuery.whereArgs;
        QueryBuilder.appendFilters((StringBuilder) laterQuery.whereClause, laterArgs, laterFilters, true);
        laterQuery.addWhere("a.queuedAt<apiActions.queuedAt+600000");
        // "Follows" means a later queuedAt, or the same queuedAt with a higher _id, so actions
        // with equal timestamps still have an order.
        laterQuery.addWhere("a.queuedAt>apiActions.queuedAt OR (a.queuedAt=apiActions.queuedAt AND a._id>apiActions._id)");
        String[] sumColumns = {"SUM(isFirstEntry)"};
        QueryBuilder groupQuery = new QueryBuilder(sumColumns);
        FieldRules sequenceSource = apiActions.addTableColumns("apiActions", false, new String[]{"type", "queuedAt"});
        // isFirstEntry is 1 when the probe finds nothing, meaning the action ends its run. LIMIT 1
        // stops the probe at the first match.
        firstEntryColumns[0] = "CASE WHEN EXISTS (" + laterQuery.toSql(false)
                + " LIMIT 1) THEN CAST(0 AS BOOLEAN) ELSE CAST(1 AS BOOLEAN) END isFirstEntry";
        groupQuery.fromSubquery(sequenceSource.addTableColumns(null, false, firstEntryColumns), "sequenceBuilder");
        SqlFilter sequenceTypeFilter = new SqlFilter("sequenceBuilder", "type");
        sequenceTypeFilter.equalToColumn("apiActions", "type");
        SqlFilter[] sequenceFilters = {sequenceTypeFilter};
        ArrayList sequenceArgs = (ArrayList) groupQuery.whereArgs;
        QueryBuilder.appendFilters((StringBuilder) groupQuery.whereClause, sequenceArgs, sequenceFilters, true);
        // group counts the run ends of the same type at or after the outer action's time. Example
        // with times 0, 300000 and 1800000: the flags are 0, 1 and 1, so the groups are 2, 2 and
        // 1, and the first two actions share a group.
        groupQuery.addWhere("sequenceBuilder.queuedAt>=apiActions.queuedAt");
        QueryBuilder addTableColumns = actionQuery.setTableColumns("apiActions", false, new String[]{"_id", "type", "queuedAt", "corrected"})
                .addTableColumns(null, false, "(" + groupQuery.toSql(false) + ") as [group]");
        // One row per type and group: the smallest _id stands for the group, along with its size,
        // corrected count and time range.
        String[] summaryColumns = {"MIN(_id) _id", "type", "COUNT(*) quantity", "SUM(corrected) AS correctedQuantity",
                "MIN(queuedAt) minQueuedAt", "MAX(queuedAt) maxQueuedAt"};
        QueryBuilder summaryQuery = new QueryBuilder(summaryColumns);
        summaryQuery.fromSubquery(addTableColumns, "actionsWithGroup");
        summaryQuery.addGroupBy(null, "type");
        summaryQuery.addGroupBy(null, "[group]");
        return summaryQuery.withLimit(null, "queuedAt", 2, false);
    }

    @Override
    public CursorAdapter createAdapter() {
        ActionListFragment actionListFragment = (ActionListFragment) this.value;
        // Uses the platform two-line list layout, starting with no cursor and flags 0.
        return new QueueCursorAdapter(actionListFragment.getContext(), android.R.layout.simple_list_item_2, null, 0);
    }

    @Override
    public void onItemClick(Marker5 marker5, int i2, long j2) {
        ActionListFragment actionListFragment = (ActionListFragment) this.value;
        // marker5 must be an ErrorCorrectionActivity. Items that are not a DateRangeHolder are
        // ignored.
        Object item = actionListFragment.adapter.getItem(i2);
        if (item instanceof DateRangeHolder) {
            DateRangeHolder dateRangeHolder = (DateRangeHolder) item;
            // A group with sequence 1 opens the error view for that row's code and item id. Other
            // groups open the correction view with the type and time range in a bundle.
            if (dateRangeHolder.sequence == 1) {
                String code = dateRangeHolder.code;
                long itemId = actionListFragment.adapter.getItemId(i2);
                ((ErrorCorrectionActivity) marker5).showErrorFragment(code, itemId, null);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("Type", dateRangeHolder.code);
            bundle.putLong("MinQueuedAt", dateRangeHolder.startDate.getTime());
            bundle.putLong("MaxQueuedAt", dateRangeHolder.endDate.getTime());
            ((ErrorCorrectionActivity) marker5).showCorrectionFragment(bundle);
        }
    }

    /**
     * These context methods all delegate to ViewUtils with this instance as the element.
     */
    @Override
    public Object accumulate(ContextKey contextKey, Object obj) {
        return ViewUtils.accumulate(this, contextKey, obj);
    }

    @Override
    public ContextElement getElement(ContextKey contextKey) {
        return ViewUtils.getElement(this, contextKey);
    }

    @Override
    public Set keys() {
        return ViewUtils.keysOf(this);
    }

    @Override
    public Object findValue(ContextKey contextKey) {
        return ViewUtils.findValue(this, contextKey);
    }

    @Override
    public Object combine(ContextKey contextKey, ContextElement contextElement) {
        return ViewUtils.combine(this, contextKey, contextElement);
    }

    @Override
    public Set keysExcept(ContextKey contextKey) {
        return ViewUtils.keysExcept(this, contextKey);
    }

    @Override
    public boolean containsKey(ContextKey contextKey) {
        return ViewUtils.containsKey(this, contextKey);
    }

    @Override
    public void traceWith(io.sentry.instrumentation.file.f_2 matcher) {
        ViewUtils.traceWith(this, matcher);
    }

    public MultiTypeWrapper(ContentInfo contentInfo) {
        this.kind = 19;
        // getClass() throws NullPointerException for a null content info before anything is
        // stored.
        contentInfo.getClass();
        this.value = contentInfo;
    }

    @Override
    public ContentInfo getContentInfo() {
        // This accessor and the three below cast value to ContentInfo, so they work only on kind
        // 19.
        return (ContentInfo) this.value;
    }

    @Override
    public ClipData getClip2() {
        ContentInfo contentInfo = (ContentInfo) this.value;
        return contentInfo.getClip();
    }

    @Override
    public int getFlags2() {
        ContentInfo contentInfo = (ContentInfo) this.value;
        return contentInfo.getFlags();
    }

    @Override
    public int getSource2() {
        ContentInfo contentInfo = (ContentInfo) this.value;
        return contentInfo.getSource();
    }

    @Override
    public String toString() {
        // Kind 19 prints the wrapped content info; all other kinds fall back to the Object form.
        switch (this.kind) {
            case 19:
                return "ContentInfoCompat{" + ((ContentInfo) this.value) + "}";
            default:
                return super.toString();
        }
    }

    public MultiTypeWrapper(int i2, Object obj) {
        this.kind = i2;
        this.value = obj;
    }

    /**
     * Kind 18 holds a platform ContentInfo builder created from the clip and source. The setters
     * and build below require this kind.
     */
    public MultiTypeWrapper(ClipData clipData, int i2) {
        this.kind = 18;
        this.value = ContentInfoApi.create(clipData, i2);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoApi.setExtras((ContentInfo.Builder) this.value, bundle);
    }

    @Override
    public void setFlags(int i2) {
        ContentInfoApi.setFlags((ContentInfo.Builder) this.value, i2);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder) this.value, uri);
    }

    @Override
    public ViewTreeHolder build() {
        // Builds the content info and wraps it in a new kind-19 instance, leaving this builder in
        // place.
        return new ViewTreeHolder(new MultiTypeWrapper(((ContentInfo.Builder) this.value).build()));
    }

    public MultiTypeWrapper(int i2) {
        this.kind = i2;
        // Kind 12 leaves value null, kind 25 gets a fresh Pig that formatCell overwrites for each
        // row, and every other kind gets a ValueHolder around a new Object.
        switch (i2) {
            case 12:
                break;
            case 25:
                this.value = new Pig();
                break;
            default:
                Object obj = new Object();
                this.value = new ValueHolder(obj);
                break;
        }
    }

    // Lets checked exceptions from the binder call pass through without a throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
