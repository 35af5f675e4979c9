/*
 * Matches a scanned pig to a color group and either shows that group in a top-bar overlay or moves
 * on to the weighing or result screen. onCreateView wires the binding and click listeners.
 * onViewCreated fills an empty overlay slot with the group for the pig id in the arguments, or
 * with a placeholder, and may start a countdown before the next pig. onPigScanned handles each
 * scan: it drops repeats, saves any pending weight, then picks a branch. isReaderReady steers most
 * of these choices, and the countdown timer lives only as long as the view.
 */
package eu.renrinex.android.fragment;

import androidx.navigation.NavArgsLazy;

import app.ui.binding.PigColorGroupScanBinding;
import app.ui.binding.PigColorGroupScanBinding2;

import kotlin.Lazy;

import app.ui.FragmentArgumentsSupplier;
import app.ui.FragmentCallback;
import app.ui2.ObserverWrapper;

import app.model.Pig;

import app.ui2.PigColorGroupScanClickListener;
import app.ui2.PigColorGroupCountdownTimer;
import app.ui2.PigColorGroupViewModelSource;
import app.ui2.PigColorGroupScanFragmentArgs;
import app.ui2.ShowResultArgs;
import app.ui2.WeighPigFragmentArgs;
import app.ui2.PlaceholderFragment;
import app.ui2.PigColorFragment;
import app.ui2.ScanPigFragment;


import app.databinding.text.WeightSensorUtils;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.cache.holder.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.weight.filter.ScaleController;

import androidx.lifecycle.LifecycleOwner;

import androidx.core.content.ContextCompat;

import app.pigs.WeightViewModel;
import app.pigs.PigGroupViewModel2;

import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import devices.scale.ScaleDevice;

import app.ui4.PigColorGroup;

