/*
 * Prepares a code-assignment run by binding AssignCodesViewModel to a form with a start-code
 * input, an end-code input and a two-thumb slider. The slider marks a character span of the full
 * code, and the span is initialised from the prefix and next-code lengths. A CodeRangeUpdater
 * reacts to fullCode changes, and a HighlightUpdater refreshing the prefix/suffix hint runs every
 * two seconds while the screen is resumed. Texts depend on the edit-mode flag from the navigation
 * arguments. onResume and onPause pair the scheduled refresh and the broadcast receiver, and
 * onResume relies on prefixHintUpdater created in onCreateView.
 */
package eu.renrinex.android.fragment;


import app.listener.ClickListener;

import app.ui.binding.AbstractFormBinding2;
import app.ui.binding.FormBinding2;

import kotlin.Lazy;

import app.ui.FragmentArgumentsSupplier;
import app.ui.CallbackHandler;
import app.ui.ClickDispatcher;
import app.ui.ObserverWrapper;

import kotlin.collections.CollectionsKt;

import gestures.CodeLongClickListener;

import app.ui2.SyncAwareFragment;
import app.ui2.ActionClickListener6;
import app.ui2.AssignCodesPrepareHolder;
import app.ui2.CodeRangeUpdater;
import app.ui2.HighlightUpdater;
import app.ui2.AssignCodesViewModelLambda;
import app.ui2.AssignCodesPrepareFragmentArgs;


import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputEditText;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.ui4.PenReminderKind;
import app.ui4.ScheduledExecutor;

