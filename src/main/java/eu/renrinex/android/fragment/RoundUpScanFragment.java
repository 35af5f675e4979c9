/*
 * Drives the round-up scanning screen: RFID pen and pig reads arrive through onPenScanned and
 * onPigScanned. These look up the pig's picklist entry in the shared PigSelectionViewModel2,
 * choose a status style handler, update counters and a possible achievement message, and show or
 * refresh the reused PigActionFragment dialog. Four lazily created view models feed the data-bound
 * layout inflated in onCreateView. binding and pigScannedAnimation are set only there, so
 * getBinding, onPause, updateHeaderStyle and onPigScanned throw if they are reached before the
 * view exists. The header switches between a default look and a highlight once the pen summary has
 * no pigs remaining.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.RoundUpScanBinding;

import app.ui.PatternParser;
import kotlin.Lazy;

import app.ui.PigActionFragment;
import app.ui.AnimationCallbacks;
import app.ui.DialogClickHandler;

import app.model.Pen;
import app.model.PicklistPig;
import app.model.Pig;

import app.ui2.RoundUpPigFragment;
import app.ui2.DismissListener;
import app.ui2.RoundUpScanClickListener;
import app.ui2.InfoCardBinding;
import app.ui2.RoundUpScanStyle;
import app.ui2.RoundUpViewModelProvider;
import app.ui2.ScanPigFragment;
import app.ui2.ObserverWrapper;

import app.db.Model;

import app.helpers.RfidTagCallback;


import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import app.databinding.text.TrailerReader;
import app.databinding.text.WeightSensorUtils;

import app.bindings.CompoundDrawableHelper;
import app.bindings.ResumeHelper;

import app.farm.util.JsonHelpers;

import app.activity.ActivityModel;

import app.cache.holder.DialogUtils;
import app.cache.holder.AnalyticsLogger;

import app.pig2.DatabaseTables;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.weight.filter.ScaleController;

import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.Fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import eu.renrinex.android.widget.RippleView;

import app.renvotro.ScanndyReader;
import app.renvotro.ReaderRegistry;
import app.renvotro.Reader;

import java.util.ArrayList;

import app.anim.AnimatorHelper;

import app.core.ApplicatorFilter;

import androidx.core.content.ContextCompat;

import app.pigs.PigDetailViewModel;
import app.pigs.LabelViewModel;
import app.pigs.PicklistViewModel;
import app.pigs.PigSelectionViewModel2;

import app.model.state.PenSummary;
import app.model.state.PenStatus;
import app.model.state.PenListViewModel;

import app.icons2.Icons;
import androidx.databinding.DataBindingUtil;
import kotlin.Pair;
import eu.renrinex.android.R;

public final class RoundUpScanFragment extends ScanPigFragment implements RfidTagCallback {
    /**
     * Set only in onCreateView; read through getBinding, which throws while it is still null.
     */
    public RoundUpScanBinding binding;
    /**
     * Progress-bar animator built in onCreateView. While it runs, updateHeaderStyle leaves the
     * header alone; it is cancelled on pause and restarted when the pig already shown is read
     * again.
     */
    public ObjectAnimator pigScannedAnimation;
    /**
     * Id and uptime of the last accepted pig read, which onPigScanned uses to drop repeated type-1
     * reads of the same pig within 1500 ms.
     */
    public Long lastPigId;
    public long lastScanTime;
    /**
     * Each view model is created on its first getValue from three RoundUpViewModelProvider
     * instances that differ only by their index.
     */
    public final Lazy scanViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigSelectionViewModel2.class), new RoundUpViewModelProvider(this, 3), new RoundUpViewModelProvider(this, 4), new RoundUpViewModelProvider(this, 5));
    public final Lazy sessionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PenListViewModel.class), new RoundUpViewModelProvider(this, 6), new RoundUpViewModelProvider(this, 7), new RoundUpViewModelProvider(this, 8));
    public final Lazy selectionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigDetailViewModel.class), new RoundUpViewModelProvider(this, 9), new RoundUpViewModelProvider(this, 10), new RoundUpViewModelProvider(this, 11));
    public final Lazy roundUpViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class), new RoundUpViewModelProvider(this, 0), new RoundUpViewModelProvider(this, 1), new RoundUpViewModelProvider(this, 2));
    /**
     * A single dialog instance serves every scan. Its arguments bundle is set once in onCreateView
     * and updated on each read before it is shown again.
     */
    public final PigActionFragment scanDialog = new PigActionFragment();
    /**
     * One style object per picklist status, chosen by getStatusHandler; the integer passed with
     * this selects the variant inside RoundUpScanStyle.
     */
    public final RoundUpScanStyle unsetHandler = new RoundUpScanStyle(this, 1);
    public final RoundUpScanStyle selectedHandler = new RoundUpScanStyle(this, 4);
    public final RoundUpScanStyle rejectedHandler = new RoundUpScanStyle(this, 3);
    public final RoundUpScanStyle invalidHandler = new RoundUpScanStyle(this, 2);
    public final RoundUpScanStyle forcedHandler = new RoundUpScanStyle(this, 0);

    /**
     * Inflates the layout without attaching it and wires the view models and this fragment into
     * the binding. It then sets up the animator, dialog, click listeners and observers; every
     * observer uses the view lifecycle owner, so it stops when the view is destroyed.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        RoundUpScanBinding inflated = (RoundUpScanBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_round_up_scan, group, false);
        // Fails fast if inflation produced no binding, before the field is stored.
        Intrinsics.checkNotNullParameter(inflated, "<set-?>");
        binding = inflated;
        // Lets LiveData expressions in the layout refresh while the view is alive.
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        RoundUpScanBinding binding2 = getBinding();
        PigSelectionViewModel2 selectionViewModel2 = getScanViewModel();
        RoundUpScanBinding bindingImpl = binding2;
        bindingImpl.setSelectionModel(selectionViewModel2);
        getBinding().setPenListViewModel(getSessionViewModel());
        getBinding().setActivity(getScannerViewModel());
        getBinding().setPigDetailViewModel(getSelectionViewModel());
        getBinding().setFragment(this);
        ProgressBar progressView = getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(progressView, "progressBar");
        ObjectAnimator scanAnimator = AnimatorHelper.createProgressAnimator(progressView);
        // The listener is attached before the field is stored, so every later start and cancel
        // reports to it.
        scanAnimator.addListener(new AnimationCallbacks(this, 2));
        pigScannedAnimation = scanAnimator;
        Fragment dialogFragment = scanDialog;
        Boolean scanAnimation = Boolean.TRUE;
        // The dialog reads scan_animation from this bundle. onPigScanned later writes
        // moved_to_new_pen and round_up_achievement into the same bundle, so it must exist before
        // the first read.
        dialogFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair("scan_animation", scanAnimation)));
        PigActionFragment dialog = scanDialog;
        dialog.selectionListener = new DialogClickHandler(10, this);
        dialog.dismissListener = new DismissListener(this, 0);
        getBinding().scannedPig.getRoot().setOnClickListener(new RoundUpScanClickListener(this, 0));
        getBinding().selectedPig.setOnClickListener(new RoundUpScanClickListener(this, 1));
        // The selected-pig view starts non-clickable even though it has a listener.
        getBinding().selectedPig.setClickable(false);
        LiveData pigLiveData = getScanViewModel().pig;
        LifecycleOwner owner = getViewLifecycleOwner();
        InfoCardBinding pigHandler = new InfoCardBinding(this, 0);
        // Each of the three LiveData fields of the scan view model gets an observer that wraps an
        // InfoCardBinding; the index tells the three apart.
        pigLiveData.observe(owner, new ObserverWrapper(7, pigHandler));
        LiveData picklistPigLiveData = getScanViewModel().picklistPig;
        LifecycleOwner owner2 = getViewLifecycleOwner();
        InfoCardBinding picklistHandler = new InfoCardBinding(this, 1);
        picklistPigLiveData.observe(owner2, new ObserverWrapper(7, picklistHandler));
        LiveData penLiveData = getScanViewModel().selectedPig;
        LifecycleOwner owner3 = getViewLifecycleOwner();
        InfoCardBinding penHandler = new InfoCardBinding(this, 2);
        penLiveData.observe(owner3, new ObserverWrapper(7, penHandler));
        getBinding().doneButton.setOnClickListener(new RoundUpScanClickListener(this, 2));
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * The ripple inside the included reader view serves as the feedback target for tag scans.
     */
    @Override
    public final RippleView getScanTagFeedbackView() {
        RippleView rfidReaderRipple = getBinding().rfidReader.rfidReaderRipple;
        Intrinsics.checkNotNullExpressionValue(rfidReaderRipple, "rfidReaderRipple");
        return rfidReaderRipple;
    }

    /**
     * Throws UninitializedPropertyAccessException if onCreateView has not yet stored the binding.
     */
    public final RoundUpScanBinding getBinding() {
        RoundUpScanBinding binding2 = binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding2;
    }

    public final PigDetailViewModel getSelectionViewModel() {
        return (PigDetailViewModel) selectionViewModel.getValue();
    }

    /**
     * The checks run in order. A new pig always gets invalidHandler whatever its status, and a
     * null status gets unsetHandler. forced, rejected and selected each get their own handler; the
     * hashCode switch only narrows the candidates and equals confirms the match. Any other status
     * is reported and null is returned, so callers skip styling.
     */
    public final PatternParser getStatusHandler(PicklistPig pig) {
        if (pig.isNew()) {
            return this.invalidHandler;
        }
        if (pig.getStatus() == null) {
            return this.unsetHandler;
        }
        String stateField = pig.getStatus();
        if (stateField != null) {
            switch (stateField.hashCode()) {
                case -1268788519:
                    if (stateField.equals("forced")) {
                        return this.forcedHandler;
                    }
                    break;
                case -608496514:
                    if (stateField.equals("rejected")) {
                        return this.rejectedHandler;
                    }
                    break;
                case 1191572123:
                    if (stateField.equals("selected")) {
                        return this.selectedHandler;
                    }
                    break;
            }
        }
        JsonHelpers.report(new IllegalArgumentException(ApplicatorFilter.format("Status not implemented: ", pig.getStatus())).fillInStackTrace(), true);
        return null;
    }

    public final PenListViewModel getSessionViewModel() {
        return (PenListViewModel) sessionViewModel.getValue();
    }

    /**
     * Stops the progress animation on pause; throws if the view was never created.
     */
    @Override
    public final void onPause() {
        super.onPause();
        Animator scanAnimator = pigScannedAnimation;
        if (scanAnimator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pigScannedAnimation");
            throw null;
        }
        scanAnimator.cancel();
    }

    public final PigSelectionViewModel2 getScanViewModel() {
        return (PigSelectionViewModel2) scanViewModel.getValue();
    }

    /**
     * Highlight look: the given colour as the header background, inverse small text for the title,
     * fixed colours for the pen name and subtitle, and the pen icon set again on the pen name.
     */
    public final void applyHeaderHighlight(int colorRes) {
        RoundUpScanBinding binding2 = getBinding();
        int background = ContextCompat.getColor(requireContext(), colorRes);
        binding2.header.setBackgroundColor(background);
        TextViewCompat.setTextAppearance(getBinding().headerTitle, android.R.style.TextAppearance_Small_Inverse);
        RoundUpScanBinding binding3 = getBinding();
        int penNameColor = ContextCompat.getColor(requireContext(), R.color.pig_color_group_collect_weight_card_color);
        binding3.penName.setTextColor(penNameColor);
        TextView penNameView = getBinding().penName;
        Intrinsics.checkNotNullExpressionValue(penNameView, "penName");
        CompoundDrawableHelper.applyIcon(penNameView, Icons.PEN, null, 12);
        RoundUpScanBinding binding5 = getBinding();
        int subtitleColor = ContextCompat.getColor(requireContext(), R.color.pig_detail_color_from_resource);
        binding5.headerSubtitle.setTextColor(subtitleColor);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // If the dialog is still visible on return, the reader is started again.
        if (scanDialog.isVisible()) {
            startScan();
        }
        ((LabelViewModel) roundUpViewModel.getValue()).setLabels(null, null);
        ArrayList options = PicklistViewModel.picklistOptions;
        ResumeHelper.register(this);
        // Reapplies the style of the current picklist pig. Nothing happens when there is no pig or
        // its status is unknown.
        PicklistPig item = (PicklistPig) getScanViewModel().picklistPig.getValue();
        if (item != null) {
            PatternParser style = getStatusHandler(item);
            if (style != null) {
                style.execute();
            }
        }
    }

    /**
     * Does nothing while the progress animation runs. If the summary has a remainingQuantity of 0,
     * the header is highlighted: one colour when selectedQuantity > 0, another when nothing was
     * selected. Otherwise, including when there is no summary yet, the default background, normal
     * text and default colours are restored.
     */
    public final void updateHeaderStyle() {
        Animator scanAnimator = pigScannedAnimation;
        if (scanAnimator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pigScannedAnimation");
            throw null;
        }
        if (scanAnimator.isRunning()) {
            return;
        }
        PenSummary summary = (PenSummary) getSessionViewModel().summary.getValue();
        if (summary != null && summary.remainingQuantity == 0) {
            applyHeaderHighlight(summary.selectedQuantity > 0 ? R.color.count_summary_apply_text_color_2 : R.color.efficiency_detail_icon_3);
            return;
        }
        RoundUpScanBinding binding2 = getBinding();
        int background = ContextCompat.getColor(requireContext(), R.color.round_up_scan_background);
        binding2.header.setBackgroundColor(background);
        TextViewCompat.setTextAppearance(getBinding().headerTitle, android.R.style.TextAppearance_Small);
        RoundUpScanBinding binding3 = getBinding();
        int penNameColor = ContextCompat.getColor(requireContext(), R.color.efficiency_detail_icon_5);
        binding3.penName.setTextColor(penNameColor);
        TextView penNameView = getBinding().penName;
        Intrinsics.checkNotNullExpressionValue(penNameView, "penName");
        CompoundDrawableHelper.applyIcon(penNameView, Icons.PEN, null, 12);
        RoundUpScanBinding binding5 = getBinding();
        int subtitleColor = ContextCompat.getColor(requireContext(), R.color.device_time_error);
        binding5.headerSubtitle.setTextColor(subtitleColor);
    }

    /**
     * A pen that differs from the current one, including when none is set, starts the reader with
     * a delay using the status colour. It switches the picklist to that pen, shows a message
     * naming it and returns 1. Reading the current pen again changes nothing and returns 0.
     */
    @Override
    public final int onPenScanned(ScaleController controller, Pen pen) {
        if (!pen.equals(getScanViewModel().selectedPig.getValue())) {
            startReaderDelayed(WeightSensorUtils.statusColor(requireContext()));
            AnalyticsLogger.log(6);
            getScanViewModel().setPicklist(pen);
            DialogUtils dialog = new DialogUtils(requireContext(), R.color.efficiency_detail_icon_5);
            dialog.setMessage(getString(R.string.pig_detail_subtitle, pen.getName()));
            dialog.setIcon(Icons.PEN);
            dialog.showFor(2000, null);
            return 1;
        }
        return 0;
    }

    /**
     * Handles a pig read end to end: filters repeats, resolves the picklist entry, picks a style
     * and message, persists the read, signals the reader and shows or refreshes the dialog.
     * Returns the style handler's result, or 1 when no entry or style was found.
     */
    @Override
    public final int onPigScanned(ScaleController controller, Pig pig, int scanType) {
        Intrinsics.checkNotNullParameter(pig, "pig");
        // Example: accepted at 10000 ms uptime, the same pig read again at 11200 gives 1200 < 1500
        // and returns 0. lastScanTime is updated only on accepted reads, so a read at 11600 is
        // also measured from 10000 and passes.
        if (scanType == 1 && Intrinsics.areEqual(this.lastPigId, pig.getId()) && SystemClock.uptimeMillis() - lastScanTime < 1500L) {
            return 0;
        }
        this.lastPigId = pig.getId();
        lastScanTime = SystemClock.uptimeMillis();
        Model currentPen = (Pen) getScanViewModel().selectedPig.getValue();
        // True when the pig's pen differs from the selected pen, which includes a pig with a pen
        // while none is selected; this flag is passed to the dialog.
        boolean movedToNewPen = !Intrinsics.areEqual(currentPen != null ? currentPen.getId() : null, pig.getPenId());
        Model currentPig = (Pig) getScanViewModel().pig.getValue();
        // A repeat of the pig already shown restarts the progress animation and, further down,
        // refreshes the open dialog instead of reopening it.
        boolean isCurrentPig = Intrinsics.areEqual(currentPig != null ? currentPig.getId() : null, pig.getId());
        if (isCurrentPig) {
            ObjectAnimator scanAnimator = pigScannedAnimation;
            if (scanAnimator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pigScannedAnimation");
                throw null;
            }
            scanAnimator.start();
        }
        // A null result means no style, no message and no save, and the method returns 1.
        PicklistPig picklistPig = getScanViewModel().findOrCreatePicklistPig(pig);
        PatternParser handler;
        String toastMessage;
        if (picklistPig != null) {
            // The read time is stamped before any save below, so saveOrThrow writes it.
            picklistPig.set(JsonHelpers.clock.now(), "lastScannedAt");
            // The handler is chosen from the status before the null-to-selected change below, so
            // the first read of an unset pig gets unsetHandler.
            handler = getStatusHandler(picklistPig);
            boolean isNew = picklistPig.isNew();
            Integer zero = 0;
            messageBlock: {
                // A new pig resets both counters and gets no message.
                if (isNew) {
                    getScanViewModel().changeRequests.setValue(zero);
                    getScanViewModel().confirmRequests.setValue(zero);
                    toastMessage = null;
                } else if (picklistPig.getStatus() == null) {
                    PenSummary summary = (PenSummary) getSessionViewModel().summary.getValue();
                    // The counters change only while the summary's eligibleRatio is below 0.975;
                    // at 0.975 or above, or with no ratio, the message stays null until the checks
                    // further down. The priority must be non-null, or the not-null check throws.
                    if ((summary != null ? summary.eligibleRatio : null) != null && summary.eligibleRatio.floatValue() < 0.975) {
                        Number priority = (Integer) picklistPig.get("priority");
                        Intrinsics.checkNotNullExpressionValue(priority, "getInteger(...)");
                        // Priority 0 marks the pig as optional for the counter rules.
                        int isOptional = priority.intValue() == 0 ? 1 : 0;
                        int remaining = summary.remainingQuantity;
                        int optionalRemaining = summary.eligibleRemaining;
                        // An optional pig read while optional remaining is below total remaining
                        // increments both counters. The changeRequests count produces the plural
                        // message only when it exceeds 2.
                        if (isOptional != 0 && optionalRemaining < remaining) {
                            ActivityModel.increment(getScanViewModel().confirmRequests, 0, 3);
                            int count = ActivityModel.increment(getScanViewModel().changeRequests, 0, 3);
                            if (count > 2) {
                                toastMessage = getResources().getQuantityString(R.plurals.round_up_scan_toast_message_pig_scanned_count, count, Integer.valueOf(count));
                            } else {
                                toastMessage = null;
                            }
                        } else {
                            // Otherwise changeRequests is reset when optional remaining is below
                            // total, and confirmRequests gives a message on every multiple of 5:
                            // counts 5 and 10 do, 7 does not.
                            if (optionalRemaining < remaining) {
                                getScanViewModel().changeRequests.setValue(zero);
                            }
                            int count = ActivityModel.increment(getScanViewModel().confirmRequests, 0, 3);
                            if (count % 5 == 0) {
                                toastMessage = getResources().getQuantityString(R.plurals.round_up_scan_toast_message_count, count, Integer.valueOf(count));
                            } else {
                                toastMessage = null;
                            }
                        }
                    } else {
                        toastMessage = null;
                    }
                    // These checks override the counter message, in this order: one pig left
                    // overall, then an optional pig with one optional left (which leaves the block
                    // at once), then one forced left, then one left in the pen status, then one
                    // left in the summary. If none match, the counter message stays.
                    PenStatus status = (PenStatus) getSessionViewModel().status.getValue();
                    Integer remainingPigs = (Integer) getSessionViewModel().remainingPigs.getValue();
                    Integer remainingForced = (Integer) getSessionViewModel().remainingForced.getValue();
                    Integer remainingOptional = (Integer) getSessionViewModel().remainingOptional.getValue();
                    if (remainingPigs != null && remainingPigs.intValue() == 1) {
                        toastMessage = getString(R.string.round_up_scan_toast_message_2);
                    } else {
                        if (remainingOptional != null) {
                            Number priority = (Integer) picklistPig.get("priority");
                            Intrinsics.checkNotNullExpressionValue(priority, "getInteger(...)");
                            if (priority.intValue() == 0 && remainingOptional.intValue() == 1) {
                                toastMessage = getString(R.string.round_up_scan_toast_message);
                                break messageBlock;
                            }
                        }
                        if (remainingForced == null || remainingForced.intValue() != 1) {
                            if (status != null && status.remainingQuantity == 1) {
                                toastMessage = getString(R.string.round_up_scan_toast_message_4, status.name);
                            } else if (summary != null && summary.remainingQuantity == 1) {
                                toastMessage = getString(R.string.round_up_scan_toast_message_3, summary.name);
                            }
                        } else {
                            toastMessage = getString(R.string.round_up_scan_toast_message_pig_scanned);
                        }
                    }
                } else {
                    // A pig that already has a status gets no message.
                    toastMessage = null;
                }
            }
            // Only stored entries are written here. An unset entry is changed to selected, and a
            // sync starts when the sync table query finds no row; an entry with a status is saved
            // with its new timestamp.
            if (picklistPig.isPersisted()) {
                if (picklistPig.getStatus() == null) {
                    getScanViewModel().changeStatus(requireContext(), pig, "selected");
                    if (!DatabaseTables.syncTable.query().exists()) {
                        triggerSync(false);
                    }
                } else {
                    picklistPig.saveOrThrow();
                }
            }
        } else {
            toastMessage = null;
            handler = null;
        }
        // Runs the chosen style and logs its event type. When the active reader is a
        // ScanndyReader, it gets a command for a -1 result and a success signal otherwise.
        if (handler != null) {
            handler.execute();
            AnalyticsLogger.log(handler.getEventType());
            Reader reader = ReaderRegistry.getActiveReader(handler.fragment.requireContext());
            if (reader instanceof ScanndyReader) {
                if (handler.getResult() == -1) {
                    ((ScanndyReader) reader).sendCommand(5, 500, 150);
                } else {
                    ((ScanndyReader) reader).signalSuccess();
                }
            }
        }
        PigActionFragment dialog = scanDialog;
        // A repeat read of the shown pig with the dialog open restarts the countdown inside the
        // RoundUpPigFragment child, plus the icon animation when scan animation is enabled. A
        // missing child, or a child of another type, is ignored.
        if (isCurrentPig && dialog.isVisible()) {
            Fragment roundUpFragment = dialog.getChildFragmentManager().findFragmentById(R.id.fragment);
            RoundUpPigFragment castFragment;
            if (roundUpFragment instanceof RoundUpPigFragment) {
                castFragment = (RoundUpPigFragment) roundUpFragment;
            } else {
                castFragment = null;
            }
            if (castFragment != null) {
                Animator countdownAnim = castFragment.countdownAnimation;
                if (countdownAnim == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("countdownAnimation");
                    throw null;
                }
                countdownAnim.cancel();
                ObjectAnimator countdownAnim2 = castFragment.countdownAnimation;
                if (countdownAnim2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("countdownAnimation");
                    throw null;
                }
                countdownAnim2.start();
                if (castFragment.scanAnimationEnabled) {
                    TrailerReader trailerReader = castFragment.iconAnimation;
                    if (trailerReader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("iconAnimation");
                        throw null;
                    }
                    trailerReader.animate();
                }
            }
        } else {
            // Otherwise the dialog is closed at once before it is shown again, since showing a
            // fragment that is already added throws. The new arguments carry the pen-change flag
            // and the message, which is null when there is none.
            if (dialog.isAdded()) {
                dialog.dismissNow();
            }
            dialog.requireArguments().putBoolean("moved_to_new_pen", movedToNewPen);
            dialog.requireArguments().putString("round_up_achievement", toastMessage != null ? toastMessage.toString() : null);
            dialog.show(getChildFragmentManager(), null);
        }
        // A controller that is not connected is switched to the default colour mode.
        if (controller != null && !controller.isConnected()) {
            controller.setMode(WeightSensorUtils.defaultColor(requireContext()));
        }
        if (handler != null) {
            return handler.getResult();
        }
        return 1;
    }

    /**
     * The pig dialog's confirmation (its selectionListener): the picklist pig's status has changed,
     * so the style of its new status is applied, as on resume. An unknown status yields no handler.
     */
    public final void confirmRoundUp() {
        PicklistPig item = (PicklistPig) getScanViewModel().picklistPig.getValue();
        if (item != null) {
            PatternParser style = getStatusHandler(item);
            if (style != null) {
                style.execute();
            }
        }
    }

    /** Stops the reader while the pig dialog is open; the dialog's dismiss listener starts it again. */
    public final void resetScanState() {
        pauseReader();
    }

    /** Lets the reader read again, as after the pig dialog closes. */
    public final void startScan() {
        startReader();
    }

}