import app.textdrawable.TextDrawable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import eu.renrinex.android.R;
import eu.renrinex.android.widget.RippleView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public final class PigColorGroupScanFragment extends ScanPigFragment {
    /**
     * Lazily resolved PigGroupViewModel2, read through getScanViewModel; the three sources fill
     * createViewModelLazy's store, extras and factory producer slots in that order.
     */
    public final Lazy scanViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigGroupViewModel2.class), new PigColorGroupViewModelSource(this, 0), new PigColorGroupViewModelSource(this, 1), new PigColorGroupViewModelSource(this, 2));
    /**
     * Navigation arguments, parsed from the fragment's argument bundle on the first getArgs call.
     */
    public final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(PigColorGroupScanFragmentArgs.class), new FragmentArgumentsSupplier(4, this));
    /**
     * Last pig accepted by onPigScanned; together with lastPigTime it suppresses repeat scans of
     * the same pig.
     */
    public Pig lastPig;
    /**
     * SystemClock.uptimeMillis() of the last accepted scan; it is not updated when a repeat is
     * ignored.
     */
    public Long lastPigTime;
    /**
     * WeightViewModel that supplies pendingWeight, which is saved on scan, and nextPigDelay, which
     * isReaderReady and the countdown read.
     */
    public final Lazy colorViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WeightViewModel.class), new PigColorGroupViewModelSource(this, 3), new PigColorGroupViewModelSource(this, 4), new PigColorGroupViewModelSource(this, 5));
    /**
     * Set only by the countdown branch of onViewCreated; onDestroyView cancels and clears it.
     */
    public PigColorGroupCountdownTimer grabNextPigTimer;
    /**
     * Assigned in onCreateView; every read checks it and throws Kotlin's uninitialized-property
     * exception while it is still null.
     */
    public PigColorGroupScanBinding binding;

    public PigColorGroupScanFragment() {
    }

    @Override
    public final boolean startReaderOnResume() {
        PigColorGroupScanFragmentArgs fragmentArgs = this.getArgs();
        return (fragmentArgs != null ? fragmentArgs.getPigId() : null) == null || !this.isReaderReady();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the returned root view is attached to the container by the
        // fragment machinery.
        PigColorGroupScanBinding inflated = (PigColorGroupScanBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pig_color_group_scan, container, false);
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Ties LiveData-driven binding updates to the view's lifecycle, so they stop when the view
        // is destroyed even if the fragment survives.
        inflated.setLifecycleOwner(this.getViewLifecycleOwner());
        PigColorGroupScanBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Hands this fragment to the layout and schedules a rebind.
        PigColorGroupScanBinding2 bindingImpl = (PigColorGroupScanBinding2) current;
        bindingImpl.fragment = this;
        // The dirty-flag bit is set under the binding's own lock, because the binding reads these
        // flags when it executes pending bindings.
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x20L;
        }
        bindingImpl.notifyPropertyChanged(163);
        bindingImpl.invalidateAll();
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The color group card shows the shared scanner view model state returned by
        // getColorGroupState.
        current.setColorGroupState(this.getColorGroupState());
        // When the reader is ready, the layout is put into its scan-started state, but setScanning
        // is true only when no pig id was passed; a screen opened for a specific pig therefore
        // does not show scanning.
        if (this.isReaderReady()) {
            current = this.binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            current.onScanStarted();
            current = this.binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            PigColorGroupScanFragmentArgs fragmentArgs = this.getArgs();
            current.setScanning((fragmentArgs != null ? fragmentArgs.getPigId() : null) == null);
        }

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        current.actionButton.setOnClickListener(new PigColorGroupScanClickListener(this, 0));
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        current.detailCard.setOnClickListener(new PigColorGroupScanClickListener(this, 1));
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        current.summaryCard.setOnClickListener(new PigColorGroupScanClickListener(this, 2));
        ViewDataBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        View view = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public final RippleView getScanTagFeedbackView() {
        PigColorGroupScanBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        RippleView ripple = current.pigInfo.rfidReaderRipple;
        Intrinsics.checkNotNullExpressionValue(ripple, "rfidReaderRipple");
        return ripple;
    }

    public final PigColorGroupScanFragmentArgs getArgs() {
        return (PigColorGroupScanFragmentArgs) this.args.getValue();
    }

    public final PigGroupViewModel2 getScanViewModel() {
        return (PigGroupViewModel2) this.scanViewModel.getValue();
    }

    /** The scanner state the color group card shows. */
    public final app.pigs.DeviceSyncViewModel getColorGroupState() {
        return getScannerViewModel();
    }

    public final WeightViewModel getColorViewModel() {
        return (WeightViewModel) this.colorViewModel.getValue();
    }

    /**
     * All three conditions must hold: collectWeights is exactly TRUE, with null counted as false
     * through areEqual; the active scale reader has a device that is a group scale; and
     * nextPigDelay holds any non-null value, even 0. A missing context or reader gives false.
     */
    public final boolean isReaderReady() {
        if (Intrinsics.areEqual(this.getScanViewModel().collectWeights.getValue(), Boolean.TRUE)) {
            ScaleReader reader = ScaleManager.getActiveReader(this.getContext());
            if (reader != null) {
                ScaleDevice device = reader.getDevice();
                if (device != null && device.isGroupScale() && this.getColorViewModel().nextPigDelay.getValue() != null) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Replaces only the right-hand compound drawable (index 2 of left, top, right, bottom) with a
     * text badge showing count; a null count removes the badge. The other three drawables are
     * kept, and nothing happens when the fragment has no context.
     */
    public final void setBadgeCount(TextView view, Integer count) {
        Context context = this.getContext();
        if (context == null) {
            return;
        }

        TextDrawable drawable;
        if (count == null) {
            drawable = null;
        } else {
            drawable = new TextDrawable(context, count.intValue());
            int color = ContextCompat.getColor(context, R.color.pig_color_group_scan_badge_count);
            // The badge text color is set on the drawable's state after construction, so every
            // badge uses the pig_color_group_scan_badge_count color.
            drawable.state.textColor = color;
        }

        Drawable[] compoundDrawables = view.getCompoundDrawables();
        Intrinsics.checkNotNullExpressionValue(compoundDrawables, "getCompoundDrawables(...)");
        view.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3]);
    }

    /**
     * Shows the group for a pig in the topBarOverlay slot. If that slot already holds a
     * PigColorFragment for the same pig id, only its tint is reapplied and no new fragment is
     * made. Otherwise a new PigColorFragment is placed there with the pig id and the group's color
     * as arguments.
     */
    public final void showColorGroup(long pigId, PigColorGroup group) {
        androidx.fragment.app.Fragment existing = this.getChildFragmentManager().findFragmentById(R.id.topBarOverlay);
        PigColorFragment fragment;
        if (existing instanceof PigColorFragment) {
            fragment = (PigColorFragment) existing;
        } else {
            fragment = null;
        }

        if (fragment != null) {
            BaseBundle arguments = fragment.getArguments();
            // Bundle.getLong returns 0 when the key is absent, so an overlay without a pig id
            // argument matches only pigId 0.
            if (arguments != null && arguments.getLong("nl.leeo.extra.PIG_ID") == pigId) {
                fragment.applyColorTint();
                return;
            }
        }

        androidx.fragment.app.Fragment colorFragment = new PigColorFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("nl.leeo.extra.PIG_ID", pigId);
        arguments.putString("ColorId", group.color);
        colorFragment.setArguments(arguments);
        this.showTopBarOverlay(R.id.topBarOverlay, colorFragment, null, 6);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Runs only when the overlay slot is empty; after recreation the child fragment manager
        // restores the overlay, so this block, including the countdown, is skipped.
        if (this.getChildFragmentManager().findFragmentById(R.id.topBarOverlay) == null) {
            PigColorGroupScanFragmentArgs fragmentArgs = this.getArgs();
            Long pigId;
            if (fragmentArgs != null) {
                pigId = fragmentArgs.getPigId();
            } else {
                pigId = null;
            }

            PigColorGroup colorGroup;
            // With no pig id argument, or with a pig id that findGroupByPigId does not match,
            // colorGroup stays null and the placeholder overlay is shown instead.
            if (pigId != null) {
                colorGroup = this.getScanViewModel().findGroupByPigId(pigId);
            } else {
                colorGroup = null;
            }

            if (colorGroup != null) {
                this.showColorGroup(pigId, colorGroup);
                // When the reader is not ready, the group is shown without a countdown or message.
                if (this.isReaderReady()) {
                    Integer delay = (Integer) this.getColorViewModel().nextPigDelay.getValue();
                    // A null delay counts as 0. Only delays above 1000 start the countdown: for
                    // example 3000 starts the timer, while 1000 falls through to the
                    // weigh-immediately message.
                    if ((delay != null ? delay.intValue() : 0) > 1000) {
                        PigColorGroupCountdownTimer timer = new PigColorGroupCountdownTimer(this);
                        LiveData seconds = (MutableLiveData) timer.display;
                        LifecycleOwner owner = this.getViewLifecycleOwner();
                        FragmentCallback callback = new FragmentCallback(13, this);
                        // The timer's display LiveData is observed with the view lifecycle, so the
                        // header badge updates stop when the view goes away.
                        seconds.observe(owner, new ObserverWrapper(13, callback));
                        PigColorGroupScanBinding current = this.binding;
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        TextView header = current.grabNextPigHeader;
                        Intrinsics.checkNotNullExpressionValue(header, "grabNextPigHeader");
                        // The badge is seeded with the display's current value before start(), so
                        // the header shows a count before the first tick arrives.
                        this.setBadgeCount(header, (Integer) seconds.getValue());
                        timer.start();
                        // Kept so that onDestroyView can cancel the countdown.
                        this.grabNextPigTimer = timer;
                        return;
                    }

                    PigColorGroupScanBinding current = this.binding;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    // A delay of 1000 or less skips the countdown and tells the user to weigh at
                    // once.
                    current.subtitleText.setText(R.string.message_color_weigh_immediately);
                    return;
                }
            } else {
                this.showTopBarOverlay(R.id.topBarOverlay, new PlaceholderFragment(), null, 1);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // The timer is cancelled before super.onDestroyView(), so no tick reaches a view that is
        // being torn down.
        PigColorGroupCountdownTimer timer = this.grabNextPigTimer;
        if (timer != null) {
            timer.cancel();
            this.grabNextPigTimer = null;
        }

        super.onDestroyView();
    }

    @Override
    public final int onPigScanned(ScaleController scaleController, Pig pig, int source) {
        Intrinsics.checkNotNullParameter(pig, "pig");
        if (Intrinsics.areEqual(this.lastPig, pig)) {
            Long scannedAt = this.lastPigTime;
            if (scannedAt != null && SystemClock.uptimeMillis() - scannedAt < 5000L) {
                return 0;
            }
        }

        // The scan is recorded before any further handling, so even a scan that ends in navigation
        // counts for repeat suppression.
        this.lastPig = pig;
        this.lastPigTime = SystemClock.uptimeMillis();
        // A pending weight is attached to this pig and saved before the group logic runs.
        if (this.getColorViewModel().pendingWeight.getValue() != null) {
            this.getColorViewModel().setPig(pig);
            this.getColorViewModel().saveWeight(this.requireContext());
        }

        // The readiness snapshot taken here decides the later weigh, result or overlay branch.
        boolean wasReaderReady = this.isReaderReady();
        // When the reader is not ready and the pig already has a group, that group is shown and
        // the method returns 2 without assigning a group or navigating.
        if (!this.isReaderReady()) {
            PigGroupViewModel2 groupViewModel = this.getScanViewModel();
            Long pigId = pig.getId();
            Intrinsics.checkNotNullExpressionValue(pigId, "id(...)");
            PigColorGroup group = groupViewModel.findGroupByPigId(pigId.longValue());
            if (group != null) {
                if (scaleController != null) {
                    scaleController.setMode(WeightSensorUtils.getGroupFoundMode(this.getContext()));
                }

                Long scannedPigId = pig.getId();
                Intrinsics.checkNotNullExpressionValue(scannedPigId, "id(...)");
                this.showColorGroup(scannedPigId.longValue(), group);
                AnalyticsLogger.logEvent(2);
                return 2;
            }
        }

        // If weights are collected and the reader was not ready, the pig goes to the weighing
        // screen. Otherwise a group is assigned: a ready reader leads to the result screen, and a
        // not-ready one shows the assigned group in the overlay.
        if (Intrinsics.areEqual(this.getScanViewModel().collectWeights.getValue(), Boolean.TRUE) && !wasReaderReady) {
            WeighPigFragmentArgs directions = new WeighPigFragmentArgs();
            Long pigId = pig.getId();
            directions.args.put("pigId", pigId);
            this.navigate(directions);
        } else {
            PigColorGroup group = this.getScanViewModel().assignGroup(pig, false);
            if (wasReaderReady) {
                ShowResultArgs directions = new ShowResultArgs();
                Long pigId = pig.getId();
                directions.args.put("pigId", pigId);
                this.navigate(directions);
            } else {
                Long pigId = pig.getId();
                Intrinsics.checkNotNullExpressionValue(pigId, "id(...)");
                this.showColorGroup(pigId.longValue(), group);
            }
        }

        // scaleController may be null, in which case the scale mode is left unchanged.
        if (scaleController != null) {
            scaleController.setMode(WeightSensorUtils.getPigScannedMode(this.getContext()));
        }

        AnalyticsLogger.logEvent(1);
        return 1;
    }
}