import app.pigs.LabelViewModel;
import app.pigs.AssignCodesViewModel;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class AssignCodesPrepareFragment extends SyncAwareFragment {
  /**
   * Created in onCreateView and scheduled in onResume, so it exists before the first schedule
   * call.
   */
  public HighlightUpdater prefixHintUpdater;
  /**
   * Handle of the repeating hint refresh; cancelled in onPause so it does not run while paused.
   */
  public ScheduledFuture refreshTask;
  public final Lazy messageModel;
  public final androidx.navigation.NavArgsLazy modeState;
  public final Lazy codesViewModel;
  public AbstractFormBinding2 binding;
  public final CallbackHandler broadcastReceiver;

  public AssignCodesPrepareFragment() {
    super();
    this.messageModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class), new AssignCodesViewModelLambda(this, 0), new AssignCodesViewModelLambda(this, 1), new AssignCodesViewModelLambda(this, 2));
    this.codesViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AssignCodesViewModel.class), new AssignCodesViewModelLambda(this, 3), new AssignCodesViewModelLambda(this, 4), new AssignCodesViewModelLambda(this, 5));
    // Navigation arguments read lazily from the fragment arguments; isEditMode selects the texts
    // set in onCreateView.
    this.modeState = new androidx.navigation.NavArgsLazy(Reflection.getOrCreateKotlinClass(AssignCodesPrepareFragmentArgs.class), new FragmentArgumentsSupplier(1, this));
    this.broadcastReceiver = new CallbackHandler(6, this);
  }

  public final AssignCodesViewModel getCodesViewModel() {
    return (AssignCodesViewModel) this.codesViewModel.getValue();
  }

  @Override
  public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    final AbstractFormBinding2 binding = (AbstractFormBinding2) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_assign_codes_prepare, viewGroup, false);
    binding.setLifecycleOwner(this.getViewLifecycleOwner());
    final AssignCodesViewModel codesViewModel = this.getCodesViewModel();
    final FormBinding2 formBinding = (FormBinding2) binding;
    formBinding.setViewModel(codesViewModel);
    final Ref.BooleanRef clickState = new Ref.BooleanRef();
    // The BooleanRef is mutable state owned by this row listener and kept across its clicks.
    binding.rowLayout.setOnClickListener(new ActionClickListener6(binding, clickState, this, 0));
    final Context context = this.requireContext();
    final TextInputEditText code = binding.inputField;
    Intrinsics.checkNotNullExpressionValue(code, "code");
    final SwitchCompat alphaNumericSwitch = binding.firstPicker.alphaNumericSwitch;
    Intrinsics.checkNotNullExpressionValue(alphaNumericSwitch, "alphaNumericSwitch");
    PenReminderKind.bindInputToggle(context, code, alphaNumericSwitch, false, "assignCodes_nextCode", null);
    final Context context2 = this.requireContext();
    final EditText endCode = binding.noteEditText;
    Intrinsics.checkNotNullExpressionValue(endCode, "endCode");
    final SwitchCompat endCodeSwitch = binding.secondPicker.alphaNumericSwitch;
    Intrinsics.checkNotNullExpressionValue(endCodeSwitch, "alphaNumericSwitch");
    // The two inputs keep separate alpha-numeric switch settings under their own keys.
    PenReminderKind.bindInputToggle(context2, endCode, endCodeSwitch, false, "endCodeAlphaNumericSwitch", null);
    binding.submitButton.setOnClickListener(new ClickDispatcher(this, 3, binding));
    binding.subtitleView.setOnLongClickListener(new CodeLongClickListener());
    // Keeps the slider thumbs at least 1 apart, so the marked span is never empty.
    binding.valueSlider.setMinSeparationValue(1.0f);
    final String s = (String) this.getCodesViewModel().prefix.getValue();
    int length2;
    if (s != null) {
      length2 = s.length();
    }
    else {
      length2 = 0;
    }
    final String nextCode = (String) this.getCodesViewModel().nextCode.getValue();
    final int length = nextCode != null ? nextCode.length() : 0;
    // Thumbs start at the prefix length and at prefix plus next-code length; a null value counts
    // as 0. For example, prefix "AB" and next code "0001" put the thumbs at 2 and 6.
    binding.valueSlider.setValues(CollectionsKt.listOf(new Float[] { Float.valueOf(length2), Float.valueOf(length2 + length) }));
    final AssignCodesPrepareHolder sliderListener = new AssignCodesPrepareHolder(this, binding);
    binding.valueSlider.addOnChangeListener(sliderListener);
    final LiveData fullCode = this.getCodesViewModel().fullCode;
    final LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
    final CodeRangeUpdater dispatchingFunction = new CodeRangeUpdater(this, binding);
    // Observes fullCode with the view lifecycle, so the observer is dropped with the view.
    fullCode.observe(lifecycleOwner, new ObserverWrapper(4, dispatchingFunction));
    final AssignCodesViewModel hintViewModel = this.getCodesViewModel();
    final TextView prefixSuffixHint = binding.hintView;
    Intrinsics.checkNotNullExpressionValue(prefixSuffixHint, "prefixSuffixHint");
    this.prefixHintUpdater = new HighlightUpdater(hintViewModel, prefixSuffixHint);
    binding.footerView.setText(((AssignCodesPrepareFragmentArgs) this.modeState.getValue()).isEditMode() ? 2131886686 : 2131888395);
    binding.detailView.setText(((AssignCodesPrepareFragmentArgs) this.modeState.getValue()).isEditMode() ? 2131886284 : 2131886286);
    binding.cardView.setOnClickListener(new ClickListener(13, this));
    this.binding = binding;
    final View view = binding.getRoot();
    Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
    return view;
  }

  @Override
  public final void onPause() {
    super.onPause();
    final ScheduledFuture refreshTask = this.refreshTask;
    if (refreshTask != null) {
      refreshTask.cancel(false);
    }
    LocalBroadcastManager.getInstance(this.requireContext()).unregisterReceiver(this.broadcastReceiver);
  }

  @Override
  public final void onResume() {
    super.onResume();
    final Lazy messageModel = this.messageModel;
    ((LabelViewModel) messageModel.getValue()).setFirstLabel(this.getString(2131886272));
    this.getCodesViewModel().isLoading.setValue(Boolean.TRUE);
    this.getCodesViewModel().hasPendingSave.setValue(Boolean.FALSE);
    // Marks loading, clears any pending save and resets fullCode to currentCode() on each resume,
    // which also feeds the fullCode observer.
    this.getCodesViewModel().fullCode.setValue(this.getCodesViewModel().currentCode());
    ((LabelViewModel) messageModel.getValue()).setSecondLabel(this.getString(2131886270));
    // First run after 2 seconds, then 2 seconds after each run ends. The returned future lets
    // onPause cancel it without interrupting a run in progress.
    this.refreshTask = ScheduledExecutor.INSTANCE.executor.scheduleWithFixedDelay(this.prefixHintUpdater, 2L, 2L, TimeUnit.SECONDS);
    final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this.requireContext());
    // Same reader key-press and barcode actions as the insemination form; onPause unregisters the
    // receiver.
    final IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("nl.leeo.rfid.reader.action.KEY_PRESSED");
    intentFilter.addAction("nl.leeo.rfid.reader.action.BARCODE_SCANNED");
    broadcastManager.registerReceiver(this.broadcastReceiver, intentFilter);
  }
}
