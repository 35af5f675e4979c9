/*
 * Handles weighing with a hand scanner. The view binds this fragment and the scanner view model,
 * and when pigs are selected without a pending weight it also shows a next button. onPigScanned
 * checks the scanned pig against the pen held in WeightViewModel.weightEntry. A pig with no pen is
 * assigned to that pen when PenReminderKind's prompt is cancelable, and a pig in another pen opens
 * a move dialog and stops the controller. Any other pig is weighed: it is stored in
 * WeightViewModel, any open ManualPigSearchDialog is dismissed, and WeighingNavigation is asked
 * for the next step.
 */
package eu.renrinex.android.fragment;

import app.ui4.PenReminderKind;

import app.cache.holder.AnalyticsLogger;

import databinding.FragmentWeighPigsScanBinding;
import databinding.FragmentWeighPigsScanBindingImpl;

import app.ui.ConfirmDialogClickListener;

import app.model.Pen;
import app.model.Pig;

import app.ui2.ActionClickListener;
import app.ui2.CancelDialogListener;
import app.ui2.ScanPigFragment;
import app.ui2.ConfirmActionListener;

import app.db.SqlFilter;
import app.pig2.RecordQuery;
import app.helpers.TagScanHandler;

import scan.WeighingNavigation;


import androidx.navigation.fragment.FragmentKt;

import app.farm.util.JsonHelpers;

import kotlin.jvm.internal.Reflection;

import app.weight.filter.ScaleController;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.datepicker.d_2;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import eu.renrinex.android.widget.RippleView;

import androidx.fragment.app.Fragment;
import app.ui.ManualPigSearchDialog;


import app.api.action.ApiActions;

import app.pigs.PigSelectionViewModel;
import app.pigs.WeightViewModel;

import app.icons2.Icons;
import androidx.databinding.DataBindingUtil;

/**
 * Weigh pigs with a hand scanner.
 */
public class WeighPigsScanFragment extends ScanPigFragment {

    /**
     * Set in onCreateView; onViewCreated checks it for null, while getScanTagFeedbackView uses it
     * without a check.
     */
    public FragmentWeighPigsScanBinding binding;

