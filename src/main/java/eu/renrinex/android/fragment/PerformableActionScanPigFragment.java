/*
 * Scanning step of an action. Scanned pens and pigs are checked against the current action from
 * BarnPenViewModel and added to the shared PigSelection. Tags that fail are collected in
 * UnsuccessfulTagsViewModel. The scan callbacks return 1 for a newly added item and 2 for one
 * already selected. showScanFeedback removes the tag from the unsuccessful list when
 * TagScanHandler reports 1 or 2. finishScanning applies the selection to the action, binds the pen
 * entity and navigates on. DeviceSyncViewModel is fetched under its own key, so this screen's
 * instance is separate from other instances of that class.
 */
package eu.renrinex.android.fragment;


import androidx.navigation.fragment.FragmentKt;


import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import app.actions.ActionDefinition;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.e0_2;

import app.ui.binding.PerformableActionScanPigBinding;
import app.ui.binding.ScanPigActionBinding;

import com.google.android.material.datepicker.d_2;

import app.databinding.text.AppSettings;
import app.databinding.text.WeightSensorUtils;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.UnsuccessfulTag;
import eu.renrinex.android.widget.RippleView;

import app.ui2.ActionDialogListener;
import app.ui2.PigScanClickHandler;
import app.ui2.ScanPigDismissListener;
import app.ui2.ScanPigFragment;

import app.helpers.RfidTagCallback;
import app.helpers.TagScanHandler;
import app.helpers.UnsuccessfulTagCallback;

import app.icons2.Colors;
import app.icons2.Icons;

import app.model.Pen;
import app.model.Pig;

import app.weight.filter.ScaleController;
import app.weight.filter.ViewModelOwner;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;

import app.ui.StringCallback;

import app.validation.ValidationError;

