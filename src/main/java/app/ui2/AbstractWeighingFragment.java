/*
 * Base weighing screen that ties a ReadWeightObserver, a countdown timer and an action button to
 * three view models held in the fragment's own store. onCreate points the observer and the unit
 * setting at those models and starts reading. onCreateView binds the layout and wires the action
 * button. startWeighing starts the timer only for a weight whose statusFor level is 0, and when
 * the timer ends, onTimerFinished passes that weight to the subclass's handleInput. refresh stops
 * reading and marks the record model selected, while resumeReading, or onResume when not selected,
 * goes back to reading.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.cache.holder.AnalyticsLogger;
import app.core.FormStateHolder;
import app.databinding.text.AppSettings;
import app.farm.util.JsonHelpers;
import app.pigs.FlagViewModel;
import app.pigs.OnTimerFinishedListener;
import app.pigs.RemainingSecondsTimer;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;
import app.textdrawable.TextDrawable;
import app.ui.StatusLiveData;
import app.ui.ObservableCallback;
import app.ui.binding.FragmentWeightBinding;

import app.ui.holder.Reloadable;
import app.ui.holder.StatusProvider;
import app.ui.holder.ValueStatus;
import app.ui4.PenReminderKind;
import app.weight.filter.ReadWeightObserver;
import eu.renrinex.android.R;
import eu.renrinex.android.ScaleReaderActivity;
import eu.renrinex.android.widget.RippleView;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Subclasses supply handleInput, statusFor, showsBatchAction and refreshItems, and the rest is
 * shared. Reading state lives in the ReadWeightObserver and the three view models, which are
 * scoped to this fragment, so they outlive its view but not the fragment.
 */
public abstract class AbstractWeighingFragment extends SyncAwareFragment implements Reloadable, StatusProvider, OnTimerFinishedListener {
    /**
     * Created with the fragment itself and a WeighingFragmentWeightListener wrapping it.
     * weightObserver below points at this same instance, so both names reach the same reading
     * state.
     */
    public final ReadWeightObserver selectionHelper = new ReadWeightObserver(this, new WeighingFragmentWeightListener(this));
    /**
     * Taken from the layout in onCreateView and null until then, which is why startWeighing checks
     * it before adding a ripple.
     */
    public RippleView ripple;
    /** selectionHelper under the name the manual tag dialog reads. */
    public final ReadWeightObserver weightObserver = selectionHelper;

    @Override
    public final void onTimerFinished(int weight) {
        // The weight the timer was started with goes to the subclass with source "digital". The
        // pending request is then cancelled only when enabledLiveData holds TRUE; null or FALSE
        // leaves it in place.
        handleInput(weight, "digital");
        if (Boolean.TRUE.equals(getScaleViewModel().enabledLiveData.getValue())) {
            selectionHelper.cancelRequest();
        }
    }

    public abstract void handleInput(int key, @NonNull String source);

