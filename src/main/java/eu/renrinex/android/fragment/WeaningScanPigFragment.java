/*
 * Drives the weaning scan screen by reacting to pen and pig tags passed in through onPenScanned
 * and onPigScanned. Each tag is checked against the shared WeaningViewModel's LiveData flags and
 * is then accepted, queued behind a confirmation dialog, or rejected. A rejection stops the scale
 * controller when one is given and shows a timed message whose listener receives the controller.
 * Accepted pigs reach handleScannedPig, which either records pig ids or assigns the pig to a pen,
 * and finishScanIfDone then binds and resets the scan or runs the next flow step. onResume
 * refreshes the labels and the binding's hasSelectedPig flag from the session every time.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.WeaningScanPigBinding;
import app.ui.binding.WeaningScanPigBinding2;


import app.model.Pen;
import app.model.Pig;

import app.ui2.ScanPigFragment;
import app.ui2.WeaningScanClickHandler;
import ui.WeaningScanAgeListener;
import app.ui2.WeaningScanDialogListener;
import app.ui2.WeaningScanViewModelLambda;
import app.ui2.DismissListener2;

import app.db.Model;
import app.db.ModelFinder;

import app.helpers.AppHelper;
import app.helpers.RfidTagCallback;


import app.databinding.text.WeightSensorUtils;


import app.cache.holder.DialogUtils;
import app.cache.holder.AnalyticsLogger;

import app.pig2.DatabaseTables;


import app.weight.filter.ScaleController;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.widget.RippleView;

import androidx.navigation.NavController;


import app.icons2.Icons;

import java.util.Date;

import app.pigs.WeaningViewModel;
import app.pigs.LabelViewModel;

import app.farm.util.JsonHelpers;

import app.ui.FragmentCallback;
import app.ui2.ObserverWrapper;
import androidx.databinding.DataBindingUtil;
import kotlin.collections.ArraysKt;
import eu.renrinex.android.R;

public final class WeaningScanPigFragment extends ScanPigFragment implements RfidTagCallback {
    /**
     * Set in onCreateView. getScanTagFeedbackView and onResume throw
     * UninitializedPropertyAccessException if they run while it is still null.
     */
    public WeaningScanPigBinding binding;
    public final kotlin.Lazy sessionViewModel;
    public final kotlin.Lazy messageViewModel;

    public WeaningScanPigFragment() {
        // WeaningScanViewModelLambda modes 0 to 2 supply the store, extras and factory for the
        // session model, and modes 3 to 5 do the same for the label model.
        this.sessionViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeaningViewModel.class), new WeaningScanViewModelLambda(this, 0), new WeaningScanViewModelLambda(this, 1), new WeaningScanViewModelLambda(this, 2));
        this.messageViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class), new WeaningScanViewModelLambda(this, 3), new WeaningScanViewModelLambda(this, 4), new WeaningScanViewModelLambda(this, 5));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        int initFlag = WeaningScanPigBinding.INIT_FLAG;
        WeaningScanPigBinding inflate = (WeaningScanPigBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_weaning_scan_pig, parent, false);
        inflate.setLifecycleOwner(getViewLifecycleOwner());
        WeaningScanPigBinding2 bindingImpl = (WeaningScanPigBinding2) inflate;
        // The binding receives the fragment, the scanner view model from the base class and the
        // session model before any click listener is attached.
        bindingImpl.setFragment(this);
        inflate.setDeviceSyncViewModel(getScannerViewModel());
        inflate.setViewModel(getSessionViewModel());
        // Stored before the root is returned, so later lifecycle calls find it set.
        binding = inflate;
        // Each card gets its own WeaningScanClickHandler, numbered 0 to 3 in this order.
        inflate.statusCard.setOnClickListener(new WeaningScanClickHandler(this, 0));
        inflate.actionCard.setOnClickListener(new WeaningScanClickHandler(this, 1));
        inflate.footerCard.setOnClickListener(new WeaningScanClickHandler(this, 2));
        inflate.pigCard.setOnClickListener(new WeaningScanClickHandler(this, 3));
        View root = inflate.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Supplies the RFID ripple from the included reader layout for scan feedback. It fails with an
     * uninitialized-property exception if onCreateView has not yet stored the binding.
     */
    @Override
    public final RippleView getScanTagFeedbackView() {
        WeaningScanPigBinding binding = this.binding;
        if (binding != null) {
            RippleView rfidReaderRipple = binding.includedLayout.rfidReaderRipple;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rfidReaderRipple, "rfidReaderRipple");
            return rfidReaderRipple;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Clears the chosen pig, the piglet to wean and the saving flag before navigating, so the
     * screen reached next starts with no pig chosen. finishScanIfDone calls this right after
     * binding the session.
     */
    public final void resetScan() {
        getSessionViewModel().selectedPigLive.setValue(null);
        getSessionViewModel().pigletToWean.setValue(null);
        getSessionViewModel().isSaving.setValue(Boolean.FALSE);
        navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.actionButton));
    }

    public final WeaningViewModel getSessionViewModel() {
        return (WeaningViewModel) sessionViewModel.getValue();
    }

    /**
     * Returns without action when the fragment has no context, for example after detaching.
     */
    public final void finishScanIfDone() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(this);
        // All three must hold: this is the last flow entry, the selection is not empty, and it has
        // at most one pig not yet weaned (zero counts too). For example, a last step with two
        // unweaned pigs runs the next flow step, while one or none binds the session and resets
        // the scan.
        if (AppHelper.getFlowEntry(context, getSessionViewModel(), navController).isLast() && !getSessionViewModel().getSelection().isEmpty() && getSessionViewModel().getSelection().getModel().whereNotWeaned().count(null) <= 1) {
            getSessionViewModel().bind(context);
            resetScan();
            return;
        }
        AppHelper.runFlowStep(context, getSessionViewModel(), navController);
    }

    /**
     * Returns 2 for a pig that is already weaned or already recorded and 1 otherwise, and logs the
     * same code. When hasUnsyncedData and showSyncHint are both true, it only collects ids in
     * selectedPigIds; otherwise it assigns the pig to a pen and then calls finishScanIfDone, which
     * may navigate away.
     */
    public final int handleScannedPig(Pig pig, boolean hasNoPen) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(getSessionViewModel().hasUnsyncedData.getValue(), Boolean.TRUE) && kotlin.jvm.internal.Intrinsics.areEqual(getSessionViewModel().showSyncHint.getValue(), Boolean.TRUE)) {
            // A repeated scan of a collected id returns 2 without adding it again, so each id is
            // stored once.
            if (getSessionViewModel().selectedPigIds.contains(pig.getId())) {
                AnalyticsLogger.log(2);
                return 2;
            } else if (pig.isWeaned()) {
                AnalyticsLogger.log(2);
                getSessionViewModel().selectedPigIds.add(pig.getId());
                return 2;
            } else {
                AnalyticsLogger.log(1);
                getSessionViewModel().selectedPigIds.add(pig.getId());
                return 1;
            }
        } else {
            if (pig.isWeaned()) {
                AnalyticsLogger.log(2);
                // requireContext throws if the fragment has already been detached when the scan
                // arrives.
                getSessionViewModel().assignPigToPen(requireContext(), pig, hasNoPen);
                finishScanIfDone();
                return 2;
            } else {
                AnalyticsLogger.log(1);
                getSessionViewModel().assignPigToPen(requireContext(), pig, hasNoPen);
                finishScanIfDone();
                return 1;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        PigSelection selection = (PigSelection) getSessionViewModel().selection.getValue();
        WeaningScanPigBinding binding = this.binding;
        if (binding != null) {
            // True only when a selection exists, is not empty and holds exactly one breeding
            // female. A selection with two sows, or with none, gives false.
            boolean hasSelectedPig = selection != null && !selection.isEmpty() && selection.getModel().whereBreeding().whereFemale().count(null) == 1;
            WeaningScanPigBinding2 bindingImpl = (WeaningScanPigBinding2) binding;
            bindingImpl.hasSelectedPig = hasSelectedPig;
            // As with a generated setter, the dirty bit is set under the binding's lock, then the
            // property change is announced and a full rebind is requested.
            synchronized (bindingImpl) {
                bindingImpl.mDirtyFlags |= 0x10000L;
            }
            bindingImpl.notifyPropertyChanged(73);
            bindingImpl.invalidateAll();
            // While isLoading is true, the label and the scanner text follow isSyncing and
            // isSaving is set to true. Otherwise the label follows showSyncHint and the scanner
            // shows the plain prompt. An unset LiveData value counts as false throughout.
            if (kotlin.jvm.internal.Intrinsics.areEqual(getSessionViewModel().isLoading.getValue(), Boolean.TRUE)) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(getSessionViewModel().isSyncing.getValue(), Boolean.TRUE)) {
                    ((LabelViewModel) messageViewModel.getValue()).setSecondLabel(getString(2131888744));
                    getScannerViewModel().setText(getString(R.string.weaning_scan_pig_2));
                } else {
                    ((LabelViewModel) messageViewModel.getValue()).setSecondLabel(getString(2131888742));
                    getScannerViewModel().setText(getString(R.string.weaning_scan_pig));
                }
                getSessionViewModel().isSaving.setValue(Boolean.TRUE);
            } else {
                ((LabelViewModel) messageViewModel.getValue()).setSecondLabel(getString(kotlin.jvm.internal.Intrinsics.areEqual(getSessionViewModel().showSyncHint.getValue(), Boolean.TRUE) ? R.string.weaning_scan_pig_true : R.string.weaning_scan_pig_not_true));
                getScannerViewModel().setText(getString(R.string.weaning_scan_pig));
            }
            // Every resume starts with no pig shown as selected.
            getSessionViewModel().selectedPigLive.setValue(null);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // The observer is tied to the view lifecycle and receives the root view through
        // FragmentCallback mode 22.
        getSessionViewModel().isPenSelected.observe(getViewLifecycleOwner(), new ObserverWrapper(21, new FragmentCallback(22, view)));
    }

    /**
     * The result depends on the pen type: a null or unlisted type gives 0, 1 means the pen was
     * taken, 0 means it was ignored, and -1 means it was rejected with a message.
     */
    @Override
    public final int onPenScanned(ScaleController scaleController, Pen pen) {
        String type = pen.getType();
        if (type != null) {
            switch (type) {
                case "nursery":
                case "finisher":
                    // Nursery and finisher pens become selectedPenLive unless they already are, or
                    // unless a sync is running. Both of those cases return 0.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(getSessionViewModel().selectedPenLive.getValue(), pen) && !kotlin.jvm.internal.Intrinsics.areEqual(getSessionViewModel().isSyncing.getValue(), Boolean.TRUE)) {
                        AnalyticsLogger.log(6);
                        if (scaleController != null) {
                            // The scale switches to pen mode before the pen is stored.
                            scaleController.setMode(WeightSensorUtils.penMode(getContext()));
                        }
                        getSessionViewModel().selectedPenLive.setValue(pen);
                        return 1;
                    }
                    return 0;
                case "farrowing":
                    // A farrowing pen is ignored outside a sync.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(getSessionViewModel().isSyncing.getValue(), Boolean.TRUE)) {
                        return 0;
                    }
                    // A pen with exactly one breeding female is handled as if that sow had been
                    // scanned, through onPigScanned with mode 1. Zero or several females stop the
                    // scale and return -1.
                    if (pen.getPigs().whereBreeding().whereFemale().count(null) == 1) {
                        ModelFinder sows = pen.getPigs().whereBreeding().whereFemale();
                        Model first = sows.first(sows);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(first, "first(...)");
                        return onPigScanned(scaleController, (Pig) first, 1);
                    }
                    if (scaleController != null) {
                        scaleController.stop();
                    }
                    AnalyticsLogger.log(0);
                    DialogUtils.showMessage(getContext(), 2131887531, 2000, new DismissListener2(scaleController, 23));
                    return -1;
                case "breeding":
                case "gestation":
                    // Only an explicit false in isPenSelected blocks the pen, and an unset value
                    // lets it through. A pen that is already penToNotify returns 0.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(getSessionViewModel().penToNotify.getValue(), pen) && !kotlin.jvm.internal.Intrinsics.areEqual(getSessionViewModel().isPenSelected.getValue(), Boolean.FALSE)) {
                        AnalyticsLogger.log(6);
                        if (scaleController != null) {
                            scaleController.setMode(WeightSensorUtils.penMode(getContext()));
                        }
                        getSessionViewModel().penToNotify.setValue(pen);
                        return 1;
                    }
                    return 0;
                default:
                    return 0;
            }
        }
        return 0;
    }

    /**
     * The checks run in order and the first match decides. A required pen that is still missing
     * rejects the scan. During a sync, only farrowing sows are taken. Outside a sync, sows are
     * rejected, weaned pigs need a recent wean action, young piglets are rejected, and other pigs
     * pass the pen checks on their way to handleScannedPig.
     */
    @Override
    public final int onPigScanned(ScaleController scaleController, Pig pig, int mode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pig, "pig");
        // hasSelectedPen true with no selectedPenLive rejects. The next branch does the same for
        // isPenSelected true with no penToNotify.
        if (kotlin.jvm.internal.Intrinsics.areEqual(getSessionViewModel().hasSelectedPen.getValue(), Boolean.TRUE) && getSessionViewModel().selectedPenLive.getValue() == null) {
            AnalyticsLogger.log(0);
            if (scaleController != null) {
                scaleController.stop();
            }
            DialogUtils.showMessage(getContext(), 2131888779, 2000, new DismissListener2(scaleController, 24));
            return -1;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(getSessionViewModel().isPenSelected.getValue(), Boolean.TRUE) && getSessionViewModel().penToNotify.getValue() == null) {
            AnalyticsLogger.log(0);
            if (scaleController != null) {
                scaleController.stop();
            }
            DialogUtils.showMessage(getContext(), 2131888800, 2000, new DismissListener2(scaleController, 25));
            return -1;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(getSessionViewModel().isSyncing.getValue(), Boolean.TRUE)) {
            if (!getSessionViewModel().pigIdSet.contains(pig.getId())) {
                if (pig.isBreedingSow()) {
                    Pen pen = pig.getPen();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(pen != null ? pen.getType() : null, "farrowing")) {
                        if (scaleController != null) {
                            scaleController.setMode(WeightSensorUtils.pigMode(requireContext()));
                        }
                        AnalyticsLogger.log(1);
                        WeaningViewModel weaningViewModel = getSessionViewModel();
                        Context context = requireContext();
                        long[] pigIds;
                        // Gathers the ids of unweaned pigs in the sow's pen. A sow without a pen
                        // id yields an empty array.
                        if (pig.getPenId() != null) {
                            pigIds = ArraysKt.toLongArray(DatabaseTables.PIGS.whereNotWeaned().wherePenId(pig.getPenId()).pluckLongsOf("pigs", "_id"));
                        } else {
                            pigIds = new long[0];
                        }
                        // With no such pigs, the sow alone moves to penToNotify and that pen's
                        // count goes up by 1; if no pen is set, nothing moves. Either way the
                        // result is 1.
                        if (pigIds.length == 0) {
                            Pen targetPen = (Pen) weaningViewModel.penToNotify.getValue();
                            if (targetPen != null) {
                                AppHelper.moveToPen(context, new long[]{pig.getId()}, targetPen, null);
                                weaningViewModel.penToNotifyCount.adjustCount(1);
                            }
                            return 1;
                        }
                        // Otherwise the unweaned pigs of that pen replace the session's selection.
                        weaningViewModel.setSelection(context, PigSelection.ofPigs(pigIds));
                        return 1;
                    }
                    AnalyticsLogger.log(0);
                    if (scaleController != null) {
                        scaleController.stop();
                    }
                    DialogUtils.showMessage(getContext(), 2131887648, 2000, new DismissListener2(scaleController, 26));
                    return -1;
                }
                AnalyticsLogger.log(0);
                if (scaleController != null) {
                    scaleController.stop();
                }
                DialogUtils.showMessage(getContext(), 2131887872, 2000, new DismissListener2(scaleController, 27));
                return -1;
            }
            AnalyticsLogger.log(2);
            // With a controller present, this returns 2 here; without one, control falls through
            // to the final return 2.
            if (scaleController != null) {
                scaleController.setMode(WeightSensorUtils.pigMode(getContext()));
                return 2;
            }
        } else if (pig.isBreedingSow()) {
            AnalyticsLogger.log(0);
            if (scaleController != null) {
                scaleController.stop();
            }
            DialogUtils.showMessage(getContext(), 2131887794, 2000, new DismissListener2(scaleController, 28));
            return -1;
        } else if (pig.isWeaned() && kotlin.jvm.internal.Intrinsics.areEqual(getSessionViewModel().hasUnsyncedData.getValue(), Boolean.FALSE)) {
            Model lastAction = DatabaseTables.API_ACTIONS.findLast(pig, "leeo/v2/wean");
            // The scan is rejected when the pig has no wean action or its queuedAt is not later
            // than JsonHelpers.pastDate(1, 10). A queuedAt equal to that cutoff is also rejected.
            if (lastAction == null || ((Date) lastAction.getValue("queuedAt")).compareTo(JsonHelpers.pastDate(1, 10)) <= 0) {
                AnalyticsLogger.log(0);
                if (scaleController != null) {
                    scaleController.stop();
                }
                DialogUtils.showMessage(getContext(), 2131887794, 2000, new DismissListener2(scaleController, 29));
                return -1;
            }
            AnalyticsLogger.log(2);
            if (scaleController != null) {
                scaleController.setMode(WeightSensorUtils.pigMode(getContext()));
            }
        } else {
            Integer ageInDays = pig.ageInDays();
            // An unknown (null) age passes. A known age below 7 is rejected, so 6 days fails and 7
            // passes.
            if (ageInDays != null && ageInDays.intValue() < 7) {
                AnalyticsLogger.log(0);
                if (scaleController != null) {
                    scaleController.stop();
                }
                Context context = getContext();
                Resources resources = getResources();
                Number ageInDays2 = pig.ageInDays();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ageInDays2, "ageInDays(...)");
                // The plural form is chosen by the age, and the age also fills the text's format
                // argument.
                DialogUtils.showText(context, resources.getQuantityString(2131755185, ageInDays2.intValue(), pig.ageInDays()), 2000, new WeaningScanAgeListener(scaleController, 0));
                return -1;
            } else if (getSessionViewModel().getSelection().getPenIds().size() == 1 && pig.getPenId() == null) {
                return handleScannedPig(pig, true);
            } else if (getSessionViewModel().getSelection().getPenIds().size() == 1 && !getSessionViewModel().getSelection().getPenIds().contains(pig.getPenId()) && !kotlin.jvm.internal.Intrinsics.areEqual(getSessionViewModel().selectedPenLive.getValue(), pig.getPen())) {
                AnalyticsLogger.log(3);
                if (scaleController != null) {
                    scaleController.stop();
                }
                com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(getContext(), 2131099949);
                dialog.w(getString(2131888734, pig.getPen().getName()));
                dialog.y(2131887456, Icons.POSITIVE, new WeaningScanDialogListener(this, pig, 0));
                dialog.s(-1, 2131888888, 2131100881, Icons.NEGATIVE, new WeaningScanDialogListener(this, pig, 1));
                ((Dialog) dialog.d).setOnDismissListener(new DismissListener2(scaleController, 22));
                dialog.G();
                return 2;
            } else {
                // A selection spanning several pens, or a pig already in the selected pen, skips
                // the dialog and is handled with hasNoPen set to false.
                if (scaleController != null) {
                    scaleController.setMode(WeightSensorUtils.pigMode(requireContext()));
                }
                return handleScannedPig(pig, false);
            }
        }
        // Reached by the weaned pig with a recent wean action and by the sync path with no
        // controller, both of which count as 2.
        return 2;
    }

    /** Stops the reader before the screen is left for the lists (pauseReader). */
    public final void stopReader() {
        pauseReader();
    }
}