import app.pigs.BarnPenViewModel;
import app.pigs.DeviceSyncViewModel;
import app.pigs.LabelViewModel;
import app.pigs.PigSelectionViewModel;
import app.pigs.UnsuccessfulTagsViewModel;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class PerformableActionScanPigFragment extends ScanPigFragment implements ViewModelOwner, RfidTagCallback, UnsuccessfulTagCallback, StringCallback {

    public ScanPigActionBinding binding;
    /**
     * The handler gets this fragment, which implements the tag, unsuccessful-tag and string
     * callbacks it uses.
     */
    public final TagScanHandler scanResultHandler = new TagScanHandler(this);

    @Override
    public final void onResult(String key) {
        // The string received here is used as the key of the unsuccessful tag to drop.
        getPigScanViewModel().removeTag(key);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeviceSyncViewModel deviceSyncViewModel = getViewModel();
        deviceSyncViewModel.setVisible(true);
        deviceSyncViewModel.setMessageShown(AppSettings.isBarcodeScanEnabled(requireContext()));
        // Busy starts as true. The message flag follows the barcode scan setting, and the progress
        // value is a pixel size taken from a dimension resource.
        deviceSyncViewModel.busy.setValue(Boolean.TRUE);
        deviceSyncViewModel.setProgress(getResources().getDimensionPixelSize(2131165382));

        LabelViewModel labelViewModel = (LabelViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class));
        labelViewModel.setSecondLabel(getText(2131888247));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ScanPigActionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_group_scan, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Bind this fragment and request a rebind of the layout
        PerformableActionScanPigBinding bindingImpl = (PerformableActionScanPigBinding) binding;
        bindingImpl.fragment = this;
        // Flag 8 is set under the binding's lock, then property 68 is notified and a full rebind
        // is requested, so the layout's expressions see the fragment just assigned.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(68);
        bindingImpl.invalidateAll();
        binding.setScanModel((PigSelectionViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class)));
        binding.setItemModel(getViewModel());
        binding.setActionModel(getPigScanViewModel());

        // Summary and submit clicks go to the same handler class, told apart by codes 0 and 1.
        binding.summaryView.getRoot().setOnClickListener(new PigScanClickHandler(this, 0));
        binding.submitButton.setOnClickListener(new PigScanClickHandler(this, 1));
        return binding.getRoot();
    }

    @Override
    public final RippleView getScanTagFeedbackView() {
        return binding.scanView.rippleView;
    }

    @Override
    public final void showScanFeedback(int source, String scannedIdentifier) {
        int result = scanResultHandler.handleScan(this, scannedIdentifier, source);
        // A result of 1 or 2 means the tag was accepted now or earlier, so any earlier failure for
        // it is cleared. Other results leave the list unchanged.
        if ((result == 1) || (result == 2)) {
            getPigScanViewModel().removeTag(scannedIdentifier);
        }
        showTagFeedback(result);
    }

    public final UnsuccessfulTagsViewModel getPigScanViewModel() {
        return (UnsuccessfulTagsViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(UnsuccessfulTagsViewModel.class));
    }

    public final void finishScanning() {
        BarnPenViewModel barnPenViewModel = (BarnPenViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
        ActionDefinition barn = barnPenViewModel.getBarn();
        // With no action, both the selection apply and the entity bind are skipped, but navigation
        // still happens.
        if (barn != null) {
            barn.applySelection(((PigSelectionViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected.getValue(), barnPenViewModel.getPen());
        }
        if (barn != null) {
            barn.bindEntity(barnPenViewModel.getPen());
        }
        e0_2.s(R.id.action1c9, FragmentKt.findNavController(this));
    }

    @Override
    public final DeviceSyncViewModel getViewModel() {
        ViewModelProvider viewModelProvider = getViewModelProvider();
        KClass modelClass = Reflection.getOrCreateKotlinClass(DeviceSyncViewModel.class);
        // The fixed key gives this screen its own DeviceSyncViewModel in the provider.
        return (DeviceSyncViewModel) viewModelProvider.get("PerfActionScanFrag", modelClass);
    }

    @Override
    public final void handleUnsuccessful(UnsuccessfulTag unsuccessfulTag) {
        getPigScanViewModel().addUnsuccessfulTag(unsuccessfulTag);
    }

    @Override
    public final int onPenScanned(ScaleController scale, Pen pen) {
        PigSelection selection = ((PigSelectionViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected.getValue();
        // A connected scale with no pens selected returns 0 at once, before the entity is bound or
        // the selection changed.
        if (scale.isConnected() && selection.getPenIds().isEmpty()) {
            return 0;
        }

        BarnPenViewModel barnPenViewModel = (BarnPenViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
        ActionDefinition barn = barnPenViewModel.getBarn();
        if (barn != null) {
            barn.bindEntity(barnPenViewModel.getPen());
        }

        // An empty pen list gets here only with a disconnected scale. Scanning pauses and a
        // confirmation dialog is shown. The pen is not added here; the confirm listener receives
        // the selection, code 22 and the pen, and the dismiss listener gets code 1.
        if (selection.getPenIds().isEmpty()) {
            AnalyticsLogger.logEvent(3);

            pauseScanning();

            d_2 builder = new d_2(getActivity(), 2131100881);
            builder.D(2131887782, Colors.dialogTitle);
            builder.w(getString(2131887781, pen.getName()));
            builder.y(2131887456, null, null);
            builder.s(-1, 2131888888, 0, Icons.confirmButton, new ActionDialogListener(selection, 22, pen));
            ScanPigDismissListener dismissListener = new ScanPigDismissListener(this, 1);
            ((Dialog) builder.d).setOnDismissListener(dismissListener);
            builder.G();
            return 1;
        } else if (selection.getPenIds().contains(pen.getId())) {
            AnalyticsLogger.logEvent(2);
            return 2;
        } else {
            AnalyticsLogger.logEvent(1);
            selection.addPenId(pen.getId());
            return 1;
        }
    }

    @Override
    public final int onPigScanned(ScaleController scale, Pig pig, int source) {
        BarnPenViewModel barnPenViewModel = (BarnPenViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
        ActionDefinition barn = barnPenViewModel.getBarn();
        PigSelection selection = ((PigSelectionViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected.getValue();

        if (barn != null) {
            ValidationError validation = barn.validateNew(requireContext(), pig, barnPenViewModel.getPen());
            // A failed check returns -1 without binding or adding. With a connected scale, the ear
            // tag and message join the unsuccessful list and scanning goes on. Otherwise the scale
            // is stopped and the message is shown with 2000 as its duration.
            if (validation != null) {
                AnalyticsLogger.logEvent(0);
                if (scale.isConnected()) {
                    handleUnsuccessful(new UnsuccessfulTag(pig.getParsedEarTag(), validation.getMessage(requireContext()).toString()));
                } else {
                    scale.stop();
                    DialogUtils.showMessage(getActivity(), validation.getMessage(requireContext()), 2000, new ScanPigDismissListener(this, 0));
                }

                return -1;
            }
        }

        // Membership is checked before the pig is added, so the result says whether the pig was
        // already selected before this scan.
        boolean contained = selection.contains(pig);
        if (barn != null) {
            barn.bindEntity(barnPenViewModel.getPen());
        }

        if (contained) {
            AnalyticsLogger.logEvent(2);
        } else {
            AnalyticsLogger.logEvent(1);
            selection.addPigId(pig.getId());
        }
        // The scale mode is reset from the weighing settings only when the scale is not connected.
        if (!scale.isConnected()) {
            scale.setMode(WeightSensorUtils.getMode(getActivity()));
        }
        return contained ? 2 : 1;
    }

    /** The scan's unsuccessful tags, as the finish button checks them before going on. */
    public final UnsuccessfulTagsViewModel getSelectionViewModel() {
        return getPigScanViewModel();
    }

    /** finishScanning under the name the finish button calls it by. */
    public final void proceed() {
        finishScanning();
    }
}
