/*
 * Runs the step that names the pens of the current room from a base name and a pen count. The
 * constructor builds four StepCounter listeners on one main-thread Handler, and each one takes
 * both click and touch events for the scan, clear, plus or minus button. onCreateView binds the
 * current room and, when the previous room has at least one pen, ties a radio group listener and
 * an observer to both rooms. It merges the current room's count and base name into one
 * StatusLiveData, so the pen hint follows changes to either value.
 */
package eu.renrinex.android;

import app.ui.binding.RegistrationFormBinding;
import app.ui.binding.FormBinding;

import app.ui.ObserverDispatcher;
import app.ui.StatusLiveData;

import app.ui2.RadioCheckedChangeListener;
import app.ui2.ActionClickListener;
import app.ui2.ViewModelHost;


import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui4.RadioStateObserver;
import app.ui4.StepCounter;
import app.ui4.PairFieldObserver;
import app.ui4.PenReminderKind;

import app.pigs.LabelBuilder;
import app.pigs.LabelListViewModel;

import app.farm.util.StringUtils;
import androidx.databinding.DataBindingUtil;

public class BarnLayoutPensFragment extends ViewModelHost {
    public final StepCounter firstButtonListener;
    public final StepCounter secondButtonListener;
    public final StepCounter thirdButtonListener;
    public final StepCounter fourthButtonListener;

    public BarnLayoutPensFragment() {
        // All four listeners share one Handler on the main looper, so any work they post runs on
        // the UI thread. They are built once per fragment instance and outlive view recreation.
        Handler handler = new Handler(Looper.getMainLooper());
        this.firstButtonListener = new StepCounter(this, handler, 0);
        this.secondButtonListener = new StepCounter(this, handler, 1);
        this.thirdButtonListener = new StepCounter(this, handler, 2);
        this.fourthButtonListener = new StepCounter(this, handler, 3);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        RegistrationFormBinding binding = (RegistrationFormBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_barn_layout_pens, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.scanButton.setOnClickListener(this.firstButtonListener);
        binding.scanButton.setOnTouchListener(this.firstButtonListener);
        binding.clearButton.setOnClickListener(this.secondButtonListener);
        binding.clearButton.setOnTouchListener(this.secondButtonListener);
        binding.plusButton.setOnClickListener(this.thirdButtonListener);
        binding.plusButton.setOnTouchListener(this.thirdButtonListener);
        binding.minusButton.setOnClickListener(this.fourthButtonListener);
        binding.minusButton.setOnTouchListener(this.fourthButtonListener);
        PenReminderKind.bindNameInput(this.getContext(), binding.nameInput, binding.headerBinding.inputLayout, "penName");
        LabelBuilder nameLocation = getViewModel().currentRoom();
        LabelBuilder directNameLocation = getViewModel().previousRoom();
        LabelListViewModel viewModel = getViewModel();
        // Bind the barn layout and mark it dirty so the views refresh
        FormBinding formBinding = (FormBinding) binding;
        formBinding.setBarnLayout(viewModel);
        binding.setViewModel(nameLocation);
        // Needs a previous room whose count is non-null and above 0; a first room, or a previous
        // room without pens, gets no radio listener and no observer.
        if(directNameLocation != null) {
            Integer previousCount = (Integer) directNameLocation.penCount.getValue();
            if(previousCount != null && previousCount > 0) {
                binding.optionGroup.setOnCheckedChangeListener(new RadioCheckedChangeListener(directNameLocation, 3, nameLocation));
                if(nameLocation != null) {
                    // Observed with the view's lifecycle owner, so the observer is dropped with
                    // the view, not with the fragment.
                    nameLocation.penBaseName.observe(getViewLifecycleOwner(), new RadioStateObserver(this, nameLocation, directNameLocation, binding));
                }
            }
        }

        if(nameLocation != null) {
            // The count is registered as source 0 and the base name as source 1, so the combined
            // status changes when either field changes.
            StatusLiveData combinedStatus = new StatusLiveData();
            combinedStatus.addSource(nameLocation.penCount, new PairFieldObserver(combinedStatus, 0));
            combinedStatus.addSource(nameLocation.penBaseName, new PairFieldObserver(combinedStatus, 1));
            combinedStatus.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 11, binding));
            // Called once directly with the current values, so the hint is filled in at creation.
            this.updatePenLabel(binding, (Integer) nameLocation.penCount.getValue(), (String) nameLocation.penBaseName.getValue());
        }
        binding.submitButton.setOnClickListener(new ActionClickListener(25, this));
        return binding.getRoot();
    }

    /**
     * Picks one of three hints: no count, a count without a base name, or a range from the base
     * name to the last pen label.
     */
    public final void updatePenLabel(RegistrationFormBinding binding, Integer count, String baseName) {
        View label = binding.unitLabel;
        TextView hint = binding.hintLabel;
        // A null count is checked before the name, so with no count the first hint shows even when
        // a base name is typed.
        if(count == null) {
            hint.setText(this.getString(2131886393));
            label.setVisibility(View.GONE);
        } else if(StringUtils.isEmpty(baseName)) {
            hint.setText(this.getString(2131886392));
            label.setVisibility(View.GONE);
        } else {
            // The last label is the base name advanced by count - 1 through StringUtils.increment;
            // with count 10 it is advanced by 9.
            String lastBatchLabel = StringUtils.increment(count - 1, baseName);
            hint.setText(this.getString(2131886454, baseName, lastBatchLabel));
            // The unit label shows only when the last label's length differs from the base name's
            // and the base name is not padded by StringUtils.isPadded's test; equal lengths hide
            // it.
            if(baseName.length() != lastBatchLabel.length() && !StringUtils.isPadded(baseName)) {
                label.setVisibility(View.VISIBLE);
            } else {
                label.setVisibility(View.GONE);
            }
        }
    }
}