    /** Resolves scanned tags to pigs; onCreate gives it the pen being weighed. */
    public final TagScanHandler tagScanHandler = new TagScanHandler(this);

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (FragmentWeighPigsScanBinding) DataBindingUtil.inflate(inflater, R.layout.weigh_pigs_scan, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        FragmentWeighPigsScanBindingImpl bindingImpl = (FragmentWeighPigsScanBindingImpl) binding;
        // Sets the binding's fragment variable by hand, with the same field, dirty bit,
        // notification and rebind steps a data binding setter takes.
        bindingImpl.mFragment = this;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(163);
        bindingImpl.requestRebind();
        binding.setHost(getScannerViewModel());
        return binding.getRoot();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Pen pen = (Pen) getWeighingViewModel().weightEntry.getValue();
        if (pen != null) {
            tagScanHandler.preventUntilDate = pen.getId();
        }
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        PigSelection pigSelection = ((PigSelectionViewModel) getActivityViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected.getValue();
        // The next button is wired only when the view exists, pigs are selected and no weight is
        // pending; in every other case the method ends without touching the view.
        if (binding != null) {
            if (pigSelection != null && !pigSelection.isEmpty()) {
                if (getWeighingViewModel().pendingWeight.getValue() == null) {
                    FragmentWeighPigsScanBindingImpl bindingImpl = (FragmentWeighPigsScanBindingImpl) binding;
                    bindingImpl.mShowNext = true;
                    synchronized (bindingImpl) {
                        bindingImpl.mDirtyFlags |= 4L;
                    }
                    bindingImpl.notifyPropertyChanged(180);
                    bindingImpl.requestRebind();
                    binding.scanStatus.setText(R.string.weigh_scale_status_next);
                    binding.nextButton.setOnClickListener(new ActionClickListener(16, this));
                    return;
                }
            }
        }
    }

    @Override
    public final RippleView getScanTagFeedbackView() {
        // Valid only while the view exists, because binding is first assigned in onCreateView.
        return binding.scanner.ripple;
    }

    /**
     * Returns 1 while the move dialog is open. Otherwise it returns 2 if the pig has a weight
     * created after JsonHelpers.today(), else 1.
     */
    @Override
    public final int onPigScanned(ScaleController pen, Pig pig, int flags) {
        Pen currentPen = (Pen) getWeighingViewModel().weightEntry.getValue();
        // Without a current pen, no pen check happens and the pig goes straight to weighing.
        if (currentPen != null) {
            Long pigPenId = pig.getPenId();
            if (pigPenId == null) {
                // A pig without a pen is assigned quietly only when the resolved prompt is
                // cancelable; when it is not, the pig is still weighed, but no move is made.
                if (PenReminderKind.resolvePenStage(currentPen, pig).isCancelable()) {
                    assignPenToPig(currentPen, pig);
                }
            } else if (!pigPenId.equals(currentPen.getId())) {
                // The pig is in another pen: ask before moving it
                AnalyticsLogger.play(3);
                d_2 dialog = new d_2(getContext(), R.color.pig_list_d_2);
                dialog.w(getString(R.string.choose_pig_is_in_other_pen, pig.getPen().getName()));
                dialog.y(R.string.zoom, Icons.SHOW, new ConfirmActionListener(this, 2, pig));
                dialog.s(DialogInterface.BUTTON_POSITIVE, R.string.pig_in_other_hide_action_neutral, R.color.red, Icons.MOVE, new ConfirmDialogClickListener(this, pig, currentPen, pen, 5));
                ((Dialog) dialog.d).setOnCancelListener(new CancelDialogListener(pen, 2));
                // Returns 1 without selecting the pig; both dialog listeners hold this fragment
                // and the pig, and the cancel listener holds the controller.
                pen.stop();
                dialog.G();
                return 1;
            }
        }

        RecordQuery weights = pig.weights();
        SqlFilter createdToday = new SqlFilter("createdAt");
        createdToday.greaterThanTimestamp(JsonHelpers.today());
        // Any weight with createdAt later than JsonHelpers.today() makes the result 2; with none
        // it is 1.
        boolean weighedToday = weights.where(new SqlFilter[]{createdToday}).exists();

        AnalyticsLogger.play(weighedToday ? 2 : 1);

        // A manual search dialog still open under this tag is dismissed before selection; a
        // fragment of any other type under that tag is left alone.
        Fragment selectPigDialog = getParentFragmentManager().findFragmentByTag("ManualPigSearchDialog");
        if (selectPigDialog instanceof ManualPigSearchDialog) {
            ((ManualPigSearchDialog) selectPigDialog).dismiss();
        }

        selectPig(pig);

        return weighedToday ? 2 : 1;
    }

    public final WeightViewModel getWeighingViewModel() {
        return (WeightViewModel) getActivityViewModelProvider().get(Reflection.getOrCreateKotlinClass(WeightViewModel.class));
    }

    public final void selectPig(Pig pig) {
        getWeighingViewModel().setPig(pig);
        // WeighingNavigation receives the WeightViewModel after setPig, so it sees the newly
        // chosen pig.
        WeighingNavigation.showNextStep(requireContext(), getWeighingViewModel(), FragmentKt.findNavController(this));
    }

    public final void assignPenToPig(Pen currentPen, Pig pig) {
        // The old pen is read before penId changes because movePig needs both pens; a failed save
        // throws before the API call.
        Pen pigsPen = pig.getPen();
        pig.setLocationId(currentPen.getCustomerLocationId());
        pig.put(currentPen.getId(), "penId");
        pig.saveOrThrow();
        ApiActions.movePig(requireContext(), pig.getId(), pigsPen, currentPen);
    }

    /** The move dialog's "show" button: the pig is weighed without moving it. */
    public final void weighPig(Pig pig) {
        selectPig(pig);
    }
}
