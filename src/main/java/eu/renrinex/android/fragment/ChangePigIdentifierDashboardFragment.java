/*
 * Changes a pig's identifier by scanning it, on top of ScanPigFragment, with state kept in a
 * PigListViewModel2. When the model already holds a pig and the current destination is a
 * particular one, onCreate navigates on with that pig's id. Otherwise the pen from the model is
 * handed to the scan parser. Each scanned pig can first be placed in that pen, either directly or
 * after a warning dialog when it belongs to another pen, and the flow then navigates on with the
 * pig's id; savePig persists the move and records it through PigMoveRecorder.
 */
package eu.renrinex.android.fragment;

import app.databinding.adapters.ResultDispatcher;

import app.listener.ClickListener;

import app.ui.binding.PigIdentifierCardBinding;
import app.ui.binding.ChangePigIdentifierBinding;

import app.ui.ConfirmDialogClickListener;

import app.model.Pen;
import app.model.Pig;

import app.ui2.ScanPigFragment;
import app.ui2.DialogActionListener;
import app.ui2.CancelDialogListener;
import app.ui2.DialogCloseListener;
import app.ui2.DismissListener2;
import app.ui2.OnPigSelectedDirections3;


import androidx.navigation.fragment.FragmentKt;

import app.cache.holder.AnalyticsLogger;


import app.weight.filter.ScaleController;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.datepicker.d_2;

import eu.renrinex.android.R;
import eu.renrinex.android.widget.RippleView;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.NavDestination;

import java.util.HashMap;
import java.util.Objects;

import app.ui4.PenReminderKind;
import app.ui4.DialogPrompt;
import app.ui4.LiveDataHub;

import app.pigs.LabelViewModel;
import app.pigs.PigListViewModel2;
import app.pigs.DeviceSyncViewModel;

import app.icons2.FontAwesomeIcon;

import app.moves.PigMoveRecorder;
import androidx.databinding.DataBindingUtil;

public class ChangePigIdentifierDashboardFragment extends ScanPigFragment {
    public PigIdentifierCardBinding binding;