    public void startWeighing(int weight) {
        // Only a status of level 0 starts weighing. Any other level returns without a ripple, a
        // log event or a timer, so a weight the subclass rejects does not reach onTimerFinished
        // through this path.
        if (statusFor(weight).level == 0) {
            if (ripple != null) {
                ripple.addRipple(R.color.status_ok_container, 0.5f);
            }
            AnalyticsLogger.logEvent(4);
            SowCardViewModel2 scaleViewModel = getScaleViewModel();
            Context context = requireContext();
            // The reading state is reset before the new timer is set, so state from an earlier
            // reading is not carried into the new countdown. The timer gets the weight, the
            // duration from AppSettings, and this fragment as its OnTimerFinishedListener.
            scaleViewModel.readingState.reset();
            scaleViewModel.setTimer(new RemainingSecondsTimer(scaleViewModel, weight, AppSettings.getTimerDuration(context), this));
        }
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters here: host must be set before the status below is computed, because that
        // status comes from casting host to StatusProvider.
        SowCardViewModel2 scaleViewModel = getScaleViewModel();
        scaleViewModel.setSow(selectionHelper);
        FormStateHolder holder = scaleViewModel.sowRefresher;
        holder.host = this;

        androidx.lifecycle.LiveData keyLiveData = holder.source;
        if (keyLiveData != null) {
            final Integer pen = (Integer) keyLiveData.getValue();
            final Object fragment = holder.host;
            // With no pen value, or no host, the state is ValueStatus.OK; otherwise it is this
            // fragment's statusFor of the pen, so a pen of 7 gets statusFor(7). Nothing is set
            // when the holder has no source.
            if ((pen == null) || (fragment == null)) {
                holder.setState(ValueStatus.OK);
            } else {
                holder.setState(((StatusProvider) fragment).statusFor(pen));
            }
        }
        scaleViewModel.layoutExpanded.setValue(Boolean.FALSE);
        scaleViewModel.setVisible(true);
        scaleViewModel.sowLabel = getString(R.string.text_enter_sow_id);
        // Reading starts on every create, including when the fragment is recreated from saved
        // state.
        selectionHelper.startReading();

        // Only a fresh create clears the target and the pending request; when state is being
        // restored, the previous selection is kept.
        if (savedInstanceState == null) {
            selectionHelper.clearTarget();
            selectionHelper.cancelRequest();
        }

        // The unit is imperial only when the stored unit equals "imperial"; null or any other
        // value selects the other unit. loadWeightUnit then loads for getSource(), which is
        // "Generic" unless a subclass overrides it.
        boolean isImperial = JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitOfMeasurement(requireContext()), "imperial");
        WeightUnitViewModel2 weightUnit = getWeighingSession();
        weightUnit.setWeightUnitFromSwitch(isImperial);
        weightUnit.loadWeightUnit(getSource());
    }

    public String getSource() {
        return "Generic";
    }

    /**
     * A null id clears the target; any other id is set as the target with a second argument of 1.
     */
    public final void applyPigId(Integer pigId) {
        if (pigId == null) {
            selectionHelper.clearTarget();
        } else {
            selectionHelper.setTarget(pigId, 1);
        }
    }

    @Override
    public abstract ValueStatus statusFor(int weight);

    public final void setButtonBadge(Button actionButton, Integer badgeCount) {
        Context context = getContext();
        // Does nothing while the fragment is not attached to a context.
        if (context == null) {
            return;
        }
        TextDrawable badge = null;
        if (badgeCount != null) {
            badge = new TextDrawable(context, badgeCount.intValue());
            int alertColor = ContextCompat.getColor(context, R.color.badge_alert_text);
            badge.state.textColor = alertColor;
        }
        // getCompoundDrawables returns left, top, right and bottom, and the badge replaces only
        // the right one. A null badgeCount therefore removes any badge, and the other three
        // drawables are kept.
        Drawable[] towDrawables = actionButton.getCompoundDrawables();
        actionButton.setCompoundDrawablesWithIntrinsicBounds(
                towDrawables[0], towDrawables[1],
                badge, towDrawables[3]);
    }

    public abstract boolean showsBatchAction();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_weight, container, false);
        // With the view lifecycle owner, LiveData-backed binding expressions stop updating once
        // the view is destroyed, even while the fragment itself lives on.
        dataBinding.setLifecycleOwner(getViewLifecycleOwner());
        // Hands this fragment to the layout and schedules a rebind
        FragmentWeightBinding bindingImpl = (FragmentWeightBinding) dataBinding;
        bindingImpl.fragment = this;
        // The dirty flag is set while holding the binding's lock, before the change is announced
        // and the rebind is requested.
        synchronized (bindingImpl) {
            bindingImpl._dirtyFlags |= 0x20L;
        }
        bindingImpl.notifyPropertyChanged(68);
        bindingImpl.requestRebind();
        ((FragmentWeightBinding) dataBinding).setHandler(this);

        ((FragmentWeightBinding) dataBinding).setUnitModel(getRecordViewModel());
        ((FragmentWeightBinding) dataBinding).setItemModel(getScaleViewModel());
        ((FragmentWeightBinding) dataBinding).setCardModel(getWeighingSession());
        ripple = ((FragmentWeightBinding) dataBinding).labelHandler.ripple;

        // The batch text and click handler are set only when the subclass asks for them.
        // bindActionButton runs either way and keeps the button's state in step with the view
        // models.
        if (showsBatchAction()) {
            ((FragmentWeightBinding) dataBinding).actionButton.setText(R.string.button_ongoing_batch);
            ((FragmentWeightBinding) dataBinding).actionButton.setOnClickListener(new ClickDispatcher(this, 0));
        }
        bindActionButton(((FragmentWeightBinding) dataBinding).actionButton);

        return dataBinding.getRoot();
    }

    public abstract void refreshItems();

    public final void resumeReading() {
        getRecordViewModel().setSelected(false);
        selectionHelper.startReading();
    }

    /** resumeReading under the name the weighing bindings' restart buttons call. */
    public final void restartScanning() {
        resumeReading();
    }

    @Override
    public final void refresh() {
        // The selected value is read before reading stops and the timer is cleared. A positive
        // value is rounded to three significant digits with HALF_EVEN: 987 stays 987, 12345
        // becomes 12300, 12350 becomes 12400 and 12250 becomes 12200. Null, zero or negative
        // values leave the previous weight in place.
        final Integer selectedValue = getScaleViewModel().sowCardLiveData.getValue();

        selectionHelper.stopReading();
        getScaleViewModel().setTimer(null);
        if (selectedValue != null && selectedValue > 0) {
            getWeighingSession().weightValueLiveData.setValue(
                new BigDecimal(selectedValue).round(new MathContext(3, RoundingMode.HALF_EVEN)).intValue()
            );
        }
        // While selectedState is true, onResume does not restart reading; resumeReading clears it
        // again.
        getRecordViewModel().setSelected(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view models outlive the view, so the timer is dropped from the scale model when the
        // view goes away.
        getScaleViewModel().setTimer(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts reading only when not selected and not already reading, so an active read is
        // not started a second time.
        if (!getRecordViewModel().selectedState.get()) {
            if (!selectionHelper.isReading()) {
                selectionHelper.startReading();
            }
        }
    }

    @Override
    public final void load() {
        startActivity(new Intent(getActivity(), ScaleReaderActivity.class));
    }

    public final void bindActionButton(@NonNull Button button) {
        // Builds a StatusLiveData that recomputes when the sow card, birth flag, timer or weight
        // LiveData changes, or when selectedState changes. Each source feeds the same kind of
        // ObservableCallback through MergeSource.
        FlagViewModel recordModel = getRecordViewModel();
        SowCardViewModel2 cardModel = getScaleViewModel();
        WeightUnitViewModel2 weightUnitModel = getWeighingSession();
        StatusLiveData recordAction = new StatusLiveData();
        ObservableCallback recompute = new ObservableCallback(recordAction, recordModel, weightUnitModel, cardModel, 1);
        recordAction.addSource(cardModel.sowCardLiveData, new MergeSource(recompute));
        recordAction.addSource(cardModel.sowBirthLiveData, new MergeSource(recompute));
        recordAction.addSource(cardModel.timerLiveData, new MergeSource(recompute));
        recordAction.addSource(weightUnitModel.weightValueLiveData, new MergeSource(recompute));
        final ObservableCallback selectedCallback = new ObservableCallback(recordAction, recordModel, weightUnitModel, cardModel, 1);
        recordModel.selectedState.addOnPropertyChangedCallback(selectedCallback);
        // selectedState belongs to the view model, which outlives the view, so its callback is
        // removed when the view lifecycle is destroyed. Otherwise each new view would add another
        // callback that keeps the old one reachable.
        getViewLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                recordModel.selectedState.removeOnPropertyChangedCallback(selectedCallback);
            }
        });

        // Sets the value before any source changes. In selected mode the directions carry the
        // weight; otherwise they carry the sow card and the birth flag, with a null flag treated
        // as false.
        if (recordModel.selectedState.get()) {
            Integer weightValue = weightUnitModel.weightValueLiveData.getValue();
            recordAction.setValue(new ScanNavDirections(weightValue));
        } else {
            Boolean isBatch = (Boolean) ((androidx.lifecycle.LiveData) cardModel.sowBirthLiveData).getValue();
            Integer sowCard = cardModel.sowCardLiveData.getValue();
            boolean canWithPrevious = isBatch != null ? isBatch : false;
            recordAction.setValue(new ScanNavDirections(sowCard, canWithPrevious, false, null));
        }
        // Observed with the view lifecycle owner, so ButtonStateObserver updates the button only
        // while the view is at least started, and it is removed when the view is destroyed.
        recordAction.observe(
            getViewLifecycleOwner(),
            new ButtonStateObserver(this, button, 0));
    }

    public final @NonNull WeightUnitViewModel2 getWeighingSession() {
        // Each of these getters resolves a view model in this fragment's own ViewModelStore under
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus the class's qualified name, so
        // repeated calls return the same instance for the fragment's lifetime. The check throws
        // for local and anonymous classes, whose qualified name is null.
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(WeightUnitViewModel2.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return (WeightUnitViewModel2) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
    }

    public final @NonNull SowCardViewModel2 getScaleViewModel() {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(SowCardViewModel2.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return (SowCardViewModel2) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
    }

    public final @NonNull FlagViewModel getRecordViewModel() {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(FlagViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return (FlagViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
    }

    /** getRecordViewModel under the name the manual tag dialog calls. */
    public final FlagViewModel getInputModeModel() {
        return getRecordViewModel();
    }

    /** getScaleViewModel under the name the manual tag dialog calls. */
    public final SowCardViewModel2 getSowCardViewModel() {
        return getScaleViewModel();
    }

    /** getWeighingSession under the name the empty feeder weight screen calls. */
    public WeightUnitViewModel2 getInputViewModel() {
        return getWeighingSession();
    }

    /** getWeighingSession under the name the manual tag dialog calls. */
    public final WeightUnitViewModel2 getScaleModel() {
        return getWeighingSession();
    }

    /** applyPigId under the name the manual tag dialog calls. */
    public final void setSelectedPenId(Integer value) {
        applyPigId(value);
    }

    /** bindActionButton under the name the manual tag dialog calls. */
    public final void setupActionButton(Button button) {
        bindActionButton(button);
    }

    /** Starts weighing the current reading again (see startWeighing). */
    public final void selectSowCard(Integer weight) {
        startWeighing(weight);
    }
}