    public final PigListViewModel2 getPigViewModel() {
        return (PigListViewModel2) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigListViewModel2.class));
    }

    /**
     * The old pen is read before location and penId change so the move record gets both pens;
     * saveIfChanged runs before the move is recorded.
     */
    public final void savePig(Pen pen, Pig pig) {
        Pen pen2 = pig.getPen();
        pig.setLocationId(pen.getCustomerLocationId());
        pig.setValue(pen.getId(), "penId");
        pig.saveIfChanged();
        PigMoveRecorder.recordMove(requireContext(), pig.getId(), pen2, pen);
    }

    /**
     * A prompt that is not cancelable is shown with only a dismiss listener, and the pig is not
     * saved here. When isShown is true, the prompt also gets a listener holding the pig and pen.
     * Otherwise the pig is saved at once. In both prompt cases the scale controller is stopped
     * first and handed to the dismiss listener.
     */
    public final void checkPigChange(Pen penPage, Pig pig, ScaleController scaleController) {
        DialogPrompt prompt = PenReminderKind.resolvePenStage(penPage, pig);
        if (!prompt.isCancelable()) {
            AnalyticsLogger.setLevel(0);
            if (scaleController != null) {
                scaleController.stop();
            }
            prompt.showWithDismiss(requireContext(), new DismissListener2(scaleController, 0));
        } else if (prompt.isShown()) {
            AnalyticsLogger.setLevel(0);
            if (scaleController != null) {
                scaleController.stop();
            }
            prompt.showWithListeners(requireContext(), new DialogActionListener(this, pig, penPage, 3), new DismissListener2(scaleController, 1));
        } else {
            savePig(penPage, pig);
        }
    }

    @Override
    public final RippleView getScanTagFeedbackView() {
        return this.binding.mHolder.rippleView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Pig pig = (Pig) getPigViewModel().filterLiveData.getValue();
        if (pig != null) {
            NavController navController = FragmentKt.findNavController(this);
            NavDestination destination = navController.getCurrentDestination();
            // The pig's id is navigated with only from this destination; the method returns either
            // way, so the pen step below runs only when no pig is set.
            if (destination != null && destination.getId() == R.id.id25d) {
                Long pigId = pig.getId();
                HashMap hashMap = new HashMap();
                hashMap.put("pigId", pigId);
                NavOptions navOptions = new NavOptions(false, false, 2131296861, true, false, -1, -1, -1, -1);
                Bundle arguments = new Bundle();
                if (hashMap.containsKey("pigId")) {
                    arguments.putLong("pigId", (Long) hashMap.get("pigId"));
                }
                navController.navigate(2131297735, arguments, navOptions);
                return;
            }
            return;
        }
        // Without a pig, any pen in the model has its id put into the scan parser's
        // preventUntilDate.
        Pen pen = (Pen) getPigViewModel().pigLiveData.getValue();
        if (pen != null) {
            Long penId = pen.getId();
            this.scanParser.preventUntilDate = penId;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int noBindingFlags = PigIdentifierCardBinding.NO_BINDING_FLAGS;
        PigIdentifierCardBinding inflated = (PigIdentifierCardBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_change_pig_identifier_dashboard, container, false);
        this.binding = inflated;
        inflated.setLifecycleOwner(getViewLifecycleOwner());
        DeviceSyncViewModel syncViewModel = getScannerViewModel();
        // Bind the view model and mark the binding dirty for a rebind
        ChangePigIdentifierBinding bindingImpl = (ChangePigIdentifierBinding) this.binding;
        bindingImpl.mViewModel = syncViewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(164);
        bindingImpl.invalidateAll();
        this.binding.setStatus(this);
        app.ui4.ConditionState events = LiveDataHub.eventsState;
        // A current value sets selected to its inverse; with no value yet the view starts
        // unselected and an observer tied to the view lifecycle is attached.
        Boolean eventsActive = (Boolean) events.s().getValue();
        if (eventsActive != null) {
            this.binding.setSelected(!eventsActive);
        } else {
            this.binding.setSelected(false);
            events.w(getViewLifecycleOwner(), new ResultDispatcher(12, this));
        }
        this.binding.mCard.setOnClickListener(new ClickListener(21, this));
        return this.binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both labels are set only when no pig is held in the model.
        if (getPigViewModel().filterLiveData.getValue() == null) {
            LabelViewModel labelViewModel = (LabelViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class));
            labelViewModel.setFirstLabel(getString(R.string.label_previous_identification));
            labelViewModel.setSecondLabel(getString(R.string.label_new_identification));
        }
    }

    @Override
    public final int onPigScanned(ScaleController controller, Pig pig, int rssi) {
        // The controller is started on every scan and stopped again before any dialog appears.
        AnalyticsLogger.setLevel(1);
        if (controller != null) {
            controller.start();
        }
        Pen pen = (Pen) getPigViewModel().pigLiveData.getValue();
        // No pen in the model, or the pig already in that pen, skips moving and goes straight to
        // navigation.
        if (pen != null && !Objects.equals(pig.getPenId(), pen.getId())) {
            if (pig.getPenId() != null) {
                if (controller != null) {
                    controller.stop();
                }
                // The pig already belongs to another pen: ask before moving it
                d_2 dialogBuilder = new d_2(getContext(), R.style.DialogTheme);
                dialogBuilder.w(getString(R.string.message_warning_pig_already_associated, pig.getPen().getName()));
                dialogBuilder.D(R.string.label_warning, (FontAwesomeIcon) dialogBuilder.f_3);
                ((Dialog) dialogBuilder.d).setOnCancelListener(new CancelDialogListener(controller, 0));
                dialogBuilder.s(-1, android.R.string.yes, 0, null, new ConfirmDialogClickListener(this, pig, pen, controller, 1));
                dialogBuilder.y(android.R.string.no, null, new DialogCloseListener(0));
                dialogBuilder.G();
                // Returns here without navigating; the dialog's confirm listener receives the pig,
                // the pen and the controller.
                return 1;
            }
            // A pig with no pen goes through the pen-stage check, and the navigation below runs
            // whatever that check shows.
            checkPigChange(pen, pig, controller);
        }
        navigate(new OnPigSelectedDirections3(pig.getId()));
        return 1;
    }

    /** The pig-already-associated dialog's confirm: the pig is saved in the pen. */
    public final void assignPenToPig(Pen pen, Pig pig) {
        savePig(pen, pig);
    }

}
